package com.evbevex.lesson;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.FendaVo.English.Main.TestSupport;
import com.TorveRia.CommonStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LessonProbeTest {
	@Test
	public void probe() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		com.evbevex.dataBase.MainDatabase db = new com.evbevex.dataBase.MainDatabase(app);
		db.createDatabaseIfNotExists(app);
		db.openDB();
		com.TorveRia.CommonStrings.localizedList = db.getTopFlag();
		db.CloseDB();
		HHLaunchScreen.screenSizePref = app.getSharedPreferences("SCREENSIZE", 0);
		HHLaunchScreen.helpPref = app.getSharedPreferences("HelpPref", 0);
		HHLaunchScreen.helpPref.edit().putString("screens", "12345678").commit();
		TestSupport.layExpansionFile();
		TestSupport.knowMediaDurations();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), LessonDescription.class).putExtra("LessonId", 1);
		LessonDescription l = Robolectric.buildActivity(LessonDescription.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("NEXT " + shadowOf(l).getNextStartedActivity());
		l.findViewById(R.id.Button6).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView q = (TextView) l.findViewById(R.id.txtReadQuestion);
		System.out.println("Q " + q.getText());
		android.view.ViewGroup bl = (android.view.ViewGroup) l.findViewById(R.id.LayLinearBubble);
		System.out.println("bubbles rows " + bl.getChildCount());
		for (int k = 0; k < 8; k++) System.out.println("b" + k + " " + ((Button) l.findViewById(k)).getText());
		l.findViewById(0).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		System.out.println("Q2 " + q.getText() + " score " + ((TextView) l.findViewById(R.id.txtRightQuestion)).getText());
		l.findViewById(R.id.btn_aboutus).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		System.out.println("MENUOUT " + CommonStrings.menuOut);
	}
}
