package com.google.android.vending.expansion.downloader;

// Stand-in for the Play APK expansion downloader library's client marshaller, which no registry
// serves. Own code: it starts the download service while this version's main expansion file is
// missing, and joins a client to the service's state broadcasts and its pause and resume requests.

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import java.io.File;

public class DownloaderClientMarshaller {
	public static final int NO_DOWNLOAD_REQUIRED = 0;
	public static final int DOWNLOAD_REQUIRED = 1;

	/**
	 * Starts serviceClass unless main.<versionCode>.<package>.obb is in the package's expansion
	 * folder. notificationClient is the intent that shows the download; the stand-in posts no
	 * notification with it.
	 * @return DOWNLOAD_REQUIRED when the service was started, else NO_DOWNLOAD_REQUIRED
	 */
	public static int startDownloadServiceIfRequired(Context context, Intent notificationClient,
			Class<?> serviceClass) throws NameNotFoundException {
		PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		String fileName = Helpers.getExpansionAPKFileName(context, true, pi.versionCode);
		// Only the main file's presence counts: neither its size nor a patch file is checked.
		if (new File(Helpers.generateSaveFileName(context, fileName)).exists()) {
			return NO_DOWNLOAD_REQUIRED;
		}
		context.startService(new Intent(context, serviceClass));
		return DOWNLOAD_REQUIRED;
	}

	public static IStub CreateStub(final IDownloaderClient client, final Class<?> serviceClass) {
		return new IStub() {
			private Context mContext;

			private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent.hasExtra(DownloaderService.EXTRA_STATE)) {
						client.onDownloadStateChanged(intent.getIntExtra(DownloaderService.EXTRA_STATE, 0));
					}
					// DownloaderService here puts only EXTRA_STATE in its broadcasts, so this
					// branch gets nothing from it.
					if (intent.hasExtra(DownloaderService.EXTRA_OVERALL_TOTAL)) {
						client.onDownloadProgress(new DownloadProgressInfo(
								intent.getLongExtra(DownloaderService.EXTRA_OVERALL_TOTAL, 0),
								intent.getLongExtra(DownloaderService.EXTRA_OVERALL_PROGRESS, 0)));
					}
				}
			};

			public void connect(Context c) {
				mContext = c;
				c.registerReceiver(mReceiver, new IntentFilter(DownloaderService.ACTION_STATE));
			}

			public void disconnect(Context c) {
				c.unregisterReceiver(mReceiver);
			}

			public void requestPauseDownload() {
				request(DownloaderService.REQUEST_PAUSE);
			}

			public void requestContinueDownload() {
				request(DownloaderService.REQUEST_CONTINUE);
			}

			// mContext is set only by connect; a request made before connect throws
			// NullPointerException.
			private void request(int request) {
				Intent intent = new Intent(mContext, serviceClass);
				intent.putExtra(DownloaderService.EXTRA_REQUEST, request);
				mContext.startService(intent);
			}
		};
	}
}
