/*
 * Covers the editor's dialogs, banners and ads, with banners set up as Banner objects pinned to
 * the Parse local store. It checks that a refused licence shows a dialog whose OK closes the
 * editor, and that this dialog comes back after recreation. It checks that a licence error offers
 * a retry. It checks the start-screen banner, menu banner and remove-banner item that lead to
 * store pages, and the blocked-network message with the ad view's teardown.
 */
package tuba.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import tuba.tools.ads.FullScreenBanner;

public class FreeVersionTest extends AppCase
{
	@After
	public void emptyBanners()
	{
		// Unpins every banner so that none carries over into the next test.
		ParseObject.unpinAll();
	}

	/**
	 * Each banner names com.example.other as its package, and that package is what the store links
	 * are expected to open.
	 */
	static ParseObject banner(String key, Object value)
	{
		ParseObject banner = new ParseObject("Banner");
		banner.put(key, value);
		banner.put("package", "com.example.other");
		banner.pin();
		return banner;
	}

	static String store(HexActivity editor)
	{
		return shadowOf(editor).getNextStartedActivity().getDataString();
	}

	@Test
	public void licenceIsRefusedAndOkClosesTheEditor()
	{
		// In tests the licence is refused as soon as the editor starts.
		HexActivity editor = startEditor().get();
		assertEquals("This copy is not licensed.", shadowOf(dialog()).getMessage().toString());
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());
	}

	@Test
	public void turningTheDeviceKeepsTheDialogOverTheEditor()
	{
		ActivityController<HexActivity> editor = startEditor();
		for (int turn = 0; turn < 2; turn++)
		{
			// Each of the two recreations must show a new dialog object that still carries the
			// refusal. OK must then close the editor that exists after the last recreation.
			AlertDialog before = dialog();
			editor.recreate();
			idle();
			assertNotSame(before, dialog());
			assertEquals("This copy is not licensed.", shadowOf(dialog()).getMessage().toString());
		}
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(editor.get().isFinishing());
	}

	@Test
	public void licenceErrorOffersARetryWhichIsRefusedToo()
	{
		HexActivity editor = startEditor().get();
		// Passing code 3 to the callback's c brings a dialog naming the error. Its positive button
		// retries and is refused again, while the negative button closes the editor.
		editor.licenseCallback.c(3);
		idle();
		assertEquals("Cannot check the license, error code: 3", shadowOf(dialog()).getMessage().toString());
		click(dialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("This copy is not licensed.", shadowOf(dialog()).getMessage().toString());
		editor.licenseCallback.c(3);
		idle();
		click(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(editor.isFinishing());
	}

	@Test
	public void startBannerShowsOnceAndItsTapOpensTheStore() throws Exception
	{
		File image = new File(folder.getRoot(), "banner.png");
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image));
		// A start_app banner with a 4 x 4 PNG as its image.
		banner("place", "start_app").put("image", new ParseFile(image.toURI().toString()));
		HexActivity editor = startEditor().get();
		System.gc();
		// The banner screen starts from work done off the main thread, so the test polls instead
		// of idling once.
		waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
		Intent intent = shadowOf(editor).getNextStartedActivity();
		assertEquals(FullScreenBanner.class.getName(), intent.getComponent().getClassName());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(editor).getBoolean("banner_showed", false));
		// The banner_showed preference is now set, so a second editor must start no banner screen.
		assertNull(shadowOf(startEditor().get()).getNextStartedActivity());

		FullScreenBanner banner = Robolectric.buildActivity(FullScreenBanner.class, intent).setup().get();
		banner.findViewById(R.id.logo).performClick();
		// Tapping the logo opens the store page of the banner's package, and close finishes the
		// banner screen.
		assertEquals("market://details?id=com.example.other", shadowOf(banner).getNextStartedActivity().getDataString());
		banner.findViewById(R.id.close).performClick();
		assertTrue(banner.isFinishing());
	}

	@Test
	public void menuBannerAndRemoveBannerOpenTheStore()
	{
		banner("is_menu", true).put("menu_title", "Other app");
		HexActivity editor = startEditor().get();
		// Choosing the menu item titled like the banner opens that banner's store page. The
		// remove-banner item opens the store page of tuba.tools.hexfull.
		editor.onOptionsItemSelected(new RoboMenuItem().setTitle("Other app"));
		assertEquals("market://details?id=com.example.other", store(editor));
		shadowOf(editor).clickMenuItem(R.id.remove_banner);
		assertEquals("market://details?id=tuba.tools.hexfull", store(editor));
	}

	@Test
	public void adBannerShowsAndTheBlockedMessageOnlyOnceAndGoesWithTheEditor()
	{
		ActivityController<HexActivity> controller = startEditor();
		HexActivity editor = controller.get();
		// The ad view must be the first child of the banner container.
		assertTrue(((ViewGroup) editor.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
		ShadowAlertDialog.reset();
		DialogCheckRunnable uiStep = new DialogCheckRunnable(new ConnectionCheckTask(editor.getSessionController()));
		// The first run shows the blocked message. The second must add no dialog, so the latest
		// one is still the dialog that the session controller holds.
		uiStep.run();
		assertEquals(editor.getString(R.string.blocked_message), shadowOf(dialog()).getMessage().toString());
		uiStep.run();
		assertSame(editor.getSessionController().dialog, dialog());
		touchDown(editor);
		controller.pause().stop().destroy();
		// After the editor is destroyed, the second entry logged under the AdView tag must be
		// "destroy".
		assertEquals("destroy", ShadowLog.getLogsForTag("AdView").get(1).msg);
	}
}
