package tuba.tools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Shared steps of the app's tests: the app starts from its launcher, background tasks run inline.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private static long time;

	@Before
	public void runTasksInline()
	{
		// A task's background part runs in execute(); its result still comes through the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for work of other threads that ends on the main looper; the clock moves on meanwhile. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}

	public File file(String name, int... bytes) throws IOException
	{
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++)
			data[i] = (byte) bytes[i];
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), data);
		return file;
	}

	/** Starts the app from its launcher and follows setup into the editor. */
	public static ActivityController<HexActivity> startEditor()
	{
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		idle();
		ActivityController<HexActivity> editor = Robolectric.buildActivity(HexActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup();
		idle();
		return editor;
	}

	public static HexActivity open(File file)
	{
		HexActivity editor = startEditor().get();
		editor.openFile(file.getPath());
		idle();
		return editor;
	}

	public static AlertDialog dialog()
	{
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		idle();
	}

	/** Where the rows that the view draws end at the right, a character being 0.6 of the text size wide. */
	public static float rowsEnd(View view)
	{
		float[] end = { 0 };
		view.draw(new Canvas()
		{
			@Override
			public void drawText(String text, float x, float y, Paint paint)
			{
				end[0] = Math.max(end[0], x + text.length() * paint.getTextSize() * 0.6f);
			}
		});
		return end[0];
	}

	/** A finger's first touch on the window, which puts it in touch mode as on a phone. */
	public static void touchDown(Activity activity)
	{
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
		activity.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(down);
		idle();
	}

	/** A touch event; two coordinates a finger. */
	public static void touch(View view, int action, float... xy)
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = coords[i].size = 1;
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, time += 10, action, properties.length, properties, coords,
				0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}
}
