package com.appcoins;

// Stand-in for the AppCoins SDK's util (its proof-of-attention campaign starter; an ad and billing
// service's library, given a plain stand-in). No campaign service is reached: it only logs the call.

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class util {
	/**
	 * The application argument is ignored here.
	 */
	public static void startPOA(Application application, Activity activity) {
		Log.d("AppCoins", "POA not started for " + activity.getClass().getSimpleName() + ": no campaign service");
	}
}
