package tuba.tools;

import android.app.Application;
import android.content.Context;

import com.parse.Parse;

public class HexApp extends Application
{
	private static HexApp instance;
	private static com.google.android.gms.analytics.n tracker;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		// instance must be set before getTracker, which passes it as the Context.
		instance = this;
		getTracker();
		
		Parse.enableLocalDatastore(this);
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
	}
	
	public static HexApp getInstance()
	{
		return instance;
	}

	public static com.google.android.gms.analytics.n getTracker()
	{
		// The tracker is created once and reused by later calls.
		if (tracker == null)
			tracker = com.google.android.gms.analytics.c.a((Context) instance).a(R.xml.global_tracker);
		
		return tracker;
	}
	
	public static void sendEvent (String category, String action, String label)
	{
		// These senders use tracker directly. Until onCreate has called getTracker it is null, and
		// any call throws NullPointerException.
		tracker.a(new com.google.android.gms.analytics.h().a(category).b(action).c(label).a());
	}
	
	public static void sendScreen(String screen)
    {
    	tracker.a(screen);
    	tracker.a(new com.google.android.gms.analytics.g().a());
    }
	
	public static void sendException(Exception exception)
	{
		tracker.a(new com.google.android.gms.analytics.i()
             .a(new com.google.android.gms.analytics.m(instance, null)
                    .a(Thread.currentThread().getName(), exception))
             .a(false)
             .a());
	}
	
}
