/*
 * Main editor screen built on HexTableActivity. On first creation it asks Parse for a start banner
 * unless a preference says one was shown. It also queries menu banners, loads an AdMob banner and
 * starts a license check with a LicenseListener callback. Menu banner titles map to package names,
 * and choosing one opens the market for that package. The pending license request code and error
 * detail survive recreation through the saved state bundle and are passed back to
 * setPendingRequest, which posts a dialog runnable on the main handler.
 */
package tuba.tools;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.parse.ParseQuery;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import tuba.tools.common.MarketLauncher;

public class HexActivity extends HexTableActivity
{
	// salt for the license data obfuscator
    private static final byte[] salt = new byte[]
    		{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
 
    /**
     * pendingRequestCode starts at -1; it and pendingErrorDetail are written to the saved state so
     * they survive recreation.
     */
    int pendingRequestCode = -1, pendingErrorDetail;
    com.google.android.a.a.i licenseChecker;
    com.google.android.a.a.m licenseCallback;
    AlertDialog dialog;
	/**
	 * Maps menu item titles to package names; while null, onCreateOptionsMenu adds no banner items
	 * and onOptionsItemSelected skips the banner lookup.
	 */
	HashMap<String, String> menuBanners;
	// Picasso holds its targets weakly: the start banner's loader is kept here, with the editor.
	com.squareup.picasso.Target bannerTarget;
    
    /**
     * Static, so one controller is shared by every instance and recreation of this activity; the
     * static initializer creates it once, when the class loads.
     */
    private static SessionController sessionController;
    private Handler handler = new Handler();
    private AdView adView;
    
    static
    {
        if (sessionController == null)
        {
            sessionController = new SessionController();
        }
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
       
        if (savedInstanceState == null)
        {
            // The start banner is requested only on first creation and only while the
            // "banner_showed" preference is false.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("banner_showed", false))
            {
                ParseQuery.getQuery("Banner").whereEqualTo("place", "start_app").getFirstInBackground(new BannerFetchCallback(this));
            }
        }
        
        if (menuBanners == null)
        {
            ParseQuery.getQuery("Banner").whereEqualTo("is_menu", true).findInBackground(new MenuFetchCallback(this));
        }
        
        // The AdMob layout is inflated into the banner container; adView must be found here
        // because onDestroy destroys it without a null check.
        FrameLayout banner = (FrameLayout)findViewById(R.id.banner_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.admob, banner);
        adView = (AdView)findViewById(R.id.ad_block);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // The device's ANDROID_ID, the package name and the salt together build the policy passed
        // to the checker.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        this.licenseCallback = new LicenseListener(this);
        com.google.android.a.a.t policy = new com.google.android.a.a.t(this, new com.google.android.a.a.a_2(salt, getPackageName(), deviceId));

        // Construct the license checker with a policy.
        this.licenseChecker = new com.google.android.a.a.i(
                this, policy,
                "YOUR_BASE64_PUBLIC_KEY");
        // The license check starts only on first creation. After recreation the saved pending
        // request shows its dialog again.
        if (savedInstanceState == null)
        {
            this.licenseChecker.a(this.licenseCallback);
        }
        else
        {
            setPendingRequest(savedInstanceState.getInt("pending_request", -1), savedInstanceState.getInt("error_detail"));
        }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("pending_request", pendingRequestCode);
		outState.putInt("error_detail", pendingErrorDetail);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Banner items are matched by title, not by id, because menu.add(title) gives them no id;
		// a match logs an event, opens the market for the mapped package and consumes the click.
		if (menuBanners != null && menuBanners.containsKey(String.valueOf(item.getTitle())))
		{
			String packageName = menuBanners.get(item.getTitle().toString());
			HexApp.sendEvent("banner", "menu", packageName);
			MarketLauncher.openMarket(this, packageName);
		    return true;
		}
		
		// remove_banner logs an event and opens the full version's market page, then still falls
		// through to the superclass handler.
		switch (item.getItemId())
		{
		    case R.id.remove_banner:
				HexApp.sendEvent("editor", "menu", "full_version");
		    	MarketLauncher.openMarket(this, "tuba.tools.hexfull");
		    	break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    protected void onPause()
    {
        // The controller is cleared here and set again in onResume, so the shared instance points
        // at this activity only while it is in the foreground.
        sessionController.setActivity(null);
        super.onPause();
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		
		// Banner titles are added to the menu before buy_menu is inflated into it.
		if (menuBanners != null)
		{
			Set<String> items = menuBanners.keySet();
			for (String menuItem : items)
			{
				menu.add(menuItem);
			}
		}
		
		getMenuInflater().inflate(R.menu.buy_menu, menu);
		return true;
	}

	@Override
    protected void onResume()
    {
        super.onResume();
        sessionController.setActivity(this);
    }
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		adView.destroy();
	}
	
	@Override
	protected void openFileBrowser(int requestCode, String fileName)
	{
		// The browser gets req_id equal to requestCode and show_exit_ad true; only the base name
		// of fileName is passed, so "/sdcard/a/b.bin" becomes "b.bin".
		Intent intent = new Intent(HexActivity.this, HexFileBrowseActivity.class);
		intent.putExtra("req_id", requestCode);
		intent.putExtra("show_exit_ad", true);
		
		if (fileName != null)
		{
			File file = new File(fileName);
			intent.putExtra("file_name", file.getName());
		}
		startActivityForResult(intent, requestCode);
	}

    @Override
    SessionController getSessionController()
    {
        return sessionController;
    }

    void setPendingRequest(int requestCode, final int errorDetail)
    {
        this.pendingRequestCode = requestCode;
        this.pendingErrorDetail = errorDetail;
        // The dialog runnable is posted rather than run directly, so it runs after the current
        // lifecycle callback returns.
        this.handler.post(new LicenseDialogRunnable(this, errorDetail));
    }
}
