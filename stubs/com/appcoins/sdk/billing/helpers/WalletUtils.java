/*
 * Needs setContext first; while context is null, hasWalletInstalled throws NullPointerException.
 */
package com.appcoins.sdk.billing.helpers;

// Stand-in for the AppCoins billing SDK's WalletUtils (an ad and billing service's library, given a
// plain stand-in): tells whether the wallet app is installed, by asking the package manager.

import android.content.Context;
import android.content.pm.PackageManager;

public class WalletUtils {
	/** The wallet app's package. */
	private static final String WALLET_PACKAGE = "com.appcoins.wallet";

	private static Context context;

	public static void setContext(Context c) {
		context = c;
	}

	public static boolean hasWalletInstalled() {
		try {
			context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
