/*
 * Broadcast receiver that, on every broadcast it gets, asks the expansion downloader library to
 * start HelloDownloaderService if the expansion files still need downloading; a failed package
 * lookup is only printed.
 */
package com.FendaVo.English.Main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class HelloAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context,intent, HelloDownloaderService.class);
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
	}
}
