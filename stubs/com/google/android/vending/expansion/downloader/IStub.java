package com.google.android.vending.expansion.downloader;

// Stand-in for the Play APK expansion downloader library's client stub, which no registry serves:
// joins a client to the download service while the client is shown.

import android.content.Context;

public interface IStub {
	/** Starts passing the service's state and progress to the client. */
	void connect(Context c);

	void disconnect(Context c);

	void requestPauseDownload();

	void requestContinueDownload();
}
