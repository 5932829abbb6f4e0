/*
 * Tests the Settings and About screens. Each is built with Robolectric from the intent that the
 * editor's menu item started, rather than launched by the system.
 */
package tuba.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppCase
{
	@Test
	public void rootAccessRestartsTheShellAndResetsTheBrowserPath()
	{
		HexActivity editor = startEditor().get();
		shadowOf(editor).clickMenuItem(R.id.menu_settings);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
				shadowOf(editor).getNextStartedActivity()).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		// Sets a browser path other than "/", so the reset done by Root access can be seen.
		prefs.edit().putString("current_path", "/tmp").commit();
		ListView list = (ListView) settings.findViewById(android.R.id.list);
		assertEquals("Root access", ((Preference) list.getAdapter().getItem(0)).getTitle());
		// The first click turns root access on and sets current_path back to "/"; the second click
		// turns it off again.
		list.performItemClick(null, 0, 0);
		idle();
		assertTrue(prefs.getBoolean("root_access", false));
		assertEquals("/", prefs.getString("current_path", null));
		list.performItemClick(null, 0, 0);
		idle();
		assertFalse(prefs.getBoolean("root_access", true));
	}

	@Test
	public void aboutShowsTheVersionAndUpCloses()
	{
		HexActivity editor = startEditor().get();
		shadowOf(editor).clickMenuItem(R.id.menu_about);
		About about = Robolectric.buildActivity(About.class, shadowOf(editor).getNextStartedActivity()).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.about_text)).getText().toString().contains("Version 1.0"));
		// Up (android.R.id.home) finishes About.
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
	}
}
