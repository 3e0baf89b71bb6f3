/*
 * Robolectric tests of the lesson list activity Hello_Lesson and the LessonComic screen it opens.
 * setUp lays the English course and clears the static LessonDescription.moveToNextLesson, which
 * would otherwise make a new list jump straight to a lesson. fromLaunchScreen reaches the list the
 * way the app does, through HHLaunchScreen, while lessons builds it straight from an intent. row,
 * text and click read adapter rows and simulate item taps, returning whatever activity the tap
 * started. The tests cover the rows and the part buttons, locks driven by the "lessonPurchased"
 * preference, the comic's typed text and its hand-off to LessonDescription, automatic opening,
 * help, and the bottom buttons.
 */
package com.evbevex.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.FendaVo.English.Main.TestSupport;
import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.evbevex.help.LessonHelp;
import com.evbevex.notes.Notes;
import com.evbevex.setting.Hello_Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Jobs 11 and 12: the lesson list, its locks, help and buttons, and the lesson comic. */
@RunWith(RobolectricTestRunner.class)
public class Hello_LessonTest {

	private Application app;

	@Before
	public void setUp() {
		app = TestSupport.course("English");
		// Static, so a value left by an earlier test would carry over into this one.
		LessonDescription.moveToNextLesson = false;
	}

	/** The app's way in: HHLaunchScreen, with the course laid and a language saved, opens the list. */
	private Hello_Lesson fromLaunchScreen() throws Exception {
		// The launch screen needs the expansion file and media lengths in place before it moves
		// on.
		TestSupport.layExpansionFile();
		TestSupport.knowMediaDurations();
		// With a language already saved, the launch screen goes on to the list, as the assertion
		// below checks.
		app.getSharedPreferences("preferences", 0).edit().putString("language", "English").commit();
		Robolectric.buildActivity(HHLaunchScreen.class).setup();
		Intent next = TestSupport.started();
		assertEquals(Hello_Lesson.class.getName(), next.getComponent().getClassName());
		// Built from the launch screen's own intent, so any extras it set reach the list.
		return Robolectric.buildActivity(Hello_Lesson.class, next).setup().get();
	}

	/** The list opened by the intent (by default a plain one), on the state HHLaunchScreen leaves. */
	private Hello_Lesson lessons(Intent intent) {
		// A null intent means a plain list with no extras, so nothing opens automatically.
		if (intent == null) {
			intent = new Intent(app, Hello_Lesson.class);
		}
		return Robolectric.buildActivity(Hello_Lesson.class, intent).setup().get();
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, so what is read does not depend
		// on recycled views.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static Intent click(Activity activity, int position) {
		ListView list = ((Hello_Lesson) activity).getListView();
		list.performItemClick(row(list, position), position, position);
		// Returns null when the tap started nothing, which is how a locked lesson shows up in
		// these tests; reading the intent also removes it from the queue.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theListShowsEachPartsLessonsAndTheProgress() throws Exception {
		// Lesson 1 is given 4 parts done, which the row's progress bar must then show.
		CommonStaticFunction.resetLessonProgress(app, 1, 4);
		Hello_Lesson lessons = fromLaunchScreen();
		ListView list = lessons.getListView();

		// Part 1 holds two lessons: lesson 1 is open, with no price tag, and lesson 2 is locked
		// and tagged.
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("Lesson 1", text(first, R.id.txtLessonNo));
		assertEquals("Greetings", text(first, R.id.txtLessonName));
		assertEquals(4, ((ProgressBar) first.findViewById(R.id.LessonProgressBar)).getProgress());
		assertEquals(View.GONE, first.findViewById(R.id.butPriceTag).getVisibility());
		assertEquals("Introductions", text(row(list, 1), R.id.txtLessonName));
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.butPriceTag).getVisibility());
		// 4 of the 4 lessons' 32 parts.
		assertEquals("Course Progress 12%", text(lessons.getWindow().getDecorView(), R.id.txtCourseProgress));

		// Each part button refills the list with that part's lessons only.
		lessons.findViewById(R.id.ButPart2).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Lesson 3", text(row(list, 0), R.id.txtLessonNo));
		assertEquals("At the Café", text(row(list, 0), R.id.txtLessonName));
		lessons.findViewById(R.id.ButPart3).performClick();
		assertEquals("Directions", text(row(list, 0), R.id.txtLessonName));
		// The list is the main screen and counts the app's launches.
		assertEquals(2L, app.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
	}

	@Test
	public void anOpenLessonGoesThroughTheComicIntoTheLesson() throws Exception {
		Hello_Lesson lessons = fromLaunchScreen();
		Intent comicIntent = click(lessons, 0);
		assertEquals(LessonComic.class.getName(), comicIntent.getComponent().getClassName());
		// Cleared so lesson 1 counts as never typed and the comic types it out.
		app.getSharedPreferences("Typewritter", 0).edit().clear().commit();
		LessonComic comic = Robolectric.buildActivity(LessonComic.class, comicIntent).setup().get();

		View layComic = comic.findViewById(R.id.layComic);
		assertNotNull(((BitmapDrawable) layComic.getBackground()).getBitmap());
		// Tapping the comic reveals the lesson panel beneath it.
		layComic.performClick();
		assertEquals(View.VISIBLE, comic.findViewById(R.id.layLesson).getVisibility());
		View start = comic.findViewById(R.id.imgAppStart);
		TextView number = (TextView) comic.findViewById(R.id.txtLesson);
		// Typed out: one character every 50 ms after a second.
		assertEquals("", number.getText().toString());
		// The start button gets its listener only once typing is done, so this waits for the full
		// text.
		TestSupport.waitFor(() -> start.hasOnClickListeners());
		// The flag is written false after typing, so lesson 1 will not be typed again.
		assertFalse(app.getSharedPreferences("Typewritter", 0).getBoolean("lesson1", true));
		assertEquals("Lesson 1", number.getText().toString());
		assertEquals("Greetings", text(comic.getWindow().getDecorView(), R.id.txtLessonName));
		assertEquals("In this lesson you will learn:", text(comic.getWindow().getDecorView(), R.id.txtAfterLesson));
		TableLayout table = (TableLayout) comic.findViewById(R.id.myTableLayout);
		// One table row per "you will learn" item; the third row's second cell holds its text.
		assertEquals(3, table.getChildCount());
		assertEquals("Ask how someone is", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(1)).getText().toString());

		start.performClick();
		Intent lessonIntent = shadowOf(comic).getNextStartedActivity();
		assertEquals(LessonDescription.class.getName(), lessonIntent.getComponent().getClassName());
		assertEquals(1, lessonIntent.getIntExtra("LessonId", 0));
		// The static flag tells LessonDescription the user came from the comic; LessonDescription
		// clears it once it starts the video.
		assertTrue(LessonComic.fromLessonComic);
		// The lesson opens on its situation video, full screen on the way in from the comic.
		Activity lesson = Robolectric.buildActivity(LessonDescription.class, lessonIntent).setup().get();
		Intent video = shadowOf(lesson).getNextStartedActivity();
		assertEquals(FullScreen.class.getName(), video.getComponent().getClassName());
		assertEquals(1, video.getIntExtra("lessonOrder", 0));
		assertFalse(LessonComic.fromLessonComic);
	}

	@Test
	public void aComicLeftWhileTypingIsTypedOutAndStartsTheLessonOnReturn() throws Exception {
		app.getSharedPreferences("Typewritter", 0).edit().clear().commit();
		// A plain list is tapped on lesson 1, and the comic is built from the intent that tap
		// produced.
		ActivityController<LessonComic> controller = Robolectric.buildActivity(LessonComic.class, click(lessons(null), 0)).setup();
		LessonComic comic = controller.get();
		comic.findViewById(R.id.layComic).performClick();
		TextView number = (TextView) comic.findViewById(R.id.txtLesson);
		// Waits until typing has begun, so leaving happens mid-way.
		TestSupport.waitFor(() -> number.length() > 0);
		// home in the middle of the typing, then back
		controller.pause().stop().restart().resume();
		View start = comic.findViewById(R.id.imgAppStart);
		TestSupport.waitFor(() -> start.hasOnClickListeners());
		assertFalse(app.getSharedPreferences("Typewritter", 0).getBoolean("lesson1", true));
		assertEquals("Lesson 1", number.getText().toString());
		start.performClick();
		assertEquals(LessonDescription.class.getName(), shadowOf(comic).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void onlyLessonOneAndTheLessonsThePurchaseRecordNamesOpen() throws Exception {
		// No purchase record at all: only lesson 1 opens.
		app.getSharedPreferences("preferences", 0).edit().remove("lessonPurchased").commit();
		Hello_Lesson lessons = lessons(null);
		assertNull(click(lessons, 1));
		assertEquals(LessonComic.class.getName(), click(lessons, 0).getComponent().getClassName());

		// The record lists lessons as semicolon-ended names; this one unlocks lesson 3 and nothing
		// else.
		app.getSharedPreferences("preferences", 0).edit().putString("lessonPurchased", "lesson_3;").commit();
		lessons = lessons(null);
		assertFalse(CommonStrings.hasCompleteCourse);
		assertNull(click(lessons, 1));
		// Lesson 3 is the first row of part 2.
		lessons.findViewById(R.id.ButPart2).performClick();
		assertEquals(3, click(lessons, 0).getIntExtra("LessonId", 0));

		// An earlier user's record owns the whole course.
		app.getSharedPreferences("preferences", 0).edit().putString("lessonPurchased", "OldUser;").commit();
		lessons = lessons(null);
		// Any record other than lesson names sets hasCompleteCourse, which unlocks every lesson
		// and hides the price tags.
		assertTrue(CommonStrings.hasCompleteCourse);
		assertEquals(2, click(lessons, 1).getIntExtra("LessonId", 0));
		lessons.findViewById(R.id.ButPart3).performClick();
		assertEquals(View.GONE, row(lessons.getListView(), 0).findViewById(R.id.butPriceTag).getVisibility());
		assertEquals(4, click(lessons, 0).getIntExtra("LessonId", 0));
	}

	@Test
	public void theLessonGivenByTheIntroOrAFinishedLessonOpensAtOnce() throws Exception {
		Intent fromIntro = new Intent(app, Hello_Lesson.class);
		fromIntro.putExtra("LessonId", 1);
		fromIntro.putExtra("LessonName", "Greetings");
		fromIntro.putExtra("Description", new String[] { "Say hello and goodbye" });
		// An intent carrying LessonId makes the list open the comic at once, passing on the name
		// and description and a "Lesson n" label.
		Intent comic = shadowOf(lessons(fromIntro)).getNextStartedActivity();
		assertEquals(LessonComic.class.getName(), comic.getComponent().getClassName());
		assertEquals(1, comic.getIntExtra("LessonId", 0));
		assertEquals("Lesson 1", comic.getStringExtra("LessonNoToShow"));
		assertEquals("Say hello and goodbye", comic.getStringArrayExtra("Description")[0]);

		// A finished lesson asks for lesson 2 through these statics; the list reads lesson 2's
		// name and three descriptions itself.
		LessonDescription.moveToNextLesson = true;
		LessonDescription.moveToNextLessonNumber = 2;
		comic = shadowOf(lessons(null)).getNextStartedActivity();
		assertEquals(2, comic.getIntExtra("LessonId", 0));
		assertEquals("Lesson 2", comic.getStringExtra("LessonNoToShow"));
		assertEquals("Introductions", comic.getStringExtra("LessonName"));
		assertEquals(3, comic.getStringArrayExtra("Description").length);
		// The flag is cleared once used, so the next plain list opens nothing.
		assertFalse(LessonDescription.moveToNextLesson);
		assertNull(shadowOf(lessons(null)).getNextStartedActivity());
	}

	@Test
	public void theHelpOverlayOpensAndClosesOnATouch() throws Exception {
		Hello_Lesson lessons = lessons(null);
		lessons.findViewById(R.id.ButHelp).performClick();
		Intent help = shadowOf(lessons).getNextStartedActivity();
		assertEquals(LessonHelp.class.getName(), help.getComponent().getClassName());
		// "WhichClass" tells the shared help screen which overlay to show.
		assertEquals("Lesson", help.getStringExtra("WhichClass"));

		Activity overlay = Robolectric.buildActivity(LessonHelp.class, help).setup().get();
		assertEquals("Go to Part 1", text(overlay.getWindow().getDecorView(), R.id.txtHelpLessonPart1));
		assertEquals("Tap to start the lesson", text(overlay.getWindow().getDecorView(), R.id.txtHelpLessonStart));
		assertFalse(overlay.isFinishing());
		long now = SystemClock.uptimeMillis();
		// A single down event anywhere is enough to close the overlay.
		overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(overlay.isFinishing());
	}

	@Test
	public void theButtonsOpenSettingsNotesAndTheMail() throws Exception {
		Hello_Lesson lessons = lessons(null);
		assertEquals("Settings", ((TextView) lessons.findViewById(R.id.ButSetting)).getText().toString());
		lessons.findViewById(R.id.ButSetting).performClick();
		assertEquals(Hello_Setting.class.getName(), shadowOf(lessons).getNextStartedActivity().getComponent().getClassName());
		lessons.findViewById(R.id.ButNotes).performClick();
		assertEquals(Notes.class.getName(), shadowOf(lessons).getNextStartedActivity().getComponent().getClassName());
		lessons.findViewById(R.id.ButContactUs).performClick();
		Intent chooser = shadowOf(lessons).getNextStartedActivity();
		// Contact goes through a chooser that wraps the ACTION_SEND intent.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}
}
