/*
 * Drives the app by hand and prints screen text rather than asserting anything. The test builds
 * Splash and polls until it starts another activity. It then builds HexActivity from that intent
 * and prints it, and prints the message of an alert dialog if one is still showing. print() walks
 * the window's view tree through texts().
 */
package tuba.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command: runs the launcher as the host would, lets setup finish, follows it into the
 * editor and prints what the screen shows. Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		// Polls at most 500 times with a 20 ms sleep, about ten seconds in all. The sleep gives
		// other threads real time, and idling the main looper runs whatever they posted.
		for (int i = 0; i < 500 && next == null; i++)
		{
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		print(splash);
		// If Splash never starts anything, only Splash is printed.
		if (next == null)
			return;
		Activity editor = Robolectric.buildActivity(HexActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		print(editor);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest alert dialog can be an old one, so its message is printed only while it is
		// still showing.
		if (dialog != null && dialog.isShowing())
			System.out.println("Dialog: " + shadowOf(dialog).getMessage());
	}

	static void print(Activity activity)
	{
		System.out.println("Activity: " + activity.getClass().getSimpleName() + "  title: " + activity.getTitle());
		texts(activity.getWindow().getDecorView());
	}

	/**
	 * A view that is not VISIBLE hides its whole subtree. Any TextView subclass with non-empty
	 * text, such as a button, is printed, and groups are walked depth-first.
	 */
	private static void texts(View view)
	{
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i));
	}
}
