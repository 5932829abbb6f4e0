/*
 * Compares two files picked one after the other through the file browser. Each result stores its
 * file and posts a runnable on the handler. buildDiff diffs both files once, gives each table
 * fragment a DiffProvider over the shared result, with true marking the original side, and
 * attaches left and right scroll and zoom listeners. Cancelling either pick finishes the activity.
 */
package tuba.tools;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import tuba.tools.fragments.HexBaseFragment;
import tuba.tools.provider.DiffBuilder;
import tuba.tools.provider.DiffProvider;
import tuba.tools.ui.BaseActivity;

public class HexDiffActivity extends BaseActivity 
{
	private Handler handler = new Handler();
	/**
	 * originalFile comes from the result for request 1 and modifiedFile from the result for
	 * request 2; buildDiff needs both.
	 */
	private File originalFile, modifiedFile;
	
	HexBaseFragment originalTable, modifiedTable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hex_diff_activity);
		
		getToolbar().setTitle(R.string.title_file_diff);
		this.setSupportActionBar(getToolbar());
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       
        originalTable = (HexBaseFragment)this.getSupportFragmentManager().findFragmentById(R.id.original_table);
        modifiedTable = (HexBaseFragment)this.getSupportFragmentManager().findFragmentById(R.id.modified_table);
        
        // Picking starts at once with request code 1 on every onCreate, recreation included.
        pickFile(1, null);
	}
	
	protected void pickFile(int requestCode, String fileName)
	{
		Intent intent = new Intent(HexDiffActivity.this, HexFileBrowseActivity.class);
		intent.putExtra("req_id", requestCode);
		
		// Codes other than 1 and 2 get no title extra, so the browser shows its default
		// select_file title.
		switch(requestCode)
		{
			case 1:
				intent.putExtra("title", getString(R.string.select_first_file));
				break;
			case 2:
				intent.putExtra("title", getString(R.string.select_second_file));
				break;
		}
		// The browser is told not to load its exit interstitial.
		intent.putExtra("show_exit_ad", false);
		
		if (fileName != null)
		{
			File file = new File(fileName);
			intent.putExtra("file_name", file.getName());
		}
		startActivityForResult(intent, requestCode);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// choosing canceled
    	String fileName = null;
    	// A null intent, missing extras or a missing "file_name" all count as cancelled and finish
    	// the activity.
    	if (data != null && data.getExtras() != null)
    	{
    		fileName = data.getExtras().getString("file_name");
    	}
    	if (fileName == null)
    	{	
    		finish();
    	}
    	else
    	{
    		switch (requestCode)
    		{
    			// original file choosing
    			case 1:
    				originalFile = new File(fileName);
    				// The work is posted to the handler rather than run inline, so it runs after
    				// onActivityResult returns.
    				handler.post(new DiffActionRunnable(this));
    				break;
    				// modified file choosing
    			case 2:
    				modifiedFile = new File(fileName);
    				handler.post(new DiffRefreshRunnable(this));
    				break;
    		}
    	}
    }

     final void buildDiff()
	 {
		try
		{
			// Both files are diffed once, and the same result list feeds both providers; the
			// boolean says which side each provider shows.
			DiffBuilder diffBuilder = new DiffBuilder(originalFile.getAbsolutePath(), modifiedFile.getAbsolutePath());
			ArrayList result = diffBuilder.build();
			
			originalTable.getTableView().setProvider(new DiffProvider(originalFile, result, true));
			originalTable.getTableView().setOnScrollListener(new LeftOffsetListener(this));
			originalTable.getTableView().setOnZoomListener(new LeftZoomListener(this));
			
			modifiedTable.getTableView().setProvider(new DiffProvider(modifiedFile, result, false));
			modifiedTable.getTableView().setOnScrollListener(new RightOffsetListener(this));
			modifiedTable.getTableView().setOnZoomListener(new RightZoomListener(this));
		}
		catch (Throwable ex)
		{
			// Any failure while building, including a file field that is still null, shows the
			// error toast and closes the activity.
			Toast.makeText(this, getString(R.string.error_build_diff), Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
