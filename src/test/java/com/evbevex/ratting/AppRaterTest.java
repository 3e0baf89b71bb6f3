/*
 * Checks AppRater.app_launched, where each call stands for one app launch counted in the
 * "apprater" preferences. The tests expect the rate dialog only on the 5th launch and every 5th
 * after it. Its image and message depend on which prompt it is, and the "No" button is hidden only
 * the first time. "Rate now" and "No" set dontshowagain, which ends both prompts and counting; the
 * star bar and "later" do not. Some tests write launch_count directly to skip ahead to a prompt.
 */
package com.evbevex.ratting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.FendaVo.English.Main.R;
import com.FendaVo.English.Main.TestSupport;
import com.TorveRia.CommonStrings;
import com.evbevex.lesson.Hello_Lesson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 25: the rate dialog at the 5th, the 10th and every 5th launch, and its three answers. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	/**
	 * This is the data string expected on the intent started by the stars and by "Rate now".
	 */
	private static final String STORE = "market://details?id=com.FendaVo.English.Main";
	private Activity activity;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		Context app = TestSupport.course("English");
		// A plain Activity hosts the dialogs, and the intents it starts are read through its
		// shadow.
		activity = Robolectric.setupActivity(Activity.class);
		prefs = app.getSharedPreferences("apprater", 0);
	}

	/** One launch of the app: the rate dialog it shows, or null. */
	private Dialog launch() {
		// Without this reset, a launch that shows nothing would return the previous launch's
		// dialog.
		ShadowDialog.reset();
		AppRater.app_launched(activity);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void theLessonListAsksAtItsFifthStart() {
		// The count is stored before the lesson list is built, and building that screen alone must
		// show the rate dialog.
		prefs.edit().putLong("launch_count", 5).commit();
		Robolectric.buildActivity(Hello_Lesson.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(CommonStrings.localizedList.get(186), text(dialog, R.id.txt_title));
		assertEquals(CommonStrings.localizedList.get(124), text(dialog, R.id.btn_rate_now));
	}

	@Test
	public void asksAtTheFifthAndTenthLaunchThenEveryFifth() {
		List<Integer> asked = new ArrayList<Integer>();
		// Thirty launches start from an empty store. Each dialog is closed with "later", and
		// prompts must keep coming, giving "[5, 10, 15, 20, 25, 30]".
		for (int n = 1; n <= 30; n++) {
			Dialog dialog = launch();
			if (dialog == null) {
				continue;
			}
			asked.add(n);
			View no = dialog.findViewById(R.id.btn_no);
			// The resource id is recovered from the background drawable's shadow.
			int image = shadowOf(dialog.findViewById(R.id.lay_rater_main).getBackground()).getCreatedFromResId();
			if (n == 5) {
				// the first time without "No"
				assertEquals(View.GONE, no.getVisibility());
				assertEquals(R.drawable.rating_1, image);
				assertTrue(text(dialog, R.id.txt_msg).startsWith(CommonStrings.localizedList.get(187) + " "
						+ CommonStrings.localizedList.get(188) + "\n"));
			} else {
				assertEquals(View.VISIBLE, no.getVisibility());
			}
			if (n == 10) {
				assertEquals(R.drawable.rating_2, image);
				assertTrue(text(dialog, R.id.txt_msg).startsWith(CommonStrings.localizedList.get(189)));
			}
			if (n == 15) {
				assertEquals(R.drawable.rating_3, image);
				assertTrue(text(dialog, R.id.txt_msg).startsWith(CommonStrings.localizedList.get(191)));
			}
			assertEquals(CommonStrings.localizedList.get(236), text(dialog, R.id.btn_latter));
			dialog.findViewById(R.id.btn_latter).performClick();
			assertFalse(dialog.isShowing());
		}
		assertEquals("[5, 10, 15, 20, 25, 30]", asked.toString());
	}

	@Test
	public void rateNowAndNoEndTheQuestionsTheStarsDoNot() {
		prefs.edit().putLong("launch_count", 10).commit();
		Dialog dialog = launch();
		// The stars open the store and close the dialog, but dontshowagain stays false, so later
		// prompts still come.
		dialog.findViewById(R.id.rating_bar).performClick();
		assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());
		assertFalse(prefs.getBoolean("dontshowagain", false));

		prefs.edit().putLong("launch_count", 15).commit();
		launch().findViewById(R.id.btn_rate_now).performClick();
		assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(prefs.getBoolean("dontshowagain", false));
		prefs.edit().putLong("launch_count", 5).commit();
		// With dontshowagain set, a launch shows nothing and leaves the count at the 5 just
		// written.
		assertNull(launch());
		assertEquals(5, prefs.getLong("launch_count", 0));

		// clear() drops dontshowagain, so "No" is tried from a fresh state. It must start no
		// activity.
		prefs.edit().clear().putLong("launch_count", 10).commit();
		launch().findViewById(R.id.btn_no).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(prefs.getBoolean("dontshowagain", false));
	}
}
