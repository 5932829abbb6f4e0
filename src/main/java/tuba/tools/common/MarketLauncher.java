package tuba.tools.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketLauncher
{
	/**
	 * Opens the store page of a package, or its web page when no store app is there.
	 */
	public static void openMarket(Context context, String packageName)
	{
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		}
		catch (ActivityNotFoundException e)
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	public static float dpToPx(float dp, Context context)
	{
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
