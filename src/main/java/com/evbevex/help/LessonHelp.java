/*
 * Shows a help overlay for the lesson screen, chosen by the WhichClass extra of the launching
 * intent. onCreate sets the lesson_help layout only when WhichClass equals "Lesson" in any case;
 * it then reads the display size, binds the views and fills their text. For any other value no
 * content view is set. Any touch closes the activity. Text size follows the stored screen class a,
 * b or c, and the labels come from the shared localized string list.
 */
package com.evbevex.help;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;

public class LessonHelp extends Activity {

	private Typeface font = null;
	private TextView txtHelpMenu = null, txtHelpCourseProgress = null,txtHelpNote=null,
			txtHelpLessonPart1 = null, txtHelpLessonPart2 = null,
			txtHelpLessonPart3 = null, txtHelpLessonDesc = null,
			txtHelpLessonStart = null;
	private RelativeLayout layHelp1 = null, layHelp2 = null, layHelp3 = null,
			layHelp4a = null, layHelp4b = null, layHelp4c = null,
			layHelp5Progress = null, layHelp6 = null;
	private String WhichClass = "";
	private int WhichButton = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which onCreate calls later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		font = Typeface.createFromAsset(getAssets(), "Franklin Gothic Medium.ttf");

		Bundle extras = getIntent().getExtras();

		// Without extras, WhichClass stays empty and no layout is loaded.
		if (extras != null) {
			WhichClass = extras.getString("WhichClass");
			WhichButton = extras.getInt("WhichButton", 0);
		}

		if (WhichClass.equalsIgnoreCase("Lesson")) {
			setContentView(R.layout.lesson_help);
			// Display width and height in pixels from the default display, stored in the fields
			// declared further down.
			screen_width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			screen_height = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
			
			intialiseViewForLesson();
			// A failure while filling the text is caught here, so the overlay still shows with
			// whatever was set before the exception.
			try {
				setTextForLesson();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must run after setContentView(R.layout.lesson_help); before that, findViewById finds none of
	 * these views.
	 */
	private void intialiseViewForLesson() {
		layHelp1 = (RelativeLayout) findViewById(R.id.layHelp1);
		layHelp2 = (RelativeLayout) findViewById(R.id.layHelp2);
		layHelp4a = (RelativeLayout) findViewById(R.id.layHelp4a);
		layHelp4b = (RelativeLayout) findViewById(R.id.layHelp4b);
		layHelp4c = (RelativeLayout) findViewById(R.id.layHelp4c);
		layHelp5Progress = (RelativeLayout) findViewById(R.id.layHelp5Progress);
		layHelp6 = (RelativeLayout) findViewById(R.id.layHelp6);

		txtHelpMenu = (TextView) findViewById(R.id.txtHelpMenu);
		txtHelpCourseProgress = (TextView) findViewById(R.id.txtHelpCourseProgress);
		txtHelpLessonPart1 = (TextView) findViewById(R.id.txtHelpLessonPart1);
		txtHelpLessonPart2 = (TextView) findViewById(R.id.txtHelpLessonPart2);
		txtHelpLessonPart3 = (TextView) findViewById(R.id.txtHelpLessonPart3);
		txtHelpLessonDesc = (TextView) findViewById(R.id.txtHelpLessonDesc);
		txtHelpLessonStart = (TextView) findViewById(R.id.txtHelpLessonStart);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch closes the screen, and the event is still passed on to the views afterwards.
		finish();
		return super.dispatchTouchEvent(ev);
	}

	int screen_width, screen_height;

	private void setTextForLesson() {
		// Sets all seven labels to the same size for the stored screen class: 10 for "a", 13 for
		// "b", 14 for "c"; other values keep the layout sizes.
		if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("a"))
		{
			txtHelpMenu.setTextSize(10);
			txtHelpCourseProgress.setTextSize(10);
			txtHelpLessonPart1.setTextSize(10);
			txtHelpLessonPart2.setTextSize(10);
			txtHelpLessonPart3.setTextSize(10);
			txtHelpLessonDesc.setTextSize(10);
			txtHelpLessonStart.setTextSize(10);
		}
		
		else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("b"))
		{
			txtHelpMenu.setTextSize(13);
			txtHelpCourseProgress.setTextSize(13);
			txtHelpLessonPart1.setTextSize(13);
			txtHelpLessonPart2.setTextSize(13);
			txtHelpLessonPart3.setTextSize(13);
			txtHelpLessonDesc.setTextSize(13);
			txtHelpLessonStart.setTextSize(13);
		}
		else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("c"))
		{
			txtHelpMenu.setTextSize(14);
			txtHelpCourseProgress.setTextSize(14);
			txtHelpLessonPart1.setTextSize(14);
			txtHelpLessonPart2.setTextSize(14);
			txtHelpLessonPart3.setTextSize(14);
			txtHelpLessonDesc.setTextSize(14);
			txtHelpLessonStart.setTextSize(14);
		}
		

		txtHelpMenu.setTypeface(font);
		txtHelpCourseProgress.setTypeface(font);
		txtHelpLessonPart1.setTypeface(font);
		txtHelpLessonPart2.setTypeface(font);
		txtHelpLessonPart3.setTypeface(font);
		txtHelpLessonDesc.setTypeface(font);
		txtHelpLessonStart.setTypeface(font);

		// The English labels set here are replaced by the localized entries below. If one of those
		// lookups throws, the labels not yet replaced keep their English text.
		txtHelpMenu.setText("Swipe left for more option");
		txtHelpCourseProgress.setText("View Course Progress");
		txtHelpLessonPart1.setText("Go to Part 1");
		txtHelpLessonPart2.setText("Go to Part 2");
		txtHelpLessonPart3.setText("Go to Part 3");
		txtHelpLessonDesc.setText("Click to see more information about the lesson");
		txtHelpLessonStart.setText("Click to start the lesson");
		
		txtHelpMenu.setText(CommonStrings.localizedList.get(161));
		txtHelpCourseProgress.setText(CommonStrings.localizedList.get(244));
		txtHelpLessonPart1.setText(CommonStrings.localizedList.get(245));
		txtHelpLessonPart2.setText(CommonStrings.localizedList.get(246));
		txtHelpLessonPart3.setText(CommonStrings.localizedList.get(247));
		txtHelpLessonDesc.setText(CommonStrings.localizedList.get(248));
		txtHelpLessonStart.setText(CommonStrings.localizedList.get(249));
	}
}
