/*
 * Tests HexFileBrowseActivity and its FileChooserFragment against a fixed temp tree. Before each
 * test, tree() builds that tree and points the current_path preference at it. browser() starts the
 * activity with extras req_id 1, file_name new.bin and show_exit_ad. chooser() finds the fragment
 * by tag, and labels() joins the list's items into one string, so a whole listing is checked with
 * one equality. The tests cover listing order, moving in and out of folders, results returned to
 * the caller, search, create, and the ad views.
 */
package tuba.tools.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import tuba.tools.AppCase;
import tuba.tools.HexActivity;
import tuba.tools.HexFileBrowseActivity;
import tuba.tools.R;
import tuba.tools.shell.RootHelper;

public class FileChooserTest extends AppCase
{
    File root;

    @Before
    public void tree() throws Exception {
        root = folder.getRoot();
        assertTrue(new File(root, "dir").mkdir() && new File(root, "Zdir").mkdir());
        file("b.bin", 1);
        file("a.txt", 2);
        file("dir/inner.bin", 3);
        // The browser opens at current_path, so setting it to the temp root makes every listing
        // predictable.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("current_path", root.getPath()).commit();
    }

    static ActivityController<HexFileBrowseActivity> browser(String title, boolean exitAd) {
        // req_id comes back as the result code, and file_name is the name suggested in the create
        // dialog.
        Intent intent = new Intent().putExtra("req_id", 1).putExtra("file_name", "new.bin").putExtra("show_exit_ad", exitAd);
        ActivityController<HexFileBrowseActivity> controller = Robolectric.buildActivity(HexFileBrowseActivity.class,
                title == null ? intent : intent.putExtra("title", title)).setup();
        idle();
        return controller;
    }

    static HexFileBrowseActivity browse(String title, boolean exitAd) {
        return browser(title, exitAd).get();
    }

    static FileChooserFragment chooser(HexFileBrowseActivity activity) {
        return (FileChooserFragment) activity.getSupportFragmentManager().findFragmentByTag(FileChooserFragment.TAG);
    }

    static String labels(HexFileBrowseActivity activity) {
        ListAdapter adapter = chooser(activity).getListAdapter();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item's toString is its label; items are joined by spaces and the trailing one
            // is trimmed.
            result.append(adapter.getItem(i)).append(' ');
        }
        return result.toString().trim();
    }

    @Test
    public void listsEntersTurnsAndGoesBackToTheStart() {
        ActivityController<HexFileBrowseActivity> controller = browser(null, false);
        // ".." comes first and folders come before files. "dir" sorts before "Zdir", which a
        // case-sensitive order would reverse ('Z' is 90, 'd' is 100).
        assertEquals(".. dir Zdir a.txt b.bin", labels(controller.get()));
        chooser(controller.get()).getListView().performItemClick(null, 1, 1);
        idle();
        // Entering dir at position 1 and then recreating the activity checks that the open folder
        // survives recreation.
        HexFileBrowseActivity activity = controller.recreate().get();
        idle();
        assertEquals(".. inner.bin", labels(activity));
        assertEquals(" > " + root + "/dir", chooser(activity).pathView.getText().toString());
        // Back first goes up to the start folder and finishes the activity only when pressed
        // there.
        activity.onBackPressed();
        idle();
        assertEquals(".. dir Zdir a.txt b.bin", labels(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void browserFromTheEditorShowsRowsToTapAndHoldOverA50dpBanner() throws Exception {
        HexActivity editor = startEditor().get();
        editor.getToolbar().performClick();
        HexFileBrowseActivity activity = Robolectric.buildActivity(HexFileBrowseActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        idle();
        View banner = ((ViewGroup) chooser(activity).getView().findViewById(R.id.banner_container)).getChildAt(0);
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());
        ListView list = chooser(activity).getListView();
        // All five rows (.., dir, Zdir, a.txt, b.bin) fit above the banner, and row 4 is b.bin.
        assertEquals(5, list.getChildCount());
        View row = list.getChildAt(4);
        assertTrue(row.getHeight() > 0 && row.getBottom() <= list.getHeight());
        float x = row.getWidth() / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        // A press that is held shows a popup with the row's name; waitFor polls because the popup
        // appears only after a delay.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        waitFor(() -> chooser(activity).popupWindow != null);
        assertTrue(chooser(activity).popupWindow.isShowing());
        assertEquals("b.bin", ((TextView) chooser(activity).popupWindow.getContentView().findViewById(R.id.popupText)).getText());
        // After the long press is released, a tap on the same row picks b.bin and returns its full
        // path.
        touch(list, MotionEvent.ACTION_UP, x, y);
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        waitFor(activity::isFinishing);
        assertEquals(root + "/b.bin", shadowOf(activity).getResultIntent().getStringExtra("file_name"));
    }

    @Test
    public void titleComesFromTheCallerElseSelectFileAndUpCloses() {
        assertEquals("Pick", browse("Pick", false).getSupportActionBar().getTitle());
        HexFileBrowseActivity activity = browse(null, false);
        assertEquals("Select file", activity.getSupportActionBar().getTitle());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersAndCollapsingRestores() throws Exception {
        HexFileBrowseActivity activity = browse(null, false);
        MenuItem search = activity.getToolbar().getMenu().findItem(R.id.search_file_item);
        // Typing "b" leaves only b.bin, with ".." hidden too, and collapsing the search brings
        // back the full listing. waitFor allows the list to update after the text changes.
        MenuItemCompat.expandActionView(search);
        ((EditText) MenuItemCompat.getActionView(search)).setText("b");
        waitFor(() -> labels(activity).equals("b.bin"));
        MenuItemCompat.collapseActionView(search);
        waitFor(() -> labels(activity).equals(".. dir Zdir a.txt b.bin"));
    }

    /**
     * Opens the add dialog, checks that it suggests the file_name extra, types the name, picks the
     * folder or file radio button and confirms.
     */
    static void create(HexFileBrowseActivity activity, int kind, String name) {
        shadowOf(activity).clickMenuItem(R.id.add_item);
        assertEquals("new.bin", ((EditText) dialog().findViewById(R.id.file_name)).getText().toString());
        ((EditText) dialog().findViewById(R.id.file_name)).setText(name);
        dialog().findViewById(kind).performClick();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void createMakesADirectoryOrReturnsANewFileAndAnEmptyNameNothing() throws Exception {
        RootHelper.installBusybox(RuntimeEnvironment.getApplication());
        HexFileBrowseActivity activity = browse(null, false);
        // An empty name does nothing for either kind: the listing is unchanged and the browser
        // stays open.
        create(activity, R.id.dir_radio, "");
        create(activity, R.id.file_radio, "");
        assertEquals(".. dir Zdir a.txt b.bin", labels(activity));
        assertFalse(activity.isFinishing());
        create(activity, R.id.dir_radio, "made");
        assertTrue(new File(root, "made").isDirectory());
        // "made" lands between dir and Zdir, the same case-insensitive order as before.
        assertEquals(".. dir made Zdir a.txt b.bin", labels(activity));
        // A new file is not created on disk: its path goes back to the caller and the browser
        // finishes.
        create(activity, R.id.file_radio, "new.bin");
        assertEquals(root + "/new.bin", shadowOf(activity).getResultIntent().getStringExtra("file_name"));
        assertFalse(new File(root, "new.bin").exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAFileReturnsItsPathWithTheRequestCode() {
        HexFileBrowseActivity activity = browse(null, false);
        // Position 4 is b.bin, and the result code is the req_id of 1.
        chooser(activity).getListView().performItemClick(null, 4, 4);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(root + "/b.bin", shadowOf(activity).getResultIntent().getStringExtra("file_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adBannerIsAddedAndTheExitAdLoadedOnlyWhenAskedAndTheBannerGoesWithTheBrowser() {
        ActivityController<HexFileBrowseActivity> controller = browser(null, true);
        HexFileBrowseActivity activity = controller.get();
        assertTrue(((ViewGroup) chooser(activity).getView().findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertTrue(ReflectionHelpers.<InterstitialAd>getField(activity, "interstitialAd").isLoaded());
        touchDown(activity);
        controller.pause().stop().destroy();
        // Entry 0 of the AdView log is the banner's load and entry 1 its destroy, so destroying
        // the activity destroys the banner.
        assertEquals("destroy", ShadowLog.getLogsForTag("AdView").get(1).msg);
        // A browser started without the exit-ad flag leaves the interstitial unloaded.
        assertFalse(ReflectionHelpers.<InterstitialAd>getField(browse(null, false), "interstitialAd").isLoaded());
    }
}
