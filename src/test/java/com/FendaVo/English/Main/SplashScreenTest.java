/*
 * Tests the splash screen and the CampingAsync campaign task. setUp runs a local HTTP server on a
 * free port and points the static CommonStrings.campaignUrl at it; tearDown stops the server and
 * clears the address, since a static field would otherwise carry over into other tests. Without a
 * saved language the splash waits and then opens the launch screen. With a saved language it
 * fetches the campaign page, shows it in a dialog until closed, and opens the launch screen with
 * Flagg set. Entries logged under the AppCoins tag show whether the wallet step ran.
 */
package com.FendaVo.English.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.TorveRia.CommonStrings;
import com.evbevex.lesson.Hello_Lesson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/** Jobs 1 and 4: the app's start and the campaign page. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	private Application app;
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port; the backlog of 0 leaves the default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] page = "<html><body>Campaign offer</body></html>".getBytes("UTF-8");
			// The length is sent up front, so the body must be exactly these bytes.
			exchange.sendResponseHeaders(200, page.length);
			OutputStream out = exchange.getResponseBody();
			out.write(page);
			out.close();
		});
		server.start();
		// The address uses the port actually bound.
		CommonStrings.campaignUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void tearDown() {
		server.stop(0);
		CommonStrings.campaignUrl = "";
	}

	private void saveLanguage() {
		app.getSharedPreferences("preferences", 0).edit().putString("language", "English").commit();
	}

	@Test
	public void withoutLanguageTheSplashWaitsThenOpensTheLaunchScreen() throws Exception {
		long start = System.currentTimeMillis();
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent started = TestSupport.started();
		// At least 1.5 s of real time passed before the launch screen was started, which is the
		// splash's wait.
		assertTrue(System.currentTimeMillis() - start >= 1500);
		assertEquals(HHLaunchScreen.class.getName(), started.getComponent().getClassName());
		// On this path the launch screen is started without Flagg.
		assertTrue(!started.getBooleanExtra("Flagg", false));
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(splash.isFinishing());
		// no wallet under the host: no POA
		assertTrue(ShadowLog.getLogsForTag("AppCoins").isEmpty());
	}

	@Test
	public void offlineTheSplashOpensTheLaunchScreenWithoutTheCampaignAndAWalletStartsPOA() throws Exception {
		saveLanguage();
		// Installing a package under this name makes it appear present, and the app then writes
		// one log line under the AppCoins tag.
		PackageInfo wallet = new PackageInfo();
		wallet.packageName = "com.appcoins.wallet";
		shadowOf(app.getPackageManager()).installPackage(wallet);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, no campaign page is fetched and no dialog is shown.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(SplashScreen.class).setup();
		Intent started = TestSupport.started();
		assertEquals(HHLaunchScreen.class.getName(), started.getComponent().getClassName());
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(1, ShadowLog.getLogsForTag("AppCoins").size());
	}

	@Test
	public void aServedCampaignPageShowsUntilClosedThenTheLaunchScreenOpensWithFlagg() throws Exception {
		saveLanguage();
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The page is fetched off the main thread, so the test polls until the dialog exists.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView web = (WebView) dialog.findViewById(R.id.webView);
		// The page reaches the WebView through loadDataWithBaseURL and carries the server's body.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Campaign offer"));
		// While the dialog shows, nothing is started.
		assertNull(shadowOf(splash).getNextStartedActivity());

		dialog.findViewById(R.id.cancel).performClick();
		Intent started = TestSupport.started();
		assertEquals(HHLaunchScreen.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("Flagg", false));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withThePageServerDownTheLaunchScreenOpensStraightAway() throws Exception {
		// With the server stopped, the fetch fails.
		server.stop(0);
		saveLanguage();
		Robolectric.buildActivity(SplashScreen.class).setup();
		Intent started = TestSupport.started();
		assertEquals(HHLaunchScreen.class.getName(), started.getComponent().getClassName());
		// set by CampingAsync only, not by the splash's timed wait
		assertTrue(started.getBooleanExtra("Flagg", false));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void notStartGoesOnToTheLessonList() throws Exception {
		// No campaign address, so the task's run depends only on the "NotStart" argument.
		CommonStrings.campaignUrl = "";
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// With "NotStart", the task opens the lesson list and finishes the activity it was given.
		new CampingAsync(app, caller).execute("NotStart");
		Intent started = TestSupport.started();
		assertEquals(Hello_Lesson.class.getName(), started.getComponent().getClassName());
		assertTrue(caller.isFinishing());
	}
}
