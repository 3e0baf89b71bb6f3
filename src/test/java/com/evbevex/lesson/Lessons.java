/*
 * Shared helpers for the lesson tests: prepare puts the app and the static flags into the state a
 * returning user would see, open and part start LessonDescription on lesson 1, and the remaining
 * methods click, idle and read views, backgrounds, private fields and started intents. Every
 * helper that acts on the UI idles the main looper afterwards, so posted work has run before the
 * test asserts.
 */
package com.evbevex.lesson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.TestSupport;
import com.TorveRia.CommonStrings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The state HHLaunchScreen leaves for a lesson, and the lesson opened as LessonComic opens it. */
final class Lessons {
	/** Long enough for the lesson video's five cue times (the last at 6.5 s). */
	static final int VIDEO = 8000;

	/**
	 * Resets every static flag the lesson activities read, so no test sees flags left by another;
	 * spanish picks the course whose native texts are Spanish.
	 */
	static Application prepare(boolean spanish) {
		Application app = TestSupport.course(spanish ? "Spanish" : "English");
		CommonStrings.menuOut = false;
		CommonStrings.hasCompleteCourse = false;
		LessonDescription.fromHelp = false;
		LessonDescription.fromFullScreenVideoClass = false;
		LessonDescription.mStartPlaying = true;
		LessonComic.fromLessonComic = false;
		FullScreen.doneClicked = false;
		Hello_Lesson.purchasedLesson = "";
		HHLaunchScreen.helpPref = app.getSharedPreferences("HelpPref", 0);
		// a returning user: every part's help has been seen
		HHLaunchScreen.helpPref.edit().putString("screens", "12345678").commit();
		TestSupport.layExpansionFile();
		TestSupport.knowMediaDurations();
		// Every media source reports a length of VIDEO ms; tests that need another length replace
		// this provider after calling prepare.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				return new ShadowMediaPlayer.MediaInfo(VIDEO, 0);
			}
		});
		return app;
	}

	/** Lesson 1 as LessonComic's start button opens it. */
	static LessonDescription open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonDescription.class);
		return open(intent.putExtra("LessonId", 1));
	}

	static LessonDescription open(Intent intent) {
		LessonDescription lesson = Robolectric.buildActivity(LessonDescription.class, intent).setup().get();
		// Idling 0 runs the work the activity posted while it was set up.
		idle(0);
		return lesson;
	}

	/** Opens lesson 1 on part n (1 to 8) through its side button. */
	static LessonDescription part(int n) {
		LessonDescription lesson = open();
		// Looks up the side button's id by name, so part(3) clicks the view named "Button3".
		click(lesson, lesson.getResources().getIdentifier("Button" + n, "id", CommonStrings.StringCommonPkg));
		return lesson;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	static void idle(long ms) {
		// Moves the paused looper's clock forward by ms and runs every task due by then; 0 runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits for work on the app's own threads (video preparing, help opening). */
	static void waitFor(Callable<Boolean> done) {
		TestSupport.waitFor(done);
	}

	/** The lesson video prepared, with its play button up, as after playVideo(true). */
	static void videoReady(final Activity lesson) throws Exception {
		final View play = lesson.findViewById(com.FendaVo.English.Main.R.id.ButVideoPlayPlay);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return play.getVisibility() == View.VISIBLE;
			}
		});
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	/** The drawable resource a view shows as its background. */
	static int background(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static Intent next(Activity activity) {
		// Removes and returns the next intent the activity started, or null when it started none.
		return shadowOf(activity).getNextStartedActivity();
	}
}
