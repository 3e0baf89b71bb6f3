/*
 * Loads every level's lessons into flat lists once in onCreate, with PartStart marking where each
 * level begins. A part button then only changes whichPart, and the adapter shows the slice from
 * PartStart[whichPart] to PartStart[whichPart + 1]. A list position plus that start gives the
 * index, and the index plus one gives the lesson id used for progress, purchase checks and
 * LessonComic. onResume sums the progress of every lesson into a course percentage.
 */
package com.evbevex.lesson;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.R;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.help.LessonHelp;
import com.evbevex.notes.Notes;
import com.evbevex.ratting.AppRater;
import com.evbevex.setting.Hello_Setting;

import java.util.ArrayList;

/**
 * The lesson list: parts 1 to 3 hold the "Low", "Medium" and "High" lessons. A lesson's id is its
 * place in the whole course, Low first. Lesson 1 is free; another opens only when the purchase
 * record names it or the whole course is owned.
 */
public class Hello_Lesson extends ListActivity implements OnClickListener {

	/**
	 * The "preferences" file's "lessonPurchased" entry. "OldUser;" owns the whole course.
	 */
	public static String purchasedLesson = "";
	/**
	 * Level names passed to the database, in the order that fixes the lesson ids.
	 */
	private String[] Levels = { "Low", "Medium", "High" };
	private ArrayList<String> LessonList = new ArrayList<String>();
	private ArrayList<String> LessonNoList = new ArrayList<String>();
	/**
	 * Each entry holds one lesson's description strings, passed to LessonComic unchanged.
	 */
	private ArrayList<String[]> LessonDescList = new ArrayList<String[]>();
	/**
	 * Index in the lists above of each part's first lesson; the last entry is the lesson count.
	 */
	private int[] PartStart = new int[4];
	/**
	 * The part shown, 0 to 2; it also indexes PartStart.
	 */
	private int whichPart = 0;
	private Button butPart1 = null, butPart2 = null, butPart3 = null;
	private Button butHelp = null, butSetting = null, butNotes = null, butContactUs = null;
	private TextView txtCourseProgress = null;
	private MainDatabase myDbHelper = null;
	private Typeface font = null;
	private LessonAdapter lessonAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lesson_layout);

		AppRater.app_launched(this);

		SharedPreferences mPrefs = getSharedPreferences("preferences", MODE_PRIVATE);
		purchasedLesson = mPrefs.getString("lessonPurchased", "");
		// Stored in the shared CommonStrings field that IsOpen reads, before any row is drawn.
		CommonStrings.hasCompleteCourse = purchasedLesson.contains("OldUser;");

		font = Typeface.createFromAsset(getAssets(), "Franklin Gothic Medium.ttf");
		myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();
		for (int i = 0; i < Levels.length; i++) {
			// Example: 10 Low, 12 Medium and 8 High lessons give PartStart {0, 10, 22, 30}.
			PartStart[i] = LessonList.size();
			LessonList.addAll(myDbHelper.getLesson(Levels[i]));
			LessonDescList.addAll(myDbHelper.getLessonDescription(Levels[i]));
			// "Lesson 1: Greetings" gives "Lesson 1".
			for (String text : myDbHelper.getLessonForSlider(Levels[i])) {
				// The split also accepts a full-width colon; a title without a colon is kept
				// whole.
				LessonNoList.add(text.split("[:：]")[0].trim());
			}
		}
		PartStart[3] = LessonList.size();
		// The database is closed once all three levels are read; the rows use only the lists.
		myDbHelper.CloseDB();

		intializeView();
		// The adapter must exist before SetPart, which notifies it.
		lessonAdapter = new LessonAdapter(this);
		setListAdapter(lessonAdapter);
		// The screen opens on part 1.
		SetPart(0);

		// IntroVedio sends the lesson to open; a finished lesson leaves the next one in
		// LessonDescription.
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("LessonId")) {
			int LessonId = extras.getInt("LessonId");
			// A lesson sent in the extras is started without the IsOpen check.
			StartLesson(LessonId, extras.getString("LessonName"), extras.getStringArray("Description"));
		} else if (LessonDescription.moveToNextLesson) {
			LessonDescription.moveToNextLesson = false;
			int LessonId = LessonDescription.moveToNextLessonNumber;
			// Ids start at 1, so the list index is the id less one.
			if (LessonId <= LessonList.size()) {
				StartLesson(LessonId, LessonList.get(LessonId - 1), LessonDescList.get(LessonId - 1));
			}
		}
	}

	private void intializeView() {
		butPart1 = (Button) findViewById(R.id.ButPart1);
		butPart2 = (Button) findViewById(R.id.ButPart2);
		butPart3 = (Button) findViewById(R.id.ButPart3);
		butHelp = (Button) findViewById(R.id.ButHelp);
		butSetting = (Button) findViewById(R.id.ButSetting);
		butNotes = (Button) findViewById(R.id.ButNotes);
		butContactUs = (Button) findViewById(R.id.ButContactUs);
		txtCourseProgress = (TextView) findViewById(R.id.txtCourseProgress);

		butPart1.setOnClickListener(this);
		butPart2.setOnClickListener(this);
		butPart3.setOnClickListener(this);
		butHelp.setOnClickListener(this);
		butSetting.setOnClickListener(this);
		butNotes.setOnClickListener(this);
		butContactUs.setOnClickListener(this);

		butHelp.setText(CommonStrings.localizedList.get(23));
		butSetting.setText(CommonStrings.localizedList.get(24));
		butNotes.setText(CommonStrings.localizedList.get(86));
		butContactUs.setText(CommonStrings.localizedList.get(22));
		txtCourseProgress.setTypeface(font);
	}

	/**
	 * Progress comes back changed from a lesson, so it is read again on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		int done = 0;
		// Lesson ids run from 1 to the lesson count.
		for (int i = 1; i <= LessonList.size(); i++) {
			done += CommonStaticFunction.getLessonProgress(this, i);
		}
		int percent = 0;
		if (LessonList.size() > 0) {
			// Each lesson has 8 parts. Example: 30 lessons with 60 parts done give 60 / 240, which
			// is 25%.
			percent = (int) ((done / (8.0 * LessonList.size())) * 100);
		}
		txtCourseProgress.setText(CommonStrings.localizedList.get(150) + " " + percent + "%");
		// Redraws the rows so their bars show the new progress.
		lessonAdapter.notifyDataSetChanged();
	}

	private void SetPart(int part) {
		whichPart = part;
		butPart1.setTextColor(getResources().getColor(part == 0 ? R.color.Lvl_selected : R.color.Lvl_Unselected));
		butPart2.setTextColor(getResources().getColor(part == 1 ? R.color.Lvl_selected : R.color.Lvl_Unselected));
		butPart3.setTextColor(getResources().getColor(part == 2 ? R.color.Lvl_selected : R.color.Lvl_Unselected));
		lessonAdapter.notifyDataSetChanged();
		// Scrolls back to the top, since a scroll position in one part does not carry over to
		// another.
		getListView().setSelection(0);
	}

	private boolean IsOpen(int LessonId) {
		// Ids are course-wide, so with 10 Low lessons the first Medium lesson is checked as
		// lesson_11.
		return LessonId == 1 || purchasedLesson.contains("lesson_" + LessonId) || CommonStrings.hasCompleteCourse;
	}

	private void StartLesson(int LessonId, String LessonName, String[] Description) {
		Intent intent = new Intent(this, LessonComic.class);
		intent.putExtra("LessonId", LessonId);
		// The id less one indexes LessonNoList, matching the other lists.
		intent.putExtra("LessonNoToShow", LessonNoList.get(LessonId - 1));
		intent.putExtra("LessonName", LessonName);
		intent.putExtra("Description", Description);
		startActivity(intent);
		// Replaces the default transition with a slide from the right.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// Example: in part 2 with PartStart {0, 10, 22, 30}, row 3 is index 13 and lesson id 14.
		int index = PartStart[whichPart] + position;
		// A locked lesson stays shut.
		if (IsOpen(index + 1)) {
			StartLesson(index + 1, LessonList.get(index), LessonDescList.get(index));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ButPart1:
			SetPart(0);
			break;
		case R.id.ButPart2:
			SetPart(1);
			break;
		case R.id.ButPart3:
			SetPart(2);
			break;
		case R.id.ButHelp: {
			Intent intent = new Intent(this, LessonHelp.class);
			intent.putExtra("WhichClass", "Lesson");
			startActivity(intent);
			break;
		}
		case R.id.ButSetting:
			startActivity(new Intent(this, Hello_Setting.class));
			break;
		case R.id.ButNotes:
			startActivity(new Intent(this, Notes.class));
			break;
		case R.id.ButContactUs:
			CommonStaticFunction.Send_Mail(this);
			break;
		}
	}

	/**
	 * One row per lesson of the chosen part: number, name, progress out of 8 parts, and the tag of
	 * a locked lesson.
	 */
	public class LessonAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public LessonAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
		}

		public int getCount() {
			// Example: part 3 with PartStart {0, 10, 22, 30} shows 8 rows.
			return PartStart[whichPart + 1] - PartStart[whichPart];
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = mInflater.inflate(R.layout.lesson_row_layout, null);
			}
			int index = PartStart[whichPart] + position;
			TextView txtLessonNo = (TextView) view.findViewById(R.id.txtLessonNo);
			TextView txtLessonName = (TextView) view.findViewById(R.id.txtLessonName);
			ProgressBar LessonProgressBar = (ProgressBar) view.findViewById(R.id.LessonProgressBar);
			Button butPriceTag = (Button) view.findViewById(R.id.butPriceTag);

			txtLessonNo.setTypeface(font);
			txtLessonName.setTypeface(font);
			txtLessonNo.setText(LessonNoList.get(index));
			txtLessonName.setText(LessonList.get(index));
			LessonProgressBar.setMax(8);
			// Progress is read for each row every time it is drawn, so notifyDataSetChanged is
			// enough to refresh it.
			LessonProgressBar.setProgress(CommonStaticFunction.getLessonProgress(Hello_Lesson.this, index + 1));
			// The tag shows only on locked lessons.
			butPriceTag.setVisibility(IsOpen(index + 1) ? View.GONE : View.VISIBLE);
			return view;
		}
	}
}
