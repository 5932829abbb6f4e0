/*
 * HexTable reports the new number of byte columns through this when a pinch changes it.
 */
package tuba.tools.ui;

public interface ZoomListener
{
	void onZoomChanged(int columns);
}
