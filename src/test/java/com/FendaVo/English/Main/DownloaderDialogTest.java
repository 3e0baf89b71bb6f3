/*
 * Tests the downloader dialog, the download service it starts and the alarm receiver that restarts
 * that service, all under Robolectric. Each test builds the dialog, and runStartedService then
 * takes the service intent the dialog queued and runs it. The main looper is idled so the
 * service's status reports reach the dialog's views. The outcome is read from the status text and
 * the button label, and from the service and activity intents the shadow application recorded.
 */
package com.FendaVo.English.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class DownloaderDialogTest {
	/**
	 * The application every intent goes through; its shadow records started services and
	 * activities, and the tests consume those records in order.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	// Runs the service the app asked for, as the system would.
	private ServiceController<HelloDownloaderService> runStartedService() {
		// getNextStartedService removes the intent it returns. If nothing was started it returns
		// null and the next line fails.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(HelloDownloaderService.class.getName(), started.getComponent().getClassName());
		ServiceController<HelloDownloaderService> service =
				Robolectric.buildService(HelloDownloaderService.class, started).create().startCommand(0, 1);
		// Runs the messages the service posted, so the dialog's views are updated before the
		// caller reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	@Test
	public void theDownloadIsRefusedByTheLicenceAndResumeAsksAgain() {
		// During setup the dialog asks for the download service, which runStartedService then
		// runs.
		DownloaderDialog dialog = Robolectric.buildActivity(DownloaderDialog.class).setup().get();
		ServiceController<HelloDownloaderService> service = runStartedService();
		TextView status = (TextView) dialog.findViewById(R.id.statusText);
		Button pause = (Button) dialog.findViewById(R.id.pauseButton);
		// The first run ends in the unlicensed failure, and the pause button then offers resume
		// rather than pause.
		assertEquals(app.getString(R.string.state_failed_unlicensed), status.getText().toString());
		assertEquals(app.getString(R.string.text_button_resume), pause.getText().toString());

		// The status is cleared so the assertion below can only pass on a fresh report from the
		// second run.
		status.setText("");
		pause.performClick();
		// The click queued a new start. Feeding that intent to the same controller with start id 2
		// delivers a second command to the running service, as the system would.
		service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.state_failed_unlicensed), status.getText().toString());
	}

	@Test
	public void offlineTheAlarmReceiverStartsTheServiceAgainOnlyWhileTheFileIsMissing() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app sees itself as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		DownloaderDialog dialog = Robolectric.buildActivity(DownloaderDialog.class).setup().get();
		runStartedService();
		assertEquals(app.getString(R.string.state_paused_network_unavailable),
				((TextView) dialog.findViewById(R.id.statusText)).getText().toString());

		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The paused service scheduled an alarm. The intent saved in its PendingIntent shows which
		// component the alarm will reach.
		Intent alarm = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(HelloAlarmReceiver.class.getName(), alarm.getComponent().getClassName());
		// Calling onReceive directly stands in for the alarm firing.
		new HelloAlarmReceiver().onReceive(app, alarm);
		assertEquals(HelloDownloaderService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Once the expansion file exists, the same alarm starts no service.
		TestSupport.layExpansionFile();
		new HelloAlarmReceiver().onReceive(app, alarm);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void withTheFileThereItGoesBackToTheLaunchScreen() {
		TestSupport.layExpansionFile();
		DownloaderDialog dialog = Robolectric.buildActivity(DownloaderDialog.class).setup().get();
		// With the file present, the dialog finishes during setup and starts the launch screen
		// without asking for a download.
		assertTrue(dialog.isFinishing());
		assertEquals(HHLaunchScreen.class.getName(),
				shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
