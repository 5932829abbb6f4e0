package tuba.tools.ui;

import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import tuba.tools.R;

/**
 * Base of the screens whose layout holds a "toolbar" that serves as their action bar.
 */
public class BaseActivity extends ActionBarActivity
{
	public Toolbar getToolbar()
	{
		return (Toolbar) findViewById(R.id.toolbar);
	}
}
