package com.google.android.vending.expansion.downloader;

// Stand-in for the Play APK expansion downloader library's client interface, which no registry
// serves: what a screen showing the download implements.

public interface IDownloaderClient {
	int STATE_IDLE = 1;
	int STATE_FETCHING_URL = 2;
	int STATE_CONNECTING = 3;
	int STATE_DOWNLOADING = 4;
	int STATE_COMPLETED = 5;
	int STATE_PAUSED_NETWORK_UNAVAILABLE = 6;
	int STATE_PAUSED_BY_REQUEST = 7;
	/**
	 * The library has more states and numbers this one differently.
	 */
	int STATE_FAILED_UNLICENSED = 8;
	int STATE_FAILED_FETCHING_URL = 9;
	int STATE_FAILED = 10;

	void onDownloadStateChanged(int newState);

	void onDownloadProgress(DownloadProgressInfo progress);
}
