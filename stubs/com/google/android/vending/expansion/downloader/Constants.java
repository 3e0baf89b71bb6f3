package com.google.android.vending.expansion.downloader;

// Stand-in for the Play APK expansion downloader library's Constants, which no registry serves:
// the one value its callers read.

public class Constants {
	/** The folder under external storage that holds each package's expansion files. */
	public static final String EXP_PATH = "/Android/obb/";
}
