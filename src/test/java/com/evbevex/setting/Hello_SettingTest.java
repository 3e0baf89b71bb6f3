/*
 * Tests Hello_Setting's language list, its course-progress reset and its intro button, with a
 * Spanish course laid out before each test. open is public and static, and RemindersTest also uses
 * it to build the screen. A null language reopens the screen with whatever was stored, as on a
 * later visit. Started activities are read one by one from the application shadow's queue, so each
 * check takes the next intent in order.
 */
package com.evbevex.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.FendaVo.English.Main.IntroVedio;
import com.FendaVo.English.Main.R;
import com.FendaVo.English.Main.TestSupport;
import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.evbevex.lesson.Hello_Lesson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings (jobs 6, 9 and 10): the native language, the course's progress reset and the intro,
 * each from Hello_Setting's own controls, with the course database in Spanish.
 */
@RunWith(RobolectricTestRunner.class)
public class Hello_SettingTest {

	private Application app;
	private SharedPreferences prefs;

	public static Hello_Setting open(Application app, String language) {
		if (language != null) {
			app.getSharedPreferences("preferences", 0).edit().putString("language", language).commit();
		}
		Hello_Setting settings = Robolectric.buildActivity(Hello_Setting.class).setup().get();
		// Idling runs the screen's posted work before the caller looks at its views.
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	@Before
	public void setUp() {
		app = TestSupport.course("Spanish");
		prefs = app.getSharedPreferences("preferences", 0);
	}

	private String nextScreen() {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call sees the
		// next start in order.
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void chooseLanguage() {
		Hello_Setting settings = open(app, null);
		ListView list = settings.getListView();
		// Twelve rows, with Spanish at index 1 showing flag_2.
		assertEquals(12, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Español es mi lengua materna", ((TextView) row.findViewById(R.id.TextRow)).getText().toString());
		assertEquals(R.drawable.flag_2, shadowOf(((ImageView) row.findViewById(R.id.imgSettingRow)).getDrawable()).getCreatedFromResId());

		// the first choice plays intro1
		shadowOf(list).performItemClick(1);
		Intent intro = shadowOf(app).getNextStartedActivity();
		assertEquals(IntroVedio.class.getName(), intro.getComponent().getClassName());
		assertEquals("intro1.mp4", intro.getStringExtra("VideoName"));
		assertEquals("Spanish", prefs.getString("language", ""));
		assertEquals("Configuración", CommonStrings.localizedList.get(24));

		// a later one opens the lessons, for each of the twelve languages
		String[] names = { "English", "Spanish", "Portuguese", "Italian", "German", "French", "Chinese", "Dutch",
				"Hindi", "Japanese", "Russian", "Hungarian" };
		// A language is now stored, so later choices open Hello_Lesson instead of the intro.
		settings = open(app, null);
		assertEquals("Lengua materna", ((TextView) settings.findViewById(R.id.txtLanguageSelect)).getText().toString());
		// its row opens the list on screen, the arrow closes it, and a language picked opens the lessons in it
		View rows = settings.findViewById(R.id.layLanguageRows);
		settings.findViewById(R.id.layForLanguage).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The layout's height shows the rows open (above 0) or closed by the arrow (0). The list
		// is opened again before the loop.
		assertTrue(rows.getHeight() > 0);
		settings.findViewById(R.id.butArrowLanguage).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, rows.getHeight());
		settings.findViewById(R.id.layForLanguage).performClick();
		// The rows follow the order of names, so position i must store names[i]. Entry 24 is in
		// Spanish only for i == 1, and the chosen row's background becomes settings_sel.
		for (int i = 0; i < names.length; i++) {
			shadowOf(settings.getListView()).performItemClick(i);
			assertEquals(Hello_Lesson.class.getName(), nextScreen());
			assertEquals(names[i], prefs.getString("language", ""));
			assertEquals(names[i], CommonStaticFunction.GetSelectedLangage());
			assertEquals(i == 1 ? "Configuración" : "Settings", CommonStrings.localizedList.get(24));
			View chosen = settings.getListView().getAdapter().getView(i, null, settings.getListView());
			assertEquals(R.drawable.settings_sel, shadowOf(chosen.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void resetCourseProgressAfterConfirm() throws Exception {
		// Progress 5 on lesson 3 and a non-updatable (3, 2) are seeded, so the reset can be seen
		// undoing both.
		CommonStaticFunction.resetLessonProgress(app, 3, 5);
		CommonStaticFunction.setUpdatable(app, 3, 2, false);
		Hello_Setting settings = open(app, "Spanish");

		// cancel leaves the progress
		settings.findViewById(R.id.ButResetProgress).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("¿Reiniciar el progreso de todas las lecciones?",
				((TextView) confirm.findViewById(R.id.txt_alert_message)).getText().toString());
		confirm.findViewById(R.id.btn_alert_cancel).performClick();
		assertFalse(confirm.isShowing());
		assertEquals(5, CommonStaticFunction.getLessonProgress(app, 3));

		settings.findViewById(R.id.ButResetProgress).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok).performClick();
		// a spinner shows while the progress is reset, then the second dialog
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != confirm
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txt_alert_message) != null);
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("Se reinició el progreso de todas las lecciones.",
				((TextView) done.findViewById(R.id.txt_alert_message)).getText().toString());
		assertEquals(0, CommonStaticFunction.getLessonProgress(app, 3));
		assertTrue(CommonStaticFunction.IsProgressUpdatable(app, 3, 2));
	}

	@Test
	public void replayIntro() {
		Hello_Setting settings = open(app, "Spanish");
		settings.findViewById(R.id.ButPlayIntroVideo).performClick();
		Intent intro = shadowOf(app).getNextStartedActivity();
		assertEquals(IntroVedio.class.getName(), intro.getComponent().getClassName());
		assertEquals("intro1.mp4", intro.getStringExtra("VideoName"));
		// The replay also sends isplayVideo as "playing"; the first-choice test checks only the
		// video name.
		assertEquals("playing", intro.getStringExtra("isplayVideo"));
	}
}
