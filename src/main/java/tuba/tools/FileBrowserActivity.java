/*
 * Hosts a file chooser fragment under an action bar with Up navigation, and passes the launching
 * intent's extras to the fragment as its arguments. The "title" extra becomes the bar title. Back
 * presses go to the fragment first, and each start reports the screen to analytics.
 */
package tuba.tools;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import tuba.tools.fragments.FileChooserFragment;
import tuba.tools.ui.BaseActivity;

public class FileBrowserActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_browse_layout);
		setSupportActionBar(getToolbar());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Only on first creation: after recreation the fragment manager restores the fragment
		// under its TAG, so adding it again would duplicate it.
		if (savedInstanceState == null)
		{
			FileChooserFragment fileChooserFragment = new FileChooserFragment();
			fileChooserFragment.setArguments(getIntent().getExtras());
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.main_layout, fileChooserFragment, FileChooserFragment.TAG);
			ft.commit();
		}

		// The bar shows the select_file string when there are no extras or no "title" string among
		// them.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			if (extras.getString("title") != null)
			{
				getSupportActionBar().setTitle(extras.getString("title"));
			}
			else
			{
				getSupportActionBar().setTitle(R.string.select_file);
			}
		}
		else
		{
			getSupportActionBar().setTitle(R.string.select_file);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		// The fragment is found by the tag it was added with; Back leaves the activity only when
		// there is no fragment or navigateUp returns false.
		FileChooserFragment fragment = ((FileChooserFragment)getSupportFragmentManager().findFragmentByTag(FileChooserFragment.TAG));
		if (fragment == null || !fragment.navigateUp())
		{
			super.onBackPressed();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		HexApp.sendScreen("FileBrowserActivity");
	}
	
}
