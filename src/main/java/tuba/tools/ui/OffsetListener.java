/*
 * HexTable reports the new selected byte, or the first offset shown after a scroll, through this.
 */
package tuba.tools.ui;

public interface OffsetListener
{
	void onOffsetChanged(long offset);
}
