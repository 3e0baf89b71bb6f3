/*
 * Drives lesson 1 part by part under Robolectric: each test opens LessonDescription through the
 * Lessons helpers, then checks what the part shows, plays, records or scores. Every test first
 * calls Lessons.prepare, which resets the static flags the activities share and makes every media
 * file report a fixed length, so tests do not depend on each other's order; a few tests then
 * replace that length. Time moves only when the main looper is idled, so each click is followed by
 * idling for a set number of milliseconds to let timers, cue times and posted work run. What no
 * view shows is read from private fields by reflection.
 */
package com.evbevex.lesson;

import static com.evbevex.lesson.Lessons.background;
import static com.evbevex.lesson.Lessons.click;
import static com.evbevex.lesson.Lessons.field;
import static com.evbevex.lesson.Lessons.idle;
import static com.evbevex.lesson.Lessons.next;
import static com.evbevex.lesson.Lessons.part;
import static com.evbevex.lesson.Lessons.shown;
import static com.evbevex.lesson.Lessons.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.FendaVo.English.Main.R;
import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.evbevex.adaptor.BuildVocAdapter;
import com.evbevex.adaptor.RecListAdapter;
import com.evbevex.dataBase.MainDatabase;
import com.sellebex.apkExpConstant.CommonValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Jobs 13 to 20: each part of lesson 1 as its user works through it. */
@RunWith(RobolectricTestRunner.class)
public class LessonPartsTest {

	@Test
	public void theSituationPlaysFullScreenWithSeekPauseAndDone() throws Exception {
		Lessons.prepare(false);
		// A 20 s video makes the remaining-time label and the seek jumps easy to trace: after 1 s
		// of play the label reads 20000 − 1000 = 19000 ms as "-0:19".
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				return new ShadowMediaPlayer.MediaInfo(20000, 0);
			}
		});
		// With this flag set, opening the lesson starts FullScreen rather than a lesson part, and
		// the lesson finishes itself, as the two asserts below require.
		LessonComic.fromLessonComic = true;
		LessonDescription lesson = Lessons.open();
		Intent video = next(lesson);
		assertEquals(FullScreen.class.getName(), video.getComponent().getClassName());
		assertTrue(lesson.isFinishing());

		FullScreen full = Robolectric.buildActivity(FullScreen.class, video).setup().get();
		SurfaceHolder holder = ((SurfaceView) full.findViewById(R.id.videoLesson)).getHolder();
		// The fake surface holder never calls its callbacks by itself, so calling surfaceCreated
		// on each one stands in for the window showing the surface; the player only starts from
		// that callback.
		for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) full.findViewById(R.id.videoLesson))
				.getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		MediaPlayer player = full.mediaPlayer;
		assertTrue(player.isPlaying());
		idle(1000);
		assertEquals("-0:19", text(full, R.id.txt_video_time));
		click(full, R.id.ButVideoNext);
		// From 1 s, the next button jumps 7 s ahead to 8 s; the 100 ms tolerance absorbs looper
		// timing.
		assertEquals(8000, player.getCurrentPosition(), 100);
		click(full, R.id.ButVideoPrev);
		// The previous button jumps back 7 s, from 8 s to 1 s.
		assertEquals(1000, player.getCurrentPosition(), 100);
		click(full, R.id.ButVideoPlay);
		assertFalse(player.isPlaying());
		// While paused, the small button shows the play drawable and the large overlay play button
		// is shown; either one resumes play.
		assertEquals(R.drawable.video_play, background(full, R.id.ButVideoPlay));
		assertEquals(View.VISIBLE, shown(full, R.id.ButVideoPlayPlay));
		click(full, R.id.ButVideoPlayPlay);
		assertTrue(player.isPlaying());

		click(full, R.id.But_Video_Done);
		assertTrue(full.isFinishing());
		// doneClicked is static, so prepare clears it before each test.
		assertTrue(FullScreen.doneClicked);
		// back in the lesson, on "Here's How to Write It!"
		lesson = Lessons.open(next(full));
		// The lesson started from FullScreen opens on the part after the video.
		assertEquals("Here's How to Write It!", text(lesson, R.id.txtLessonPart));
	}

	/** The full-screen surface made or gone, as the window shows or leaves the screen. */
	private static void surface(FullScreen full, boolean made) {
		// Stands in for the window: made true calls surfaceCreated on every registered callback,
		// false calls surfaceDestroyed.
		SurfaceView view = (SurfaceView) full.findViewById(R.id.videoLesson);
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			if (made) {
				callback.surfaceCreated(view.getHolder());
			} else {
				callback.surfaceDestroyed(view.getHolder());
			}
		}
	}

	@Test
	public void theFullScreenVideoStopsOnHomeAndPlaysAfreshOnReturnOrNotWithoutItsFile() throws Exception {
		Lessons.prepare(false);
		LessonComic.fromLessonComic = true;
		Intent video = next(Lessons.open());
		FullScreen full = Robolectric.buildActivity(FullScreen.class, video).setup().get();
		MediaPlayer player = full.mediaPlayer;
		// This test keeps prepare's 8 s media length.
		surface(full, true);
		idle(1000);
		// home: the video and its timer stop
		surface(full, false);
		assertFalse(player.isPlaying());
		String time = text(full, R.id.txt_video_time);
		idle(1000);
		// An unchanged label after another second shows that the timer stopped along with the
		// video.
		assertEquals(time, text(full, R.id.txt_video_time));
		// back: the paused player is loaded again and plays from the start
		surface(full, true);
		assertTrue(player.isPlaying());
		// Restarting from the beginning, not resuming at 1 s, is what a position near 0 shows.
		assertEquals(0, player.getCurrentPosition(), 100);

		// no expansion file: the player, told to refuse a start without a video, is not started
		new File(CommonValues.getZipPath(true)).delete();
		full = Robolectric.buildActivity(FullScreen.class, video).setup().get();
		// ASSERT makes the shadow player throw on any call made in an invalid state, so starting a
		// player with no source would fail the test rather than pass silently.
		shadowOf(full.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		surface(full, true);
		idle(1000);
		assertFalse(full.mediaPlayer.isPlaying());
		// The play overlay stays up, so the user can still try again by hand.
		assertEquals(View.VISIBLE, shown(full, R.id.ButVideoPlayPlay));
	}

	@Test
	public void howToWriteItShowsEachSentenceAtItsCueTimeAndTheWholeText() throws Exception {
		Lessons.prepare(false);
		LessonDescription lesson = part(2);
		// Waits for the app's own thread to prepare the video, which ends with the play button
		// shown.
		Lessons.videoReady(lesson);
		click(lesson, R.id.ButVideoPlayPlay);
		assertEquals(View.VISIBLE, shown(lesson, R.id.LayVideoControl));
		// By 700 ms the first cue has passed; by 2200 ms (700 + 1500) the second.
		idle(700);
		assertEquals("Hello, Tom!", text(lesson, R.id.txtLearning));
		idle(1500);
		assertEquals("Good morning!", text(lesson, R.id.txtLearning));

		// the text view: the dialogue lines, the line being spoken highlighted
		click(lesson, R.id.BottomBut2);
		assertEquals(View.INVISIBLE, shown(lesson, R.id.LayLessonVideo));
		TableLayout table = (TableLayout) lesson.findViewById(R.id.tableHowToWrite);
		// The table holds six children, and the second dialogue line is at child 2, not child 1.
		assertEquals(6, table.getChildCount());
		TextView second = (TextView) ((TableRow) table.getChildAt(2)).getChildAt(0);
		assertEquals("Tom: How are you? I am fine, thank you.", second.getText().toString());
		// At about 3.7 s of play the highlight has moved into the second line.
		idle(1500);
		Spanned spoken = (Spanned) second.getText();
		BackgroundColorSpan[] marks = spoken.getSpans(0, spoken.length(), BackgroundColorSpan.class);
		assertEquals(1, marks.length);
		// Exactly one span marks only the sentence being spoken, not the whole line.
		assertEquals("How are you?", spoken.subSequence(spoken.getSpanStart(marks[0]), spoken.getSpanEnd(marks[0])).toString());
	}

	@Test
	public void howToWriteItMarksTheFirstLineWithTheVideoAtItsStart() throws Exception {
		Lessons.prepare(false);
		LessonDescription lesson = part(2);
		Lessons.videoReady(lesson);
		click(lesson, R.id.BottomBut2);
		// the user lets go of the seek bar at its start
		SeekBar bar = (SeekBar) lesson.findViewById(R.id.audioSeekBar);
		// The listener is called directly because the seek bar is never moved, so its progress
		// stays at 0 and the video is taken back to its start.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		idle(100);
		TableLayout table = (TableLayout) lesson.findViewById(R.id.tableHowToWrite);
		// Copying into a SpannedString lets spans be queried whatever text type the view holds.
		Spanned first = new SpannedString(((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText());
		assertEquals("Anna: Hello, Tom! Good morning!", first.toString());
		BackgroundColorSpan[] marks = first.getSpans(0, first.length(), BackgroundColorSpan.class);
		assertEquals(1, marks.length);
		assertEquals("Hello, Tom!", first.subSequence(first.getSpanStart(marks[0]), first.getSpanEnd(marks[0])).toString());
	}

	@Test
	public void getTheMeaningShowsTheTranslationsWithTheLessonsAudio() throws Exception {
		// The Spanish course fills the native-language fields with translations.
		Lessons.prepare(true);
		LessonDescription lesson = part(3);
		Lessons.videoReady(lesson);
		click(lesson, R.id.ButVideoPlayPlay);
		idle(700);
		assertEquals("Hello, Tom!", text(lesson, R.id.txtLearning));
		assertEquals("¡Hola, Tom!", text(lesson, R.id.txtNative));

		click(lesson, R.id.BottomBut2);
		// LessonDescription exposes a list view of its own; this part fills it with one row per
		// dialogue line.
		ListView list = lesson.getListView();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		// Building row 1 straight from the adapter reads both languages without scrolling or
		// laying out the list.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Tom: How are you? I am fine, thank you.", ((TextView) row.findViewById(R.id.txtLanguage)).getText().toString());
		assertEquals("Tom: ¿Cómo estás? Estoy bien, gracias.", ((TextView) row.findViewById(R.id.txtNativeLanguage)).getText().toString());
		// the lesson's audio goes on under the list; its controls pause and play it
		MediaPlayer player = field(lesson, "mp");
		assertTrue(player.isPlaying());
		click(lesson, R.id.ButAudioPlay);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.video_play, background(lesson, R.id.ButAudioPlay));
		click(lesson, R.id.ButAudioPlay);
		assertTrue(player.isPlaying());
	}

	@Test
	public void nowYouSayItRecordsPlaysListsAndDeletes() throws Exception {
		Application app = Lessons.prepare(true);
		LessonDescription lesson = part(4);
		// The phrase starts hidden; BottomBut1 reveals it and BottomBut2 reveals its translation.
		assertEquals(View.INVISIBLE, shown(lesson, R.id.txtLearning1));
		// The next button moves to the second phrase and plays it.
		click(lesson, R.id.ButAudioNext);
		MediaPlayer player = field(lesson, "mp");
		assertTrue(player.isPlaying());
		click(lesson, R.id.BottomBut1);
		assertEquals("Good morning!", text(lesson, R.id.txtLearning1));
		click(lesson, R.id.BottomBut2);
		assertEquals(View.VISIBLE, shown(lesson, R.id.txtNative1));
		assertEquals("¡Buenos días!", text(lesson, R.id.txtNative1));

		click(lesson, R.id.ButStartRecord);
		// under HHEnglishRec in external storage
		File recording = new File(CommonStrings.RecordingPath + "1/2.3gp");
		MediaRecorder recorder = field(lesson, "mRecorder");
		// The shadow recorder reports the path the app gave the recorder, which ties the recording
		// to this phrase's file.
		assertEquals(recording.getPath(), shadowOf(recorder).getOutputPath());
		// While recording, the record button shows the stop drawable; a second click stops and
		// restores it.
		assertEquals(R.drawable.stop_record, background(lesson, R.id.ButStartRecord));
		idle(500);
		click(lesson, R.id.ButStartRecord);
		assertEquals(R.drawable.record, background(lesson, R.id.ButStartRecord));
		// the host's recorder writes nothing: lay the bytes it would have written
		Files.write(recording.toPath(), new byte[] { 1, 2, 3 });
		click(lesson, R.id.ButRecordPlay);
		MediaPlayer playback = field(lesson, "mPlayer");
		assertTrue(playback.isPlaying());
		assertEquals(R.drawable.stop_record, background(lesson, R.id.ButRecordPlay));
		// Idling VIDEO (8000 ms) runs past the 8 s reported length, so playback completes and the
		// button goes back to record_play.
		idle(Lessons.VIDEO);
		assertEquals(R.drawable.record_play, background(lesson, R.id.ButRecordPlay));

		click(lesson, R.id.BottomBut3);
		// The recordings list reuses the buildVocList view, with a RecListAdapter in it.
		ListView list = (ListView) lesson.findViewById(R.id.buildVocList);
		ListAdapter recordings = list.getAdapter();
		assertTrue(recordings instanceof RecListAdapter);
		assertEquals(1, recordings.getCount());
		View row = recordings.getView(0, null, list);
		assertEquals("Good morning!", ((TextView) row.findViewById(R.id.txtRecSentence)).getText().toString());
		// Delete asks first: the first button shows the confirm row, and ButDelete removes the
		// file and the row.
		row.findViewById(R.id.ButRecordDelete).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.LayDelCancel).getVisibility());
		row.findViewById(R.id.ButDelete).performClick();
		idle(0);
		assertFalse(recording.exists());
		assertEquals(0, recordings.getCount());
		// with none left the list closes on the phrase again
		assertEquals(R.drawable.show_recording, background(lesson, R.id.BottomBut3));
		click(lesson, R.id.BottomBut3);
		TextView alert = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt);
		// Asking for the list with no recordings left shows a dialog holding localized string 107.
		assertEquals(CommonStrings.localizedList.get(107), alert.getText().toString());
	}

	@Test
	public void nowYouWriteItMarksAWrongAndARightAnswer() throws Exception {
		Application app = Lessons.prepare(false);
		LessonDescription lesson = part(5);
		assertEquals(View.VISIBLE, shown(lesson, R.id.edtWriteIt));
		assertEquals(View.INVISIBLE, shown(lesson, R.id.txtLearning1));
		EditText answer = (EditText) lesson.findViewById(R.id.edtWriteIt);

		// One wrong word is enough to mark the answer wrong, show the right sentence and vibrate
		// for 500 ms.
		answer.setText("Hello, Tim!");
		click(lesson, R.id.btn_check);
		assertEquals(R.drawable.wrong_icon, background(lesson, R.id.butRightWrong));
		assertEquals(Color.rgb(169, 9, 9), answer.getCurrentTextColor());
		assertEquals("Hello, Tom!", text(lesson, R.id.txtLearning1));
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE)).getMilliseconds());

		// case and punctuation don't count
		answer.setText("hello tom");
		click(lesson, R.id.btn_check);
		assertEquals(R.drawable.right_icon, background(lesson, R.id.butRightWrong));
		assertEquals(Color.rgb(64, 114, 44), answer.getCurrentTextColor());
		// Two seconds after a right answer, the next sentence is loaded but kept hidden and the
		// field is cleared for the next try.
		idle(2000);
		assertEquals("Good morning!", text(lesson, R.id.txtLearning1));
		assertEquals(View.INVISIBLE, shown(lesson, R.id.txtLearning1));
		assertEquals("", answer.getText().toString());
	}

	@Test
	public void nowYouWriteItSettlesOnASmallScreen() throws Exception {
		Application app = Lessons.prepare(false);
		// Stores the screen-size preference under the value the test treats as a small screen; the
		// check must work the same on that layout.
		app.getSharedPreferences("SCREENSIZE", 0).edit().putString("screen", "a").commit();
		LessonDescription lesson = part(4);
		// Reaches part 5 through the next-part button of part 4 rather than through the side
		// button.
		click(lesson, R.id.ButNextPart);
		EditText answer = (EditText) lesson.findViewById(R.id.edtWriteIt);
		answer.setText("Hello, Tim!");
		click(lesson, R.id.btn_check);
		assertEquals(R.drawable.wrong_icon, background(lesson, R.id.butRightWrong));
		answer.setText("hello tom");
		click(lesson, R.id.btn_check);
		assertEquals(R.drawable.right_icon, background(lesson, R.id.butRightWrong));
	}

	@Test
	public void nowYouReadItCountsFiveRightAnswersThenGoesOn() throws Exception {
		Application app = Lessons.prepare(false);
		MainDatabase db = new MainDatabase(app);
		db.openDB();
		// Questions come as pairs of question text and question number, which is why the number is
		// read at indexOf + 1.
		ArrayList<String> questions = db.getPracticeQuestion(11);
		// Each question has eight answer entries, four pairs of option text and flag, with "C"
		// marking the right one; for question 3 with option 2 right, the text is at (3 − 1) × 8 +
		// 2 × 2 = 20 and its flag at 21.
		ArrayList<String> answers = db.getPracticeSolution(11);
		db.CloseDB();
		LessonDescription lesson = part(6);

		// Round 0 answers wrong and rounds 1 to 5 answer right, so six rounds reach 5/5.
		for (int round = 0; round < 6; round++) {
			int number = Integer.parseInt(questions.get(questions.indexOf(text(lesson, R.id.txtReadQuestion)) + 1));
			int right = 0;
			while (!answers.get((number - 1) * 8 + right * 2 + 1).equals("C")) right++;
			// The option buttons have view ids 0 to 3, in the order of the database pairs.
			assertEquals(answers.get((number - 1) * 8 + right * 2), ((Button) lesson.findViewById(right)).getText().toString());
			if (round == 0) {
				// a wrong bubble: nothing counts, the question comes back later
				int wrong = (right + 1) % 4;
				click(lesson, wrong);
				assertEquals(Color.rgb(169, 9, 9), ((Button) lesson.findViewById(wrong)).getCurrentTextColor());
				assertEquals("0/5", text(lesson, R.id.txtRightQuestion));
			} else {
				// A right answer is given through view id right + 4, while the wrong one above is
				// clicked on its own id.
				click(lesson, right + 4);
				assertEquals(round + "/5", text(lesson, R.id.txtRightQuestion));
				assertEquals(((Button) lesson.findViewById(right)).getText().toString(), text(lesson, R.id.txtReadAnswer));
			}
			// Four seconds lets the answer animation finish and the next question appear.
			idle(4000);
		}
		// Finishing the fifth right answer marks one part of lesson 1 as done and moves to the
		// next part's heading.
		assertEquals(1, CommonStaticFunction.getLessonProgress(app, 1));
		assertEquals(CommonStrings.lessonPartText.get(6), text(lesson, R.id.txtLessonPart));
	}

	@Test
	public void nowYouReadItsBubblesStopScrollingWhenTheLessonCloses() throws Exception {
		Application app = Lessons.prepare(false);
		ActivityController<LessonDescription> controller = Robolectric.buildActivity(LessonDescription.class,
				new Intent(app, LessonDescription.class).putExtra("LessonId", 1)).setup();
		// Button6 is the side button of part 6, whose bubbles scroll on a timer.
		click(controller.get(), R.id.Button6);
		idle(100);
		assertNotNull(field(controller.get(), "bubbleScrollTimer"));
		// Destroying the lesson through its full lifecycle is what must clear the timer field.
		controller.pause().stop().destroy();
		// its timer no longer posts scroll ticks to the closed lesson
		assertNull(field(controller.get(), "bubbleScrollTimer"));
	}

	@Test
	public void nowYouListenTakesTheTextHeard() throws Exception {
		Application app = Lessons.prepare(false);
		MainDatabase db = new MainDatabase(app);
		db.openDB();
		// position indexes this list to give the sentence being played.
		ArrayList<String> sentences = db.getLearningLanguageShort(11);
		db.CloseDB();
		LessonDescription lesson = part(7);
		MediaPlayer player = field(lesson, "mp");
		assertTrue(player.isPlaying());
		assertEquals("0/5", text(lesson, R.id.txtRightListen));

		int[] bricks = { R.id.butText1, R.id.butText2, R.id.butText3, R.id.butText4 };
		int right = 0;
		while (!text(lesson, bricks[right]).equals(sentences.get(lesson.position))) right++;
		int wrong = bricks[(right + 1) % 4];
		click(lesson, wrong);
		assertEquals("0/5", text(lesson, R.id.txtRightListen));
		assertEquals(Color.rgb(169, 9, 9), ((Button) lesson.findViewById(wrong)).getCurrentTextColor());
		// the bricks fall and the next sentence is heard
		idle(2500);
		right = 0;
		while (!text(lesson, bricks[right]).equals(sentences.get(lesson.position))) right++;
		// The click is not followed by idling, so the score and colour are read as the click
		// leaves them.
		lesson.findViewById(bricks[right]).performClick();
		assertEquals("1/5", text(lesson, R.id.txtRightListen));
		assertEquals(Color.rgb(64, 114, 44), ((Button) lesson.findViewById(bricks[right])).getCurrentTextColor());
	}

	/** The texts a view draws. */
	private static List<String> drawnTexts(View view) {
		// Collects only the String form of drawText, which is the call the progress label is
		// checked through.
		final List<String> texts = new ArrayList<String>();
		// The view must already have been laid out, since createBitmap rejects a width or height
		// of 0.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}

	@Test
	public void buildYourVocabularyOpensAMarkedWordsGridAndCountsThePart() throws Exception {
		Application app = Lessons.prepare(true);
		LessonDescription lesson = part(8);
		// Before the part counts, the progress label draws 0%.
		assertTrue(drawnTexts(lesson.progressLesson).contains("0%"));
		ListView list = (ListView) lesson.findViewById(R.id.buildVocList);
		BuildVocAdapter words = (BuildVocAdapter) list.getAdapter();
		assertEquals(3, words.getCount());
		View row = words.getView(0, null, list);
		TextView sentence = (TextView) row.findViewById(R.id.textViewVocRow);
		assertEquals("Hello, Tom!", sentence.getText().toString());
		// Each row's word grid stays gone until a marked word is tapped.
		assertEquals(View.GONE, row.findViewById(R.id.GridVocView).getVisibility());

		Spanned marked = (Spanned) sentence.getText();
		ClickableSpan[] links = marked.getSpans(0, marked.length(), ClickableSpan.class);
		assertEquals(1, links.length);
		assertEquals("Hello", marked.subSequence(marked.getSpanStart(links[0]), marked.getSpanEnd(links[0])).toString());
		// Calling the span's onClick stands in for tapping the marked word.
		links[0].onClick(sentence);
		idle(0);
		// ExpendRow records which row is open, here row 0.
		assertEquals(0, lesson.ExpendRow);
		// The row is built again because the grid's visibility is set when the adapter next builds
		// the row.
		GridView grid = (GridView) words.getView(0, null, list).findViewById(R.id.GridVocView);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// each word of list 1 with its picture and translation
		assertEquals(4, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(3, null, grid);
		assertEquals("thank you\ngracias", ((TextView) cell.findViewById(R.id.txtText)).getText().toString());
		ImageView picture = (ImageView) cell.findViewById(R.id.imgBackGround);
		assertEquals(R.drawable.wl_1_4, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// one of the eight parts done, on the progress label too
		assertEquals(1, CommonStaticFunction.getLessonProgress(app, 1));
		// One of eight parts is 100 / 8 = 12.5%, which the label shows as 12%.
		assertTrue(drawnTexts(lesson.progressLesson).contains("12%"));
		// Opening word list 1 removes "WL 1" from TotalLinks and leaves the other lists in it.
		assertFalse(lesson.TotalLinks.contains("WL 1"));
		assertTrue(lesson.TotalLinks.contains("WL 2"));
	}
}
