/*
 * Application class that keeps a static reference to itself, creates the analytics tracker and
 * initialises Parse at start-up. Static helpers send events, screen views and non-fatal exceptions
 * through the one shared tracker.
 */
package tuba.tools;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.parse.Parse;

public class HexApp extends Application
{
	private static HexApp instance;
	private static Tracker tracker;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// instance must be set before getTracker runs, because getTracker passes it to
		// GoogleAnalytics.getInstance.
		instance = this;
		getTracker();
		
		Parse.enableLocalDatastore(this);
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
	}
	
	public static HexApp getInstance()
	{
		return instance;
	}

	public static Tracker getTracker()
	{
		// Created on first use and reused afterwards.
		if (tracker == null)
			tracker = GoogleAnalytics.getInstance(instance).newTracker(R.xml.global_tracker);
		
		return tracker;
	}
	
	public static void sendEvent (String category, String action, String label)
	{
		// The send helpers read the tracker field directly, so they depend on onCreate having
		// created it first.
		tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}
	
	public static void sendScreen(String screen)
    {
    	tracker.setScreenName(screen);
    	tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
	
	public static void sendException(Exception exception)
	{
		// The description comes from the current thread's name and the exception, and the hit is
		// always marked non-fatal.
		tracker.send(new HitBuilders.ExceptionBuilder()
             .setDescription(new StandardExceptionParser(instance, null)
                    .getDescription(Thread.currentThread().getName(), exception))
             .setFatal(false)
             .build());
	}
	
}
