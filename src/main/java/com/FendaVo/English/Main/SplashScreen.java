/*
 * Shows a splash screen and then picks the next step. With no saved language, or when offline, it
 * waits about 1.5 seconds and opens HHLaunchScreen. With a saved language and a network, it runs
 * CampingAsync with "Start" instead. Before the layout is set, the wallet SDK gets the application
 * context and may start POA. isOnline is static and is also used by IntroVedio.
 */
package com.FendaVo.English.Main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.appcoins.util;

public class SplashScreen extends Activity {
	protected boolean _active = true;
	protected int _splashTime = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Both wallet SDK calls run before super.onCreate.
		setApplicationContextSDK();
		launchPOA();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		SharedPreferences preferences = getSharedPreferences("preferences",
				MODE_PRIVATE);
		String language = preferences.getString("language", "");
		if (language.equals("")) {
			moveNormally();
		} else {
			if (isOnline(getApplicationContext())) {
				new CampingAsync(getApplicationContext(), SplashScreen.this)
						.execute("Start");
			} else {
				moveNormally();
			}
		}
	}

	protected void startMainScreen() {
		Intent i = new Intent(getApplicationContext(), HHLaunchScreen.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();

	}

	public void moveNormally() {
		// thread for displaying the SplashScreen
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Counts up in 100 ms steps to _splashTime, only while _active is true. The
					// finally block opens the main screen even if the sleep is interrupted.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					startMainScreen();
				}
			}
		};
		splashTread.start();
	}

	public static boolean isOnline(Context ctx) {
		boolean isConnected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Any exception, including no active network, leaves the result false.
			isConnected = cm.getActiveNetworkInfo().isConnectedOrConnecting();

		} catch (Exception e) {
		}
		return isConnected;
	}

	public void launchPOA() {
		// POA starts only when a wallet app is installed.
		boolean isOspAvailable = WalletUtils.hasWalletInstalled();

		if (isOspAvailable) {
			util.startPOA(getApplication(), this);
		}

	}

	public void setApplicationContextSDK() {
		WalletUtils.setContext(getApplicationContext());
	}
}
