package tuba.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: shows the progress of SetupTask, which opens the editor when setup succeeds.
 */
public class Splash extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new SetupTask(this).execute();
	}

	Intent getMainIntent()
	{
		return new Intent(this, HexActivity.class);
	}
}
