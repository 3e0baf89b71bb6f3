/*
 * Sends each trace message to the debug log under the tag TraceActivity.
 */
package com.TorveRia;

import android.util.Log;

/**
 * Writes the app's trace lines to the Android log under one tag.
 */
public class TraceActivity {
	
	private static final String TAG = "TraceActivity";
	
	public static void writeActivity(String message) {
		Log.d(TAG, message);
	}
}
