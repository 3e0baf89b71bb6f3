package com.google.android.vending.expansion.downloader;

// Stand-in for the Play APK expansion downloader library's service, which no registry serves. Own
// code: it asks the store's licence service (whose stand-in always refuses) before it may fetch the
// expansion file, and tells its clients each state by a broadcast within the app. Offline it waits
// and has the app's alarm receiver start it again a minute later.

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.google.android.vending.licensing.StoreLicence;

public abstract class DownloaderService extends Service {
	public static final String ACTION_STATE = "com.google.android.vending.expansion.downloader.STATE";
	public static final String EXTRA_STATE = "state";
	public static final String EXTRA_OVERALL_TOTAL = "overallTotal";
	public static final String EXTRA_OVERALL_PROGRESS = "overallProgress";
	static final String EXTRA_REQUEST = "request";
	static final int REQUEST_PAUSE = 1;
	static final int REQUEST_CONTINUE = 2;

	private int mState = IDownloaderClient.STATE_IDLE;

	/** The class name of the app's receiver that starts this service again from an alarm. */
	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int request = intent == null ? 0 : intent.getIntExtra(EXTRA_REQUEST, 0);
		if (request == REQUEST_PAUSE) {
			setState(IDownloaderClient.STATE_PAUSED_BY_REQUEST);
		} else if (mState == IDownloaderClient.STATE_PAUSED_BY_REQUEST && request != REQUEST_CONTINUE) {
			// stays paused until the user resumes
			setState(mState);
		} else {
			download();
		}
		return START_NOT_STICKY;
	}

	private void download() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			setState(IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE);
			Intent alarm = new Intent();
			alarm.setClassName(this, getAlarmReceiverClassName());
			PendingIntent pi = PendingIntent.getBroadcast(this, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, pi);
			return;
		}
		setState(IDownloaderClient.STATE_FETCHING_URL);
		// StoreLicence here always answers false, so every online start ends in
		// STATE_FAILED_UNLICENSED and no file is fetched.
		if (!StoreLicence.isLicensed(this)) {
			setState(IDownloaderClient.STATE_FAILED_UNLICENSED);
		} else {
			// The store would answer a licensed app with the file's address; none is to be had here.
			setState(IDownloaderClient.STATE_FAILED_FETCHING_URL);
		}
		stopSelf();
	}

	private void setState(int state) {
		mState = state;
		// Only the state goes out; this class never puts the total or progress extras.
		Intent intent = new Intent(ACTION_STATE);
		intent.setPackage(getPackageName());
		intent.putExtra(EXTRA_STATE, state);
		sendBroadcast(intent);
	}
}
