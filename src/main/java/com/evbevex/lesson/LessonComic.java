/*
 * Shows a lesson introduction in two stages: a comic picture chosen for the screen class, then,
 * after a tap, a text page with the lesson number, name, a localized heading and the description
 * lines as dash-marked table rows. onCreate reads id, number, name and description from the intent
 * and builds StringArray (three header strings, then descriptions) plus CharArray for the
 * typewriter. A tap on the comic passes a view with id 7 to onClick. On first viewing of a lesson,
 * tracked per lesson in the "Typewritter" preferences, that types the text with a Timer posting to
 * the UI Handler every 50 ms; afterwards it fills the text at once. The App Start image then opens
 * LessonDescription.
 */
package com.evbevex.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.dataBase.MainDatabase;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class LessonComic extends Activity implements View.OnClickListener {
	private Context context = null;
	private String LessonName = null;
	private String[] LessonDesc = null;
	private int LessonId = 1;
	private String LessonNoToShow = null;
	private RelativeLayout layComic = null;
	private RelativeLayout layLesson = null;
	private RelativeLayout RelativeLayOne = null;
	private RelativeLayout layLessonName = null;
	private RelativeLayout ImgLesson = null;
	private ImageView ImgAppStart = null;
	private TextView[] TxtView = null;
	private TextView[] DTxtView = null;
	/**
	 * Index 0 holds the lesson number, 1 the name, 2 localized string 56, and 3 onward the
	 * description lines; TxtView uses the same indices, and DTxtView[k] is the dash beside
	 * description line k.
	 */
	private String[] StringArray = null;
	/**
	 * One character array per StringArray entry, walked by the typewriter.
	 */
	private char[][] CharArray = null;
	private TableLayout myTable = null;

	private Typeface font = null;
	private Timer timer = null;
	private TimerTask task = null;
	private Handler handler = null;
	/**
	 * Typewriter cursor, row i and character j; they are fields so the state carries over from one
	 * timer tick to the next.
	 */
	private int i = 0;
	private int j = 0;
	public MainDatabase myDbHelper = null;

	/**
	 * Set to true when App Start opens LessonDescription.
	 */
	public static boolean fromLessonComic = false; // Static Global Variable to
													// check comic lesson
													// whether activity view
													// from LessonComic Activity

	// Sharepreference
	private SharedPreferences m_prefs = null;
	private SharedPreferences.Editor editor = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		context = this;
		Bundle bundle = getIntent().getExtras();
		if (bundle.equals(null)) {

		} else {
			LessonId = bundle.getInt("LessonId");
			LessonNoToShow = bundle.getString("LessonNoToShow");
			LessonName = bundle.getString("LessonName");
			LessonDesc = bundle.getStringArray("Description");
		}

		// Key "lesson<id>" defaults to true, meaning the text has not been typed yet; it becomes
		// false after the first full typing.
		m_prefs = context.getSharedPreferences("Typewritter", MODE_PRIVATE);
		editor = m_prefs.edit();

		System.out.println(LessonId + "\\n");
		System.out.println(LessonNoToShow + "\\n");
		System.out.println(LessonName + "\\n");
		System.out.println(LessonDesc);

		// Declaring Parent View
		setContentView(R.layout.lesson_comic);

		// Declaring Dynamic Array
		CharArray = new char[LessonDesc.length + 3][];
		TxtView = new TextView[LessonDesc.length + 3];
		DTxtView = new TextView[LessonDesc.length];
		StringArray = new String[LessonDesc.length + 3];

		try {
			// Indices 0 and 1 are both filled on the first pass, so the pass with i equal to 1
			// changes nothing.
			for (int i = 0; i < StringArray.length; i++) {
				if (i == 0) {
					StringArray[0] = LessonNoToShow;
					StringArray[1] = LessonName;
				}
				if (i == 2) {
					StringArray[i] = CommonStrings.localizedList.get(56);
				}
				if (i > 2) {
					StringArray[i] = LessonDesc[i - 3];
				}
			}
		} catch (Exception e) {
			Log.i("", "");
		}

		// Declaring Font file
		font = Typeface.createFromAsset(this.getAssets(),
				"Franklin Gothic Medium.ttf");

		// Method for getting & setting controls
		intializeView();
		handler = new Handler();

		// Assigning Splitted String to Char Array
		for (int i = 0; i < StringArray.length; i++) {
			// Each entry must be non-null here, because toCharArray is called on every one.
			CharArray[i] = StringArray[i].toCharArray();
		}

		String Filepath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/HHImages" + File.separator + "lessonInfo" + LessonId + ".png";
		Drawable bgImg = Drawable.createFromPath(Filepath);
		ImgLesson.setBackgroundDrawable(bgImg);
		// The lesson image takes a third of the display height and the name bar a fifth; on a
		// 1920-pixel display that is 640 and 384.
		ImgLesson.getLayoutParams().height = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight() / 3;
		layLessonName.getLayoutParams().height = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight() / 5;
		ImgLesson.requestLayout();
		// Setting font style to Textviews
		for (int i = 0; i < TxtView.length; i++) {
			// Runs after intializeView has filled every TxtView and DTxtView slot.
			TxtView[i].setTypeface(font);
		}
		for (int i = 0; i < DTxtView.length; i++) {
			DTxtView[i].setTypeface(font);
		}
	}

	// Method for getting the control in layout file
	private void intializeView() {

		layComic = (RelativeLayout) findViewById(R.id.layComic); // Parent
																	// layout

		layLesson = (RelativeLayout) findViewById(R.id.layLesson); // Lesson
																	// Typewriter
																	// layout

		layLessonName = (RelativeLayout) findViewById(R.id.layLessonName);
		// Uses LessonId, which onCreate has already set from the extras.
		createComicLayout();// Comic image making here
		ImgLesson = (RelativeLayout) findViewById(R.id.imgLesson);

		ImgAppStart = (ImageView) findViewById(R.id.imgAppStart); // App Start
																	// Button
																	// Layout
		ImgAppStart.setVisibility(View.INVISIBLE);

		// Textvview to display typewriter
		TxtView[0] = (TextView) findViewById(R.id.txtLesson);
		TxtView[1] = (TextView) findViewById(R.id.txtLessonName);
		TxtView[2] = (TextView) findViewById(R.id.txtAfterLesson);

		// Table Layout for Lesson
		myTable = (TableLayout) findViewById(R.id.myTableLayout);

		// Loop to load lesson Description to Table Layout
		for (int i = 3; i < StringArray.length; i++) {
			TableRow row = new TableRow(this);
			DTxtView[i - 3] = new TextView(this);
			TxtView[i] = new TextView(this);

			// Screen class comes from the launch preferences and defaults to "b": "a" gives 14,
			// "b" gives 17 and "c" gives 18; any other value keeps the default text size.
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
					"a")) {
				DTxtView[i - 3].setTextSize(14);
				TxtView[i].setTextSize(14);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("b")) {
				DTxtView[i - 3].setTextSize(17);
				TxtView[i].setTextSize(17);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("c")) {
				DTxtView[i - 3].setTextSize(18);
				TxtView[i].setTextSize(18);
			}

			DTxtView[i - 3].setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			DTxtView[i - 3].setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			row.addView(DTxtView[i - 3], new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));
			row.addView(TxtView[i], new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT));

			// Bottom padding follows the same classes: 10 for "a", 15 for "b", and 20 for
			// everything else.
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
					"a")) {
				row.setPadding(0, 0, 0, 10);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("b")) {
				row.setPadding(0, 0, 0, 15);
			} else {
				row.setPadding(0, 0, 0, 20);
			}

			// Adding Row
			myTable.addView(row, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT,
					TableLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	// Onclick method
	public void onClick(View v) {
		// App Start: marks the visit as coming from here and opens LessonDescription with a
		// slide-left animation.
		if (v.getId() == R.id.imgAppStart) {
			// Start
			fromLessonComic = true;
			ImgAppStart.setVisibility(View.INVISIBLE);
			Intent intentObj = new Intent(LessonComic.this,
					LessonDescription.class);
			intentObj.putExtra("LessonId", LessonId);
			startActivity(intentObj);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

		}
		// Id 7 belongs to the synthetic view that the comic layout's click handler passes in.
		if (v.getId() == 7) {
			layComic.setVisibility(View.INVISIBLE);
			layLesson.setVisibility(View.VISIBLE);

			// Clearing the text views
			for (int i = 0; i < TxtView.length; i++) {
				TxtView[i].setText("");
			}

			if (m_prefs.getBoolean("lesson" + LessonId, true)) {
				// Typewriter effect: one character every 50 ms after a 1 sec delay
				timer = new Timer();
				task = new TimerTask() {
					public void run() {
						handler.post(new Runnable() {
							public void run() {

								try {
									// Once j passes the end of a row, the cursor moves to the next
									// row, and description rows get their dash as they begin; a
									// row "Hi" takes two ticks for H and i, and a third tick moves
									// on.
									if (j == CharArray[i].length) {
										i = i + 1;
										j = 0;
										if (i > 2) {
											DTxtView[i - 3].setText("-  ");
											myTable.requestLayout();
										}
									}

									// The last character of the last row stops the task, shows App
									// Start and saves the flag; the append below still runs on
									// this tick, so the full text is typed.
									if (i == CharArray.length - 1
											&& j == CharArray[i].length - 1) {
										task.cancel();
										ImgAppStart
												.setVisibility(View.VISIBLE);
										ImgAppStart
												.setOnClickListener(LessonComic.this);

										editor.putBoolean("lesson" + LessonId,
												false);
										editor.commit();
									}

									// On an empty row this index throws and is caught with j left
									// at 0, so the next tick moves straight to the following row.
									TxtView[i].append(CharArray[i][j] + "");
									j = j + 1;
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});
					}
				};

				// Starts after 1000 ms, then ticks every 50 ms on the timer thread; handler.post
				// moves each view update onto the UI thread.
				timer.scheduleAtFixedRate(task, 1000, 50);

			} else {
				// On later visits the whole text and every dash appear at once.
				for (int i = 0; i < StringArray.length; i++) {
					TxtView[i].setText(StringArray[i]);
					if (i > 2) {
						DTxtView[i - 3].setText("-  ");
						myTable.requestLayout();
					}
				}
				ImgAppStart.setVisibility(View.VISIBLE);
				ImgAppStart.setOnClickListener(this);
			}
		}
	}

	// Stop Task
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// task exists only once typing has started; the catch also covers the case where it
			// was never created.
			task.cancel();

		} catch (Exception e) {

		}
	}

	// Stop Task
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		try {
			task.cancel();
		} catch (Exception e) {

		}
	}

	/***
	 * Show the App Start button again when returning to this activity
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// App Start becomes visible on every resume, but its click listener is set only in onClick
		// once the text has been shown.
		ImgAppStart.setVisibility(View.VISIBLE);
	}

	private void createComicLayout() {
		try {
			String Filepath = "";
			Bitmap bmp;
			RelativeLayOne = (RelativeLayout) findViewById(R.id.layComic);
			// The image name ends in a, b or c to match the screen class; any other value leaves
			// Filepath unset.
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
					"a")) {
				Filepath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/HHImages"
						+ File.separator
						+ "comic_lesson_"
						+ LessonId + "a.png";

			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("b")) {
				Filepath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/HHImages"
						+ File.separator
						+ "comic_lesson_"
						+ LessonId + "b.png";

			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("c")) {
				Filepath = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/HHImages"
						+ File.separator + "comic_lesson_" + LessonId + "c.png";
			}

			// The comic is read from HHImages on external storage and used as the layout
			// background.
			bmp = BitmapFactory.decodeFile(Filepath);

			BitmapDrawable bd = new BitmapDrawable(getResources(), bmp);
			RelativeLayOne.setBackgroundDrawable(bd);

			// Clicking the comic builds a View with id 7 and sends it to this activity's onClick,
			// which switches to the text page.
			RelativeLayOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					View newView = new View(LessonComic.this);
					newView.setId(7);
					LessonComic.this.onClick(newView);
				}
			});

		} catch (Exception ex) {

		}
	}
}
