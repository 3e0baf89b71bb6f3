package com.FendaVo.CustomView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.FendaVo.English.Main.TestSupport;
import com.TorveRia.CommonStrings;
import com.evbevex.adaptor.Build_Image;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.lesson.LessonDescription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The lesson screen's own views: the parts drawer, the progress label, the fitted reading text and the word grid. */
@RunWith(RobolectricTestRunner.class)
public class LessonCustomViewsTest {

	private Application app;
	private LessonDescription lesson;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		CommonStrings.flagEng = CommonStrings.flagChi = CommonStrings.flagFre = CommonStrings.flagGer = false;
		CommonStrings.flagIta = CommonStrings.flagPor = CommonStrings.flagDut = CommonStrings.flagHin = false;
		CommonStrings.flagJpn = CommonStrings.flagRus = CommonStrings.flagHun = false;
		CommonStrings.flagSpa = true;
		TestSupport.layExpansionFile();
		TestSupport.knowMediaDurations();
		MainDatabase db = new MainDatabase(app);
		db.createDatabaseIfNotExists(app);
		db.openDB();
		CommonStrings.localizedList = db.getTopFlag();
		db.CloseDB();
		HHLaunchScreen.screenSizePref = app.getSharedPreferences("SCREENSIZE", 0);
		HHLaunchScreen.helpPref = app.getSharedPreferences("HelpPref", 0);
		HHLaunchScreen.helpPref.edit().putString("screens", "12345678").commit();
		Intent intent = new Intent(app, LessonDescription.class).putExtra("LessonId", 1);
		lesson = Robolectric.buildActivity(LessonDescription.class, intent).setup().get();
		idle(100);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The texts a view draws. */
	private static List<String> drawnTexts(View view) {
		final List<String> texts = new ArrayList<String>();
		view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		});
		return texts;
	}

	@Test
	public void theHandleOpensAndClosesThePartsDrawer() {
		MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) lesson.findViewById(R.id.drawer);
		View handle = lesson.findViewById(R.id.sliderhandle);
		View content = lesson.findViewById(R.id.content);
		final List<String> moves = new ArrayList<String>();
		drawer.setOnDrawerScrollListener(new MultiDirectionSlidingDrawer.OnDrawerScrollListener() {
			public void onScrollStarted() {
				moves.add("started");
			}

			public void onScrollEnded() {
				moves.add("ended");
			}
		});
		assertFalse(drawer.isOpened());
		assertEquals(View.GONE, content.getVisibility());
		float y = handle.getTop() + handle.getHeight() / 2f;

		// a tap on the handle slides the parts in from the left
		float x = handle.getLeft() + handle.getWidth() / 2f;
		touch(drawer, MotionEvent.ACTION_DOWN, x, y);
		touch(drawer, MotionEvent.ACTION_UP, x, y);
		idle(1000);
		assertTrue(drawer.isOpened());
		assertEquals(View.VISIBLE, content.getVisibility());
		assertEquals(content.getRight(), handle.getLeft());
		assertEquals(0, content.getLeft());
		assertEquals("[started, ended]", moves.toString());

		// dragging the handle back to the left closes it
		x = handle.getLeft() + handle.getWidth() / 2f;
		touch(drawer, MotionEvent.ACTION_DOWN, x, y);
		for (int step = 1; step <= 5; step++) {
			touch(drawer, MotionEvent.ACTION_MOVE, x - step * 30, y);
		}
		assertEquals("[started, ended, started]", moves.toString());
		touch(drawer, MotionEvent.ACTION_UP, x - 150, y);
		idle(1000);
		assertFalse(drawer.isOpened());
		assertEquals(View.GONE, content.getVisibility());
		assertEquals(0, handle.getLeft());
		assertEquals("[started, ended, started, ended]", moves.toString());

		// a short drag that goes back where it started leaves it as it was
		x = handle.getWidth() / 2f;
		touch(drawer, MotionEvent.ACTION_DOWN, x, y);
		touch(drawer, MotionEvent.ACTION_MOVE, x + 60, y);
		touch(drawer, MotionEvent.ACTION_MOVE, x, y);
		touch(drawer, MotionEvent.ACTION_UP, x, y);
		idle(1000);
		assertFalse(drawer.isOpened());

		// choosing a part from the open drawer closes it
		touch(drawer, MotionEvent.ACTION_DOWN, x, y);
		touch(drawer, MotionEvent.ACTION_UP, x, y);
		idle(1000);
		assertTrue(drawer.isOpened());
		lesson.findViewById(R.id.Button8).performClick();
		idle(1000);
		assertFalse(drawer.isOpened());
		assertEquals(0, handle.getLeft());
	}

	@Test
	public void aWordOfBuildYourVocabularyOpensItsGridAndCountsTheProgress() {
		lesson.findViewById(R.id.Button8).performClick();
		idle(500);
		assertTrue(drawnTexts(lesson.progressLesson).contains("0%"));
		ListView list = (ListView) lesson.findViewById(R.id.buildVocList);
		TextView sentence = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textViewVocRow);
		assertEquals("Hello, Tom!", sentence.getText().toString());
		ClickableSpan[] links = ((Spanned) sentence.getText()).getSpans(0, sentence.length(), ClickableSpan.class);
		links[0].onClick(sentence);
		idle(500);

		GridView grid = (GridView) list.getAdapter().getView(0, null, list).findViewById(R.id.GridVocView);
		assertEquals(View.VISIBLE, grid.getVisibility());
		Build_Image words = (Build_Image) grid.getAdapter();
		assertEquals(4, words.getCount());
		View cell = words.getView(3, null, grid);
		assertEquals("thank you\ngracias", ((TextView) cell.findViewById(R.id.txtText)).getText().toString());
		ImageView picture = (ImageView) cell.findViewById(R.id.imgBackGround);
		assertEquals(R.drawable.wl_1_4, shadowOf(picture.getDrawable()).getCreatedFromResId());
		// the part is done: one of eight parts
		assertTrue(drawnTexts(lesson.progressLesson).contains("12%"));
	}

	/**
	 * The host measures every text alike at any size (one line, 41 px high), so a question is
	 * made not to fit by making its box lower than that line.
	 */
	@Test
	public void theReadQuestionShrinksToFitItsBoxAndNeverGrowsPastItsSizes() {
		lesson.findViewById(R.id.Button6).performClick();
		idle(500);
		AutoResizeTextView question = (AutoResizeTextView) lesson.findViewById(R.id.txtReadQuestion);
		float density = lesson.getResources().getDisplayMetrics().scaledDensity;
		float asked = 17 * density;
		assertTrue(question.getText().length() > 0);
		assertEquals(asked, question.getTextSize(), 0.01f);

		question.getLayoutParams().height = 30;
		question.requestLayout();
		idle(100);
		assertTrue(question.getTextSize() < asked);
		question.getLayoutParams().height = 95;
		question.requestLayout();
		idle(100);
		assertEquals(asked, question.getTextSize(), 0.01f);

		// the lesson's maximum is 50
		question.setTextSize(80);
		assertEquals(50 * density, question.getTextSize(), 0.01f);
	}
}
