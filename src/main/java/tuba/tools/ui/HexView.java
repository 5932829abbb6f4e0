package tuba.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout's container of the hex table.
 */
public class HexView extends FrameLayout
{
	public HexView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
