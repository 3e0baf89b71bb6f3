package com.google.android.vending.expansion.downloader;

// Stand-in for the Play APK expansion downloader library's progress record, which no registry
// serves.

public class DownloadProgressInfo {
	/**
	 * Lacks the library's time-remaining and speed.
	 */
	public long mOverallTotal;
	public long mOverallProgress;

	public DownloadProgressInfo(long overallTotal, long overallProgress) {
		mOverallTotal = overallTotal;
		mOverallProgress = overallProgress;
	}
}
