package tuba.tools.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.IOException;

import tuba.tools.core.provider.SearchResult;
import tuba.tools.provider.FileProvider;

/**
 * Shows a file as rows of offset, hex bytes and text. A tap selects a byte, a drag scrolls and a
 * pinch changes the number of columns.
 */
public class HexTable extends View
{
	private static final int SELECTION_COLOR = 0x603070FF, MARKED_COLOR = 0x60FFB000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// A monospace character is 0.6 of the text size wide. The hex column follows 10 characters of offset.
	private final float textSize, charWidth, rowHeight, hexX;
	private final GestureDetector gestures;
	private final ScaleGestureDetector scaleGestures;

	private FileProvider provider;
	private int columns = 8, scaleStartColumns;
	private float zoom, scrollRemainder;
	private long topRow, selection;
	private SearchResult markedSection;
	private OffsetListener scrollListener, selectListener;
	private ZoomListener zoomListener;

	public HexTable(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
		charWidth = textSize * 0.6f;
		rowHeight = textSize * 1.4f;
		hexX = 10 * charWidth;
		paint.setTypeface(Typeface.MONOSPACE);
		paint.setTextSize(textSize);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				select(e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy)
			{
				scrollRows(dy);
				return true;
			}
		});
		scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
		{
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector)
			{
				scaleStartColumns = columns;
				zoom = 1;
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				// Spreading the fingers makes the bytes bigger, so fewer fit in a row.
				zoom *= detector.getScaleFactor();
				int old = columns;
				setZoomColumns(Math.round(scaleStartColumns / zoom));
				if (columns != old && zoomListener != null)
					zoomListener.onZoomChanged(columns);
				return true;
			}
		});
	}

	public FileProvider getProvider()
	{
		return provider;
	}

	public void setProvider(FileProvider provider)
	{
		this.provider = provider;
		markedSection = null;
		topRow = 0;
		selection = -1;
		setSelection(0);
		invalidate();
	}

	public long getSelection()
	{
		return selection;
	}

	public void setSelection(long offset)
	{
		if (provider == null || offset < 0 || (offset >= provider.length() && offset > 0))
			return;
		selection = offset;
		invalidate();
		if (selectListener != null)
			selectListener.onOffsetChanged(offset);
	}

	/**
	 * Marks a found section and selects its start, so that the next search begins after it.
	 */
	public void setMarkedSection(SearchResult markedSection)
	{
		this.markedSection = markedSection;
		setSelection(markedSection.getOffset());
	}

	public SearchResult getMarkedSection()
	{
		return markedSection;
	}

	/**
	 * Scrolls so that the row of the offset is at the top. Listeners are not told.
	 */
	public void scrollTo(long offset)
	{
		long last = provider == null ? 0 : Math.max(0, (provider.length() - 1) / columns);
		topRow = Math.max(0, Math.min(offset / columns, last));
		invalidate();
	}

	public void setZoomColumns(int columns)
	{
		long first = topRow * this.columns;
		this.columns = Math.max(1, Math.min(columns, 64));
		scrollTo(first);
	}

	public void setOnScrollListener(OffsetListener listener)
	{
		scrollListener = listener;
	}

	public void setOnZoomListener(ZoomListener listener)
	{
		zoomListener = listener;
	}

	public void setOnSelectListener(OffsetListener listener)
	{
		selectListener = listener;
	}

	public void refresh()
	{
		invalidate();
	}

	private void scrollRows(float dy)
	{
		scrollRemainder += dy;
		int rows = (int) (scrollRemainder / rowHeight);
		scrollRemainder -= rows * rowHeight;
		long old = topRow;
		scrollTo((topRow + rows) * columns);
		if (topRow != old && scrollListener != null)
			scrollListener.onOffsetChanged(topRow * columns);
	}

	/** Where the text column starts: after the hex column and one space. */
	private float textX()
	{
		return hexX + (3 * columns + 1) * charWidth;
	}

	private void select(float x, float y)
	{
		float textX = textX();
		int column = (int) (x >= textX ? (x - textX) / charWidth : (x - hexX) / (3 * charWidth));
		if (x >= hexX && column < columns)
			setSelection((topRow + (int) (y / rowHeight)) * columns + column);
	}

	/**
	 * A new width takes the most columns whose whole row fits: 10 characters of offset, 3 a byte, a
	 * space and 1 a byte of text. A new height alone keeps the columns.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		if (w != oldw)
			setZoomColumns((int) ((w / charWidth - 11) / 4));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		scaleGestures.onTouchEvent(event);
		if (!scaleGestures.isInProgress())
			gestures.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (provider == null)
			return;
		long start = topRow * columns;
		byte[] bytes = new byte[((int) (getHeight() / rowHeight) + 1) * columns];
		int count;
		try
		{
			count = provider.read(start, bytes);
		}
		catch (IOException e)
		{
			return;
		}
		float textX = textX();
		for (int i = 0; i < count; i++)
		{
			long offset = start + i;
			float x = hexX + i % columns * 3 * charWidth, textCharX = textX + i % columns * charWidth;
			float y = i / columns * rowHeight;
			if (i % columns == 0)
			{
				paint.setColor(Color.GRAY);
				canvas.drawText(String.format("%08X", offset), 0, y + textSize, paint);
			}
			int mark = offset == selection ? SELECTION_COLOR
					: markedSection != null && offset >= markedSection.getOffset()
							&& offset < markedSection.getOffset() + markedSection.getLength() ? MARKED_COLOR
					: provider.getMarkColor(offset);
			paint.setColor(mark);
			if (mark != 0)
			{
				canvas.drawRect(x, y, x + 2 * charWidth, y + rowHeight, paint);
				canvas.drawRect(textCharX, y, textCharX + charWidth, y + rowHeight, paint);
			}
			int b = bytes[i] & 0xFF;
			paint.setColor(Color.BLACK);
			canvas.drawText(String.format("%02X", b), x, y + textSize, paint);
			canvas.drawText(b >= 32 && b < 127 ? String.valueOf((char) b) : ".", textCharX, y + textSize, paint);
		}
	}
}
