/*
 * Hosts a SettingsFragment as the whole content. It is added only on first creation, since after
 * recreation the fragment manager restores it.
 */
package tuba.tools;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import tuba.tools.fragments.SettingsFragment;

public class SettingsActivity extends ActionBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
	}
}
