/*
 * Robolectric tests of two custom views in the lesson screen: the MultiDirectionSlidingDrawer that
 * holds the part buttons, and the AutoResizeTextView that shows the reading question. touch sends
 * one MotionEvent to the drawer; tap sends a down and an up, then idles so the open or close
 * animation runs to its end. Each drawer step checks the open state, where the content and handle
 * sit, and the scroll listener's start/end calls.
 */
package com.evbevex.lesson;

import static com.evbevex.lesson.Lessons.idle;
import static com.evbevex.lesson.Lessons.part;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.FendaVo.CustomView.AutoResizeTextView;
import com.FendaVo.CustomView.MultiDirectionSlidingDrawer;
import com.FendaVo.English.Main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The lesson screen's own views: the parts drawer and the fitted reading text (the progress label and word grid: LessonPartsTest). */
@RunWith(RobolectricTestRunner.class)
public class LessonCustomViewsTest {

	private static void touch(View view, int action, float x, float y) {
		// Down time and event time are the same; coordinates are relative to the view that gets
		// the event.
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Recycled after dispatch, since obtained events come from a shared pool.
		event.recycle();
	}

	private static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
		// A second is enough for the drawer's animation to settle.
		idle(1000);
	}

	@Test
	public void theHandleOpensAndClosesThePartsDrawer() {
		Lessons.prepare(false);
		LessonDescription lesson = Lessons.open();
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
		// While the drawer is closed the handle sits at left 0, so its centre is also the drawer
		// coordinate.
		float y = handle.getHeight() / 2f;
		float x = handle.getWidth() / 2f;

		// a tap on the handle slides the parts in from the left
		tap(drawer, x, y);
		assertTrue(drawer.isOpened());
		assertEquals(View.VISIBLE, content.getVisibility());
		// The drawer opens from the left: the content starts at 0, and the handle sits against its
		// right edge.
		assertEquals(0, content.getLeft());
		assertEquals(content.getRight(), handle.getLeft());
		assertEquals("[started, ended]", moves.toString());

		// dragging the handle back to the left closes it
		x = handle.getLeft() + handle.getWidth() / 2f;
		touch(drawer, MotionEvent.ACTION_DOWN, x, y);
		for (int step = 1; step <= 5; step++) {
			// Five steps of 30 px make 150 px; the first move sends "started", and the handle
			// tracks the finger exactly, as the next asserts check.
			touch(drawer, MotionEvent.ACTION_MOVE, x - step * 30, y);
		}
		assertEquals("[started, ended, started]", moves.toString());
		assertEquals((int) x - 150, handle.getLeft() + handle.getWidth() / 2);
		touch(drawer, MotionEvent.ACTION_UP, x - 150, y);
		idle(1000);
		assertFalse(drawer.isOpened());
		assertEquals(View.GONE, content.getVisibility());
		assertEquals(0, handle.getLeft());
		assertEquals("[started, ended, started, ended]", moves.toString());

		// a drag that ends where it began leaves it closed
		x = handle.getWidth() / 2f;
		touch(drawer, MotionEvent.ACTION_DOWN, x, y);
		// Moves out 60 px and back, a net drag of zero.
		touch(drawer, MotionEvent.ACTION_MOVE, x + 60, y);
		touch(drawer, MotionEvent.ACTION_MOVE, x, y);
		touch(drawer, MotionEvent.ACTION_UP, x, y);
		idle(1000);
		assertFalse(drawer.isOpened());

		// choosing a part in the open drawer closes it
		tap(drawer, x, y);
		assertTrue(drawer.isOpened());
		// Button8 chooses a part, which closes the drawer as well.
		lesson.findViewById(R.id.Button8).performClick();
		idle(1000);
		assertFalse(drawer.isOpened());
		assertEquals(0, handle.getLeft());
	}

	/**
	 * The host measures every text alike at any size (one line, 41 px high), so the question is
	 * made not to fit by making its box lower than that line.
	 */
	@Test
	public void theReadQuestionShrinksToFitItsBoxAndNeverGrowsPastItsSizes() {
		Lessons.prepare(false);
		LessonDescription lesson = part(6);
		AutoResizeTextView question = (AutoResizeTextView) lesson.findViewById(R.id.txtReadQuestion);
		// scaledDensity converts sp to px, as setTextSize(sp) does.
		float density = lesson.getResources().getDisplayMetrics().scaledDensity;
		float asked = 17 * density;
		assertTrue(question.getText().length() > 0);
		assertEquals(asked, question.getTextSize(), 0.01f);

		// 30 px is lower than the 41 px line, so the text must shrink.
		question.getLayoutParams().height = 30;
		question.requestLayout();
		idle(100);
		assertTrue(question.getTextSize() < asked);
		// 95 px fits the line again, and the size returns to the asked 17 sp but never grows past
		// it.
		question.getLayoutParams().height = 95;
		question.requestLayout();
		idle(100);
		assertEquals(asked, question.getTextSize(), 0.01f);

		// the lesson's maximum is 50
		question.setTextSize(80);
		assertEquals(50 * density, question.getTextSize(), 0.01f);
	}
}
