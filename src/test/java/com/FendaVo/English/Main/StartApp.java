/*
 * Each loop round builds the activity named by the last started intent and passes that intent to
 * it, so its extras arrive. The round then idles the main looper in 250 ms steps, with short real
 * sleeps so the app's threads make progress. Any dialog that shows is printed and closed, and the
 * round takes the next activity the app started. After each screen, the visible view tree is
 * printed. The run stops once no activity follows, or after eight screens.
 */
package com.FendaVo.English.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.TorveRia.CommonStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command: runs the manifest's launcher activity under the host and follows each screen
 * that the app opens, printing what it shows. System properties choose what is prepared first:
 * sample=true lays the sample expansion file, language=NAME saves a chosen language, campaign=URL
 * sets the campaign address. With nothing prepared it is also the test of the start's plain path.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Boolean.getBoolean is true only when the system property "sample" is set to "true".
		if (Boolean.getBoolean("sample")) {
			TestSupport.layExpansionFile();
			TestSupport.knowMediaDurations();
		}
		String language = System.getProperty("language", "");
		if (!language.equals("")) {
			app.getSharedPreferences("preferences", 0).edit().putString("language", language).commit();
		}
		// An absent property gives an empty address, so the run includes no campaign page.
		CommonStrings.campaignUrl = System.getProperty("campaign", "");

		List<String> screens = new ArrayList<String>();
		Intent next = new Intent(app, SplashScreen.class);
		Activity screen = null;
		// The cap of eight screens ends a run whose screens keep opening one another.
		while (next != null && screens.size() < 8) {
			screen = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			screens.add(screen.getClass().getSimpleName());
			System.out.println("== " + screen.getClass().getSimpleName());
			next = null;
			// at least 4 s of real time: the splash waits 1.5 s on a thread of its own
			long until = System.currentTimeMillis() + 4000;
			// The round waits at least 40 steps and at least until the 4 s deadline, and stops as
			// soon as an activity has been started.
			for (int waited = 0; next == null && (waited < 40 || System.currentTimeMillis() < until); waited++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
				// The real sleep gives the app's threads time; idling only runs what they have
				// already posted.
				Thread.sleep(50);
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					// A user reads the dialog (the campaign page) and closes it.
					System.out.println("   -- dialog");
					print(dialog.getWindow().getDecorView(), "      ");
					View close = dialog.findViewById(R.id.cancel);
					if (close != null) {
						close.performClick();
					} else {
						dialog.dismiss();
					}
				}
				// This takes the started activity off the record, so a later round only sees newer
				// ones.
				next = shadowOf(app).getNextStartedActivity();
			}
			// Printing after the wait means the output shows the screen as its background work
			// left it.
			print(screen.getWindow().getDecorView(), "   ");
		}
		System.out.println("Screens: " + screens);
		// Only the plain run, with neither sample nor language set, makes assertions; other runs
		// just print.
		if (!Boolean.getBoolean("sample") && language.equals("")) {
			assertEquals("SplashScreen", screens.get(0));
			assertEquals("HHLaunchScreen", screens.get(1));
			// Without the expansion file, the launch screen ends showing the button to the
			// downloader.
			assertTrue(screen.findViewById(R.id.butResources).getVisibility() == View.VISIBLE);
		}
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A WebView's text comes from the shadow's record of the data last loaded into it.
		if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
			System.out.println(indent + "WebView: " + shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		// A list's rows are built fresh from its adapter and printed with their index in the
		// indent; the ListView's own child views are then not walked.
		if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list), indent + "[" + i + "] ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
