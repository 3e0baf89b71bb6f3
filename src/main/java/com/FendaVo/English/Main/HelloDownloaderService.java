/*
 * Ties the library's download service to this app's alarm receiver, named by class so that the
 * service's alarms reach it.
 */
package com.FendaVo.English.Main;

import com.google.android.vending.expansion.downloader.DownloaderService;

/**
 * The downloader library's service for this app: it fetches the main expansion file, and
 * HelloAlarmReceiver starts it again when its alarm goes off.
 */
public class HelloDownloaderService extends DownloaderService {
	@Override
	public String getAlarmReceiverClassName() {
		return HelloAlarmReceiver.class.getName();
	}
}
