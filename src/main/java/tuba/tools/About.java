/*
 * Shows the about screen, filling its text view with the app's version name, and closes itself
 * when the action bar's Up button is tapped.
 */
package tuba.tools;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import java.text.MessageFormat;

public class About extends ActionBarActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about);
		
		// The version name is formatted into the about_text string's placeholder with
		// MessageFormat; a failed package lookup or a formatting error is only logged, and the
		// layout's own text stays shown.
		try
		{
			PackageInfo packageInfo = getPackageManager().getPackageInfo(HexApp.getInstance().getPackageName(), 0);
			TextView about = (TextView)findViewById(R.id.about_text);
			about.setText(MessageFormat.format(getString(R.string.about_text), packageInfo.versionName));
		}
		catch (PackageManager.NameNotFoundException nameNotFoundException)
		{
			Log.e("AboutActivity", "Error : " + nameNotFoundException);
		}
		catch (RuntimeException runtimeException)
		{
			Log.e("AboutActivity", "Error : " + runtimeException);
		}
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Up finishes this activity rather than navigating to a parent; other items go to the
		// superclass.
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);

		}
	}
}
