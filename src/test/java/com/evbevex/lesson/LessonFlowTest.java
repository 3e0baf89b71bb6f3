/*
 * Robolectric tests that walk a lesson in LessonDescription, using the shared helpers in Lessons
 * to prepare the course, open parts, click and idle. One test plays the situation video in
 * FullScreen, steps through all eight parts and follows the hand-off to the next lesson or to
 * intro2. Others open each menu entry and save a note, and check that the sound switch is shared
 * across parts. Static fields such as fromLessonComic, purchasedLesson, moveToNextLesson and
 * menuOut carry state between the screens, so each test sets the ones it depends on.
 */
package com.evbevex.lesson;

import static com.evbevex.lesson.Lessons.background;
import static com.evbevex.lesson.Lessons.click;
import static com.evbevex.lesson.Lessons.idle;
import static com.evbevex.lesson.Lessons.next;
import static com.evbevex.lesson.Lessons.part;
import static com.evbevex.lesson.Lessons.shown;
import static com.evbevex.lesson.Lessons.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.FendaVo.English.Main.IntroVedio;
import com.FendaVo.English.Main.R;
import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.help.LessonDetailHelp;
import com.evbevex.notes.Notes;
import com.evbevex.setting.Hello_Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Jobs 21 and 22: a lesson from the comic through its parts, its progress and ends, and its menu (its search: SearchTest). */
@RunWith(RobolectricTestRunner.class)
public class LessonFlowTest {

	@Test
	public void aLessonRunsFromTheComicThroughItsEightPartsToTheNextLesson() throws Exception {
		Application app = Lessons.prepare(false);
		// Marks lesson 2 as bought, so finishing this lesson hands over to lesson 2.
		Hello_Lesson.purchasedLesson = "lesson_2;";
		// Set as if coming from the comic, so the lesson starts with its situation video in
		// FullScreen.
		LessonComic.fromLessonComic = true;
		Intent video = next(Lessons.open());
		FullScreen full = Robolectric.buildActivity(FullScreen.class, video).setup().get();
		SurfaceView surface = (SurfaceView) full.findViewById(R.id.videoLesson);
		// The fake surface holder never calls its callbacks itself, so surfaceCreated is sent by
		// hand to start playback.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface.getHolder());
		}
		// the situation plays to its end: part 1 is done
		idle(Lessons.VIDEO + 200);
		assertTrue(full.isFinishing());
		assertEquals(1, CommonStaticFunction.getLessonProgress(app, 1));

		LessonDescription lesson = Lessons.open(next(full));
		// 1 of 8 parts done: 100 / 8 = 12.5, shown as 12.
		assertEquals(12, ((ProgressBar) lesson.findViewById(R.id.progressLesson)).getProgress());
		// Indexed by part from 0; the first three parts all use the video layout.
		int[] layouts = { R.id.LayLessonVideo, R.id.LayLessonVideo, R.id.LayLessonVideo, R.id.LayRecord,
				R.id.LayWriteIt, R.id.LayNowYouReadIt, R.id.LayNowYouListenIt, R.id.LayBuildYourVoc };
		for (int n = 1; n < 8; n++) {
			assertEquals(CommonStrings.lessonPartText.get(n), text(lesson, R.id.txtLessonPart));
			assertEquals(View.VISIBLE, shown(lesson, layouts[n]));
			// Steps forward through parts 1 to 6, and at part 7 steps back, so the loop ends on
			// part 6.
			click(lesson, n < 7 ? R.id.ButNextPart : R.id.ButPrevPart);
		}
		assertEquals(CommonStrings.lessonPartText.get(6), text(lesson, R.id.txtLessonPart));
		click(lesson, R.id.ButNextPart);
		assertEquals(CommonStrings.lessonPartText.get(7), text(lesson, R.id.txtLessonPart));

		// after the last part the next lesson, bought, opens from the list
		click(lesson, R.id.ButNextPart);
		assertEquals(Hello_Lesson.class.getName(), next(lesson).getComponent().getClassName());
		// The list gets the statics telling it to open lesson 2 at once.
		assertTrue(LessonDescription.moveToNextLesson);
		assertEquals(2, LessonDescription.moveToNextLessonNumber);
		assertTrue(lesson.isFinishing());
	}

	@Test
	public void afterTheLastPartIntro2ComesOnceThenTheList() throws Exception {
		Application app = Lessons.prepare(false);
		// A flag naming intro1 means intro2 is still unseen, so the last part leads to it.
		app.getSharedPreferences("INTROVIDEO2", 0).edit().putString("FlagVideo", "intro1.mp4").commit();
		LessonDescription lesson = part(8);
		click(lesson, R.id.ButNextPart);
		Intent intro = next(lesson);
		assertEquals(IntroVedio.class.getName(), intro.getComponent().getClassName());
		assertEquals("intro2.mp4", intro.getStringExtra("VideoName"));

		// intro2 seen, lesson 2 not bought
		app.getSharedPreferences("INTROVIDEO2", 0).edit().putString("FlagVideo", "intro2.mp4").commit();
		click(lesson, R.id.ButNextPart);
		assertEquals(Hello_Lesson.class.getName(), next(lesson).getComponent().getClassName());
		// With intro2 seen and lesson 2 not bought, the list opens with no lesson queued.
		assertFalse(LessonDescription.moveToNextLesson);

		// previous on the first part leaves the lesson
		lesson = part(1);
		click(lesson, R.id.ButPrevPart);
		assertTrue(lesson.isFinishing());
	}

	/** Opens the menu with its button, as the lesson's top bar does. */
	private static void menu(LessonDescription lesson) {
		click(lesson, R.id.btn_aboutus);
		// Waits for the menu's slide-in before its items are used.
		idle(600);
		assertTrue(CommonStrings.menuOut);
	}

	@Test
	public void theMenuOpensEachPlaceAndTheHelpOfThePart() throws Exception {
		Application app = Lessons.prepare(false);
		final LessonDescription lesson = part(5);
		menu(lesson);
		click(lesson, R.id.help);
		// Help starts only after the menu has been dealt with, so this waits until an intent
		// appears.
		Lessons.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(lesson).peekNextStartedActivity() != null;
			}
		});
		Intent helpIntent = next(lesson);
		assertEquals(LessonDetailHelp.class.getName(), helpIntent.getComponent().getClassName());
		// Part 5 sends index 4, the part's position counted from 0.
		assertEquals(4, helpIntent.getIntExtra("WhichButton", -1));
		// Lets the menu slide back, after which menuOut is false.
		idle(600);
		assertFalse(CommonStrings.menuOut);
		LessonDetailHelp help = Robolectric.buildActivity(LessonDetailHelp.class, helpIntent).setup().get();
		assertEquals(View.VISIBLE, shown(help, R.id.txtHelpNew));
		assertEquals(CommonStrings.localizedList.get(185), text(help, R.id.txtHelpNew));
		assertEquals(View.VISIBLE, shown(help, R.id.layCheckNew));
		// Any touch closes help, and the lesson is told it is returning from help.
		help.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(help.isFinishing());
		assertTrue(LessonDescription.fromHelp);

		menu(lesson);
		click(lesson, R.id.settings);
		assertEquals(Hello_Setting.class.getName(), next(lesson).getComponent().getClassName());
		menu(lesson);
		click(lesson, R.id.contactus);
		Intent mail = next(lesson).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// Lets the menu close before it is opened again.
		idle(600);
		menu(lesson);
		click(lesson, R.id.ACTFLLogo);
		Intent site = next(lesson);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://actfl.org", site.getDataString());

		// the lesson's note is kept, and "view" opens the notes
		menu(lesson);
		click(lesson, R.id.notes);
		Dialog note = ShadowDialog.getLatestDialog();
		((EditText) note.findViewById(R.id.EdtNotesDialog)).setText("Practise the greetings");
		// Runs pending tasks, so the dialog's label can pick up the typed text.
		idle(0);
		assertEquals("Practise the greetings", ((android.widget.TextView) note.findViewById(R.id.txtLessonPartDialog)).getText().toString());
		note.findViewById(R.id.ViewButton).performClick();
		Intent notes = next(lesson);
		assertEquals(Notes.class.getName(), notes.getComponent().getClassName());
		assertEquals(4, notes.getIntExtra("WhichFromLesson", -1));
		// A fresh MainDatabase reads the same file, and an empty prefix matches every note,
		// showing the note was saved before the view.
		MainDatabase db = new MainDatabase(app);
		db.openDB();
		assertTrue(db.getNotesList("", "Date").contains("Practise the greetings"));
		db.CloseDB();

		menu(lesson);
		click(lesson, R.id.lessons);
		assertEquals(Hello_Lesson.class.getName(), next(lesson).getComponent().getClassName());
		assertTrue(lesson.isFinishing());

		// closing the menu in lesson 2 reopens lesson 2
		LessonDescription second = Lessons.open(new Intent(app, LessonDescription.class).putExtra("LessonId", 2));
		menu(second);
		click(second, R.id.restore_btn);
		assertEquals(2, next(second).getIntExtra("LessonId", 1));
	}

	@Test
	public void theSoundSwitchesOffAndOn() throws Exception {
		Application app = Lessons.prepare(false);
		LessonDescription lesson = part(6);
		assertEquals(View.VISIBLE, shown(lesson, R.id.play_on_off_NYR));
		assertEquals(R.drawable.play_on, background(lesson, R.id.play_on_off_NYR));
		click(lesson, R.id.play_on_off_NYR);
		// The choice is saved under "isSoundEnable"; the default of true here means a false result
		// came from the click.
		assertFalse(app.getSharedPreferences("playSounfPref", 0).getBoolean("isSoundEnable", true));
		assertEquals(R.drawable.play_off, background(lesson, R.id.play_on_off_NYR));
		// the choice holds in the other parts
		click(lesson, R.id.Button7);
		assertEquals(R.drawable.play_off, background(lesson, R.id.play_on_off_NYL));
		click(lesson, R.id.play_on_off_NYL);
		assertTrue(app.getSharedPreferences("playSounfPref", 0).getBoolean("isSoundEnable", false));
		assertEquals(R.drawable.play_on, background(lesson, R.id.play_on_off_NYL));
	}
}
