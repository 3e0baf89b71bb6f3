package com.FendaVo.CustomView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ImageView;

import com.FendaVo.English.Main.R;
import com.evbevex.adaptor.Build_Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TmpLayoutTest {
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
	private static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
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
	public void all() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		a.setContentView(R.layout.lesson_description);
		idle(100);
		MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) a.findViewById(R.id.drawer);
		View handle = a.findViewById(R.id.sliderhandle);
		View content = a.findViewById(R.id.content);
		System.out.println("drawer " + drawer.getWidth() + "x" + drawer.getHeight() + " handle " + handle.getLeft() + "," + handle.getTop() + " " + handle.getWidth() + "x" + handle.getHeight() + " content " + content.getLeft() + " " + content.getWidth());
		final List<String> moves = new ArrayList<String>();
		drawer.setOnDrawerScrollListener(new MultiDirectionSlidingDrawer.OnDrawerScrollListener() {
			public void onScrollStarted() { moves.add("started"); }
			public void onScrollEnded() { moves.add("ended"); }
		});
		float y = handle.getTop() + handle.getHeight() / 2f;
		float x = handle.getLeft() + handle.getWidth() / 2f;
		touch(drawer, MotionEvent.ACTION_DOWN, x, y);
		touch(drawer, MotionEvent.ACTION_UP, x, y);
		idle(1000);
		System.out.println("after tap " + drawer.isOpened() + " " + moves + " handle " + handle.getLeft() + " content " + content.getLeft() + ".." + content.getRight() + " vis " + content.getVisibility());
		x = handle.getLeft() + handle.getWidth() / 2f;
		touch(drawer, MotionEvent.ACTION_DOWN, x, y);
		for (int step = 1; step <= 5; step++) touch(drawer, MotionEvent.ACTION_MOVE, x - step * 30, y);
		System.out.println("mid drag " + moves + " handle " + handle.getLeft());
		touch(drawer, MotionEvent.ACTION_UP, x - 150, y);
		idle(1000);
		System.out.println("after drag " + drawer.isOpened() + " " + moves + " handle " + handle.getLeft() + " vis " + content.getVisibility());
		drawer.animateOpen();
		idle(1000);
		System.out.println("animateOpen " + drawer.isOpened() + " " + moves + " handle " + handle.getLeft());

		TextProgressBar p = (TextProgressBar) a.findViewById(R.id.progressLesson);
		p.setProgress(37); p.setText(37);
		System.out.println("progress texts " + drawnTexts(p));

		AutoResizeTextView q = (AutoResizeTextView) a.findViewById(R.id.txtReadQuestion);
		q.setMaxTextSize(50);
		q.setTextSize(20);
		float asked = q.getTextSize();
		StringBuilder t = new StringBuilder();
		for (int i = 0; i < 30; i++) t.append("Excuse me, where is the station? ");
		q.setText(t);
		idle(100);
		int width = q.getWidth() - q.getCompoundPaddingLeft() - q.getCompoundPaddingRight();
		int height = q.getHeight() - q.getCompoundPaddingTop() - q.getCompoundPaddingBottom();
		StaticLayout layout = new StaticLayout(q.getText(), q.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, q.getLineSpacingMultiplier(), q.getLineSpacingExtra(), true);
		System.out.println("autoresize asked " + asked + " fitted " + q.getTextSize() + " w " + width + " h " + height + " layoutH " + layout.getHeight());
		for (float sz : new float[]{40, 20, 10, 5}) { android.text.TextPaint tp = new android.text.TextPaint(q.getPaint()); tp.setTextSize(sz);
			System.out.println("probe " + sz + " measure " + tp.measureText("abcdefghij") + " h " + new StaticLayout(t.toString(), tp, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getHeight() + " lines " + new StaticLayout(t.toString(), tp, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getLineCount()); }
		q.setText("Hello!");
		idle(100);
		System.out.println("short " + q.getTextSize());

		GridView grid = new GridView(a);
		Build_Image b = new Build_Image(a, new ArrayList<String>(Arrays.asList("hello","1_1","bye","1_2")), new ArrayList<String>(Arrays.asList("adios","1_2","hola","1_1")));
		View cell = b.getView(0, null, grid);
		System.out.println("cell " + b.getCount() + " " + ((TextView) cell.findViewById(R.id.txtText)).getText() + " img " + shadowOf(((ImageView) cell.findViewById(R.id.imgBackGround)).getDrawable()).getCreatedFromResId() + " want " + R.drawable.wl_1_1);
	}
}
