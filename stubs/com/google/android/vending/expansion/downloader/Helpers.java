package com.google.android.vending.expansion.downloader;

// Stand-in for the Play APK expansion downloader library's Helpers, which no registry serves: own
// code for the members its callers use. The strings are the downloader's (its R, mirrored in
// com.example.expansion.downloader.R with the app's ids).

import android.content.Context;
import android.os.Environment;

import com.example.expansion.downloader.R;

import java.io.File;

public class Helpers {

	/** The folder of this package's expansion files: <external storage>/Android/obb/<package>. */
	private static String getSaveFilePath(Context c) {
		File root = Environment.getExternalStorageDirectory();
		return root.toString() + Constants.EXP_PATH + c.getPackageName();
	}

	public static String generateSaveFileName(Context c, String fileName) {
		return getSaveFilePath(c) + File.separator + fileName;
	}

	/** "main.<versionCode>.<package>.obb", or "patch..." for the patch file. */
	public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
		return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
	}

	/**
	 * True only when the expansion file fileName is in this package's folder at exactly fileSize
	 * bytes. A file of another size is deleted when deleteFileOnMismatch is set.
	 */
	public static boolean doesFileExist(Context c, String fileName, long fileSize,
			boolean deleteFileOnMismatch) {
		File fileForNewFile = new File(generateSaveFileName(c, fileName));
		if (fileForNewFile.exists()) {
			if (fileForNewFile.length() == fileSize) {
				return true;
			}
			if (deleteFileOnMismatch) {
				fileForNewFile.delete();
			}
		}
		return false;
	}

	/** "12.50MB / 200.00MB" */
	public static String getDownloadProgressString(long overallProgress, long overallTotal) {
		if (overallTotal == 0) {
			return "";
		}
		return String.format("%.2f", (float) overallProgress / (1024.0f * 1024.0f)) + "MB / "
				+ String.format("%.2f", (float) overallTotal / (1024.0f * 1024.0f)) + "MB";
	}

	/** "6%" */
	public static String getDownloadProgressPercent(long overallProgress, long overallTotal) {
		if (overallTotal == 0) {
			return "";
		}
		return Long.toString(overallProgress * 100 / overallTotal) + "%";
	}

	/** The state_* string that tells a downloader state. */
	public static int getDownloaderStringResourceIDFromState(int state) {
		switch (state) {
			case IDownloaderClient.STATE_IDLE:
				return R.string.state_idle;
			case IDownloaderClient.STATE_FETCHING_URL:
				return R.string.state_fetching_url;
			case IDownloaderClient.STATE_CONNECTING:
				return R.string.state_connecting;
			case IDownloaderClient.STATE_DOWNLOADING:
				return R.string.state_downloading;
			case IDownloaderClient.STATE_COMPLETED:
				return R.string.state_completed;
			case IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE:
				return R.string.state_paused_network_unavailable;
			case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
				return R.string.state_paused_by_request;
			case IDownloaderClient.STATE_FAILED_UNLICENSED:
				return R.string.state_failed_unlicensed;
			case IDownloaderClient.STATE_FAILED_FETCHING_URL:
				return R.string.state_failed_fetching_url;
			case IDownloaderClient.STATE_FAILED:
				return R.string.state_failed;
			default:
				return R.string.state_unknown;
		}
	}
}
