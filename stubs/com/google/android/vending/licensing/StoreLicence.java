package com.google.android.vending.licensing;

// Stand-in for the store's licence service (the licence check the expansion downloader asks before
// it may fetch the file). That server can't be had here, so this stand-in refuses every request:
// no app is ever licensed through it, and no key is made or read.

import android.content.Context;

public class StoreLicence {
	/** Whether the store licenses this app to the device's user: always refused. */
	public static boolean isLicensed(Context c) {
		// Ignores c; every call answers false.
		return false;
	}
}
