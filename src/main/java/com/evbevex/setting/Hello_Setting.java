/*
 * Runs the settings screen, where the user picks a native language, keeps lists of weekly lesson
 * reminders and word-of-day reminders, resets course progress or replays the intro video, and
 * opens a sliding side menu. Each settings section is a collapsible panel: closeAllLayOut
 * collapses every panel, then one click handler marks a single panel open and gives it a height.
 * Both reminder sections share five parallel lists and the same row adapter. Which section is open
 * (boolLessonOpen or boolWordOpen) decides which preference keys, alarm receiver and stored-id
 * strings a row action uses. Turning a row on builds one Calendar per weekday, sets an
 * AlarmManager alarm for each, and records the request codes in the row and in "@"-joined
 * preference strings so they can be cancelled later.
 */
package com.evbevex.setting;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.TimePicker;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.TorveRia.TraceActivity;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.IntroVedio;
import com.FendaVo.English.Main.R;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.lesson.Hello_Lesson;
import com.evbevex.notes.LinedEditText;
import com.evbevex.notes.Notes;
import com.evbevex.remender.LessonReciever;
import com.evbevex.remender.WordOfDayReciever;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Activity that is the click listener for every settings control and side-menu entry, and the
 * animation listener for the content slide; onAnimationEnd is where the menu's open state actually
 * flips.
 */
public class Hello_Setting extends ListActivity implements OnClickListener, Animation.AnimationListener {

	private SlidingDrawer slide = null;
	private ImageView sliderHandle = null;
	private ImageView actflLogo = null;
	static boolean leftSlider = true;
	/**
	 * Preference file "preferences"; its "language" key holds the chosen language name, and
	 * onCreate reads it to tell a first run from a later visit.
	 */
	public static SharedPreferences mPrefs = null;
	private Button butFlag = null;
	private Button butResetProgress = null;
	private Button butEditLesson = null;
	private Button butEditWord = null;
	private Button butLesson = null;
	private Button butNote = null;
	private Button butPlayIntroVideo = null;
	private TextView txtPlayIntroVideo = null;
	private TextView txtLesson = null;
	private TextView txtNote = null;
	private TextView txtSettingMain = null;
	private TextView txtLanguageSelect = null;
	private TextView txtLessonReminder = null;
	private TextView txtWordOfDay = null;
	private TextView txtCourseProgress = null;
	private MainDatabase myDbHelper = null;
	private Typeface font = null;
	private ProgressDialog mSpinner;
	/**
	 * Language name read in onCreate; it is empty when none is saved yet, and that first-run case
	 * changes both the layout and where a language pick leads.
	 */
	private String fTime = "";
	private RelativeLayout layLanguageRows = null;
	private RelativeLayout layForLanguage = null;
	private RelativeLayout layForLessonReminder = null;
	private RelativeLayout layForWordOfDay = null;
	private RelativeLayout layForResetProgress = null;
	private RelativeLayout layForPlayIntroVideo = null;
	private Button butArrowLanguage = null;
	private Button butArrowLesson = null;
	private Button butArrowWord = null;
	private RelativeLayout layLessonReminder = null;
	private RelativeLayout layWordOfDay = null;
	private ListView listForLesson = null;
	private ListView listForWord = null;

	/**
	 * Open flags for the five panels; at most one is true because every opening path calls
	 * closeAllLayOut before setting its own flag.
	 */
	private boolean boolLanguagesOpen = false;
	private boolean boolLessonOpen = false;
	private boolean boolWordOpen = false;
	private boolean boolCourseOpen = false;
	private boolean boolVideoOpen = false;
	/**
	 * Height in pixels of an open language panel, and of a reminder panel once it holds more than
	 * four rows; onCreate replaces the default with a share of the display height.
	 */
	private int layHight = 400;

	/**
	 * Holder for the row most recently built by LessonNotificationRow.getView; each getView call
	 * replaces it.
	 */
	private ViewHolderForLesson lessonHolder = null;
	/**
	 * Five parallel lists where index i of each describes reminder row i: day label, "h:mm AM/PM"
	 * time, comma-joined alarm request codes, "On"/"Off", and the row's position in ListofDays as
	 * a string. Lesson and word reminders reuse them, and they are reloaded from preferences when
	 * either panel opens.
	 */
	private ArrayList<String> NotiDaysLessonList = new ArrayList<String>();
	private ArrayList<String> NotiTimeLessonList = new ArrayList<String>();
	private ArrayList<String> NotiIdsLessonList = new ArrayList<String>();
	private ArrayList<String> NotiOnOffLessonList = new ArrayList<String>();
	private ArrayList<String> IndexLessonList = new ArrayList<String>();
	/**
	 * Edit modes of the two reminder panels; in edit mode rows show delete controls instead of the
	 * on/off switch. closeAllLayOut clears both.
	 */
	private boolean lessonEditMode = false;
	private boolean wordEditMode = false;
	/**
	 * Row whose delete confirmation is showing, or -1 when none is.
	 */
	private int deleteRow = -1;
	/**
	 * Position in ListofDays ticked in the day dialog, or -1 when nothing is ticked.
	 */
	private int selectedDay = -1;
	/**
	 * Row that the day dialog or time picker is editing; the row handlers set it before opening
	 * either one.
	 */
	private int editPosition = -1;
	private long miliSecInWeek = 604800000;
	RelativeLayout topheadder,SubHeadder; 
	Button btn_aboutus;
	RelativeLayout default_lay;
	private LessonNotificationRow lessonNotificationAdapter;
	private DayListAdapter dayListAdapter;
	public Button settings_row_sep1, settings_row_sep2;
	/**
	 * Four preference files opened in onCreate. Each holds one "@"-prefixed string ("Id" or
	 * "Time") that grows by one entry per scheduled alarm, and the entries of the Id and Time
	 * strings line up by position.
	 */
	public static SharedPreferences LessonAlarmId, LessonAlarmTime, WODAlarmId, WODAlarmTime;
	/**
	 * Lesson number given to notes saved from this screen; nothing in this class assigns it again,
	 * so it stays 0.
	 */
	int LessonId = 0;
	/**
	 * Extra passed to IntroVedio: "playing" when the settings button starts the video,
	 * "notplaying" when a first-run language pick does.
	 */
	String isplayVideo=null;
	Animation anim;
	/**
	 * Bounds that AllLessons_Layout takes once a slide animation ends; the slide handlers fill
	 * them and layoutApp applies them.
	 */
	AnimParams animParams = new AnimParams();	
	static class AnimParams {
		int top, left, bottom, right;
		void init(int l, int t, int r, int b) {
			left = l;
			top = t;
			right = r;
			bottom = b;
		}
	}
	/**
	 * Lets the inner ClickListener register the activity as the animation listener, since "this"
	 * inside it would be the listener object itself.
	 */
	Hello_Setting	me = this;
	RelativeLayout about_us,topbar_aboutus;
	ImageView	restore_btn,ACTFLLogo;

	RelativeLayout	AllLessons_Layout;
	private ArrayList<String> SearchDataList = new ArrayList<String>();
	private ArrayList<ArrayList<String>> audioSearchData = new ArrayList<ArrayList<String>>();
	private ArrayList<String> audioData = new ArrayList<String>();
	RelativeLayout sliderLayout;
	
	/**
	 * Day labels and placeholders are read from CommonStrings.localizedList when the activity
	 * instance is created, so they are in the language active at that moment. set_day and set_time
	 * are the placeholder texts of a row that has no day or time yet.
	 */
	String daily			= CommonStrings.localizedList.get(136); 
	String weekdays			= CommonStrings.localizedList.get(137); 
	String weekends			= CommonStrings.localizedList.get(138); 
	String every_monday		= CommonStrings.localizedList.get(139); 
	String every_tuesday	= CommonStrings.localizedList.get(140); 
	String every_wednesday	= CommonStrings.localizedList.get(141); 
	String every_thursday	= CommonStrings.localizedList.get(142); 
	String every_friday		= CommonStrings.localizedList.get(143); 
	String every_saturday	= CommonStrings.localizedList.get(144); 
	String every_sunday		= CommonStrings.localizedList.get(145); 
	String set_day			= CommonStrings.localizedList.get(135); 
	String set_time			= CommonStrings.localizedList.get(149); 

	/**
	 * The three lists share one order: position 3 is every_monday in ListofDays, and "139" in
	 * indexofDays is the localized-list key used to rebuild that label. Row indexes stored in
	 * IndexLessonList are positions in this order.
	 */
	private ArrayList<String> ListofDays = new ArrayList<String>(Arrays.asList(daily, weekdays, weekends, every_monday, every_tuesday, every_wednesday, every_thursday, every_friday, every_saturday, every_sunday));
	private ArrayList<Integer> ListofDaysIndex = new ArrayList<Integer>(Arrays.asList(136, 137, 138, 139, 140, 141, 142, 143, 144, 145));
	private ArrayList<String> indexofDays = new ArrayList<String>(Arrays.asList("136", "137",	"138", "139", "140", "141", "142", "143", "144", "145"));

	TextView 
	lessons_text		,
	notes_text   		,
	search_text			,
	contactus_text		,
	settings_text		,
	help_text			,
	lessons_header 		,
	extras_header		;

	LinearLayout 
	lessons			,
	notes 			,
	search			,
	contactus		,
	settings		,
	help			;

	/**
	 * Sets up the screen, then decides between the first-run layout, which shows only the language
	 * picker, and the normal layout with every section.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_layout);
		
        // Opened on the application context and kept in static fields, so the stored alarm ids and
        // times are shared by every instance of this screen.
        LessonAlarmId = getApplicationContext().getSharedPreferences("LessonAlarmId", MODE_PRIVATE);
        LessonAlarmTime = getApplicationContext().getSharedPreferences("LessonAlarmTime", MODE_PRIVATE);
        WODAlarmId = getApplicationContext().getSharedPreferences("WODAlarmId", MODE_PRIVATE);
        WODAlarmTime = getApplicationContext().getSharedPreferences("WODAlarmTime", MODE_PRIVATE);
		
		// The side menu counts as closed whenever this screen is created.
		CommonStrings.menuOut = false;
		// Spinner shown while a course reset runs on its background thread.
		mSpinner = new ProgressDialog(this);
		mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
		font = Typeface.createFromAsset(getAssets(), "Franklin Gothic Medium.ttf");
		myDbHelper = new MainDatabase(this);
		// intializeView must run before setText, which sets text on the views it finds and ends by
		// collapsing every panel.
		intializeView();
		setText();

		mPrefs = getSharedPreferences("preferences", MODE_PRIVATE);
		fTime = mPrefs.getString("language", "");

		topheadder = (RelativeLayout) findViewById(R.layout.topheadder);
		SubHeadder=(RelativeLayout)findViewById(R.id.SubHeadder);
		btn_aboutus=(Button)findViewById(R.id.btn_aboutus);

		default_lay = (RelativeLayout) findViewById(R.id.default_lay);

		// First run: only the language rows show, pushed down by a top margin that depends on the
		// saved screen size class ("a" 60, "b" 80, "c" 125; any other value leaves the margin from
		// the layout).
		if (fTime.equals("")) {

			default_lay.setVisibility(View.VISIBLE);
			layLanguageRows.setVisibility(View.VISIBLE);	
			RelativeLayout.LayoutParams lp_lang;
			lp_lang=(RelativeLayout.LayoutParams)layLanguageRows.getLayoutParams();

			if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
				lp_lang.setMargins(0,60,0,0);
			}
			else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
				lp_lang.setMargins(0,80,0,0);
			}
			else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){

				lp_lang.setMargins(0,125,0,0);
			}


			topbar_aboutus.setVisibility(View.GONE);
			txtSettingMain.setVisibility(View.GONE);
			layForLanguage.setVisibility(View.GONE);
			layForLessonReminder.setVisibility(View.GONE);
			layLessonReminder.setVisibility(View.GONE);
			layForWordOfDay.setVisibility(View.GONE);
			layWordOfDay.setVisibility(View.GONE);
			layForResetProgress.setVisibility(View.GONE);
			layForPlayIntroVideo.setVisibility(View.GONE);

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();	        	
			// The first-run panel is taller: on a 1280 px display it is (int)(1280*0.8)+80 = 1104
			// px.
			layHight = (int)(display.getHeight()*.8)+80;

			// A throwaway view carrying the layForLanguage id sends control through onClick as if
			// that row were tapped; setText has just cleared boolLanguagesOpen, so this opens the
			// language panel.
			View v = new View(this);
			v.setId(R.id.layForLanguage);
			onClick(v);

		} else {
			default_lay.setVisibility(View.GONE);
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Normal panel height, for example (int)(1280*0.6) = 768 px on a 1280 px display.
			layHight = (int)(display.getHeight()*.6);
		}
	}

	/**
	 * Finds every view, registers this activity as click listener for the menu entries and
	 * settings controls, creates both adapters once, and scrolls the language list to the current
	 * language.
	 */
	private void intializeView() {
		/** Sliding menu view **/
		lessons_text = (TextView) findViewById(R.id.lessons_text);
		notes_text   = (TextView) findViewById(R.id.notes_text);
		search_text  = (TextView) findViewById(R.id.search_text);
		contactus_text  = (TextView) findViewById(R.id.contactus_text);
		settings_text  = (TextView) findViewById(R.id.settings_text);
		help_text  = (TextView) findViewById(R.id.help_text);
		lessons_header = (TextView) findViewById(R.id.lessons_header);
		extras_header = (TextView) findViewById(R.id.extras_header);
		txtPlayIntroVideo = (TextView) findViewById(R.id.txtPlayIntroVideo);
		butPlayIntroVideo = (Button) findViewById(R.id.ButPlayIntroVideo);

		slide = (SlidingDrawer) findViewById(R.id.slideMenu);
		sliderHandle = (ImageView) findViewById(R.id.sliderhandle);
		actflLogo = (ImageView) findViewById(R.id.ACTFLLogo);
		butArrowLanguage = (Button) findViewById(R.id.butArrowLanguage);
		butArrowLesson = (Button) findViewById(R.id.butArrowLesson);
		butArrowWord = (Button) findViewById(R.id.butArrowWord);
		butResetProgress = (Button) findViewById(R.id.ButResetProgress);
		butEditLesson = (Button) findViewById(R.id.butEditLesson);
		butEditWord = (Button) findViewById(R.id.butEditWord);
		txtLesson = (TextView) findViewById(R.id.txtLesson);
		txtSettingMain = (TextView) findViewById(R.id.txtSettingMain);
		txtLanguageSelect = (TextView) findViewById(R.id.txtLanguageSelect);
		txtLessonReminder = (TextView) findViewById(R.id.txtLessonReminder);
		txtWordOfDay = (TextView) findViewById(R.id.txtWordOfDay);
		txtCourseProgress = (TextView) findViewById(R.id.txtCourseProgress);
		layLanguageRows = (RelativeLayout) findViewById(R.id.layLanguageRows);
		layForLanguage = (RelativeLayout) findViewById(R.id.layForLanguage);
		layForLessonReminder = (RelativeLayout) findViewById(R.id.layForLessonReminder);
		layForWordOfDay = (RelativeLayout) findViewById(R.id.layForWordOfDay);
		layForResetProgress = (RelativeLayout) findViewById(R.id.layForResetProgress);
		layForPlayIntroVideo= (RelativeLayout) findViewById(R.id.layForPlayVideo);
		layLessonReminder = (RelativeLayout) findViewById(R.id.layLessonReminder);
		layWordOfDay = (RelativeLayout) findViewById(R.id.layWordOfDay);
		listForLesson = (ListView) findViewById(R.id.listForLesson);
		listForWord = (ListView) findViewById(R.id.listForWord);

		topbar_aboutus=(RelativeLayout)findViewById(R.id.topbar_aboutus);
		about_us=(RelativeLayout)findViewById(R.layout.about_us);
		
		sliderLayout=(RelativeLayout)findViewById(R.id.sliderLayout);
		AllLessons_Layout=(RelativeLayout)findViewById(R.id.AllLessons_Layout);

		// The about-us button slides the side menu in or out through ClickListener.
		AllLessons_Layout.findViewById(R.id.btn_aboutus).setOnClickListener(new ClickListener());

		lessons=(LinearLayout)findViewById(R.id.lessons);
		notes =(LinearLayout)findViewById(R.id.notes);
		search  =(LinearLayout)findViewById(R.id.search);
		contactus =(LinearLayout)findViewById(R.id.contactus);
		settings =(LinearLayout)findViewById(R.id.settings);
		help=(LinearLayout)findViewById(R.id.help);
		restore_btn=(ImageView)findViewById(R.id.restore_btn);
		ACTFLLogo=(ImageView)findViewById(R.id.ACTFLLogo);
		settings_row_sep1=(Button)findViewById(R.id.settings_row_sep1);
		settings_row_sep2=(Button)findViewById(R.id.settings_row_sep2);


		lessons.setOnClickListener(this);
		notes.setOnClickListener(this);
		search.setOnClickListener(this);
		contactus.setOnClickListener(this);
		settings.setOnClickListener(this);
		help.setOnClickListener(this);
		restore_btn.setOnClickListener(this);
		ACTFLLogo.setOnClickListener(this);

		// Created once and reused; the reminder adapter draws whichever list contents are loaded
		// when notifyDataSetChanged runs.
		lessonNotificationAdapter = new LessonNotificationRow(this);
		dayListAdapter = new DayListAdapter(this);

		getListView().setAdapter(new ImageAdapter(this));
		// The positions match ImageAdapter rows and onListItemClick: English 0, Spanish 1,
		// Portuguese 2, Italian 3, German 4, French 5, Chinese 6, Dutch 7, Hindi 8, Japanese 9,
		// Russian 10, Hungarian 11. If no flag is set, the list keeps its default position.
		if (CommonStrings.flagChi) {
			getListView().setSelection(6);
		} else if (CommonStrings.flagEng) {
			getListView().setSelection(0);
		} else if (CommonStrings.flagFre) {
			getListView().setSelection(5);
		} else if (CommonStrings.flagGer) {
			getListView().setSelection(4);
		} else if (CommonStrings.flagIta) {
			getListView().setSelection(3);
		} else if (CommonStrings.flagPor) {
			getListView().setSelection(2);
		} else if (CommonStrings.flagSpa) {
			getListView().setSelection(1);
		} else if (CommonStrings.flagDut) {
			getListView().setSelection(7);
		} else if (CommonStrings.flagHin) {
			getListView().setSelection(8);
		} else if (CommonStrings.flagJpn) {
			getListView().setSelection(9);
		} else if (CommonStrings.flagRus) {
			getListView().setSelection(10);
		} else if (CommonStrings.flagHun) {
			getListView().setSelection(11);
		}

		butArrowLanguage.setOnClickListener(this);
		butArrowLesson.setOnClickListener(this);
		butArrowWord.setOnClickListener(this);
		butResetProgress.setOnClickListener(this);
		butEditLesson.setOnClickListener(this);
		butEditWord.setOnClickListener(this);
		butPlayIntroVideo.setOnClickListener(this);
		layForLanguage.setOnClickListener(this);
		layForLessonReminder.setOnClickListener(this);
		layForWordOfDay.setOnClickListener(this);
	}

	/**
	 * Fills menu and section labels from localized-list keys, applies the custom font, and finally
	 * collapses every panel so the screen starts closed.
	 */
	private void setText() {
		lessons_header.setText(CommonStrings.localizedList.get(85));
		extras_header.setText(CommonStrings.localizedList.get(64));

		lessons_text.setText(CommonStrings.localizedList.get(85));
		notes_text.setText(CommonStrings.localizedList.get(86));
		search_text.setText(CommonStrings.localizedList.get(87));
		contactus_text.setText(CommonStrings.localizedList.get(22));
		settings_text.setText(CommonStrings.localizedList.get(24));
		help_text.setText(CommonStrings.localizedList.get(23));
		


		butResetProgress.setTypeface(font);
		butEditLesson.setTypeface(font);
		butEditWord.setTypeface(font);
		butPlayIntroVideo.setTypeface(font);
		txtSettingMain.setTypeface(font);
		txtLanguageSelect.setTypeface(font);
		txtLessonReminder.setTypeface(font);
		txtWordOfDay.setTypeface(font);
		txtCourseProgress.setTypeface(font);
		txtPlayIntroVideo.setTypeface(font);

		txtLanguageSelect.setText(CommonStrings.localizedList.get(128));
		txtLessonReminder.setText(CommonStrings.localizedList.get(130));
		txtWordOfDay.setText(CommonStrings.localizedList.get(131));
		txtCourseProgress.setText(CommonStrings.localizedList.get(150));
		txtPlayIntroVideo.setText(CommonStrings.localizedList.get(153));

		butResetProgress.setText(CommonStrings.localizedList.get(151));
		butEditLesson.setText(CommonStrings.localizedList.get(132));
		butEditWord.setText(CommonStrings.localizedList.get(132));
		butPlayIntroVideo.setText(CommonStrings.localizedList.get(89));

		txtSettingMain.setText(CommonStrings.localizedList.get(24));

		// Replaces the custom font set on txtSettingMain a few lines above.
		txtSettingMain.setTypeface(Typeface.DEFAULT_BOLD);

		closeAllLayOut();
	}
	//Sliding drawer Animation

	void layoutApp(boolean menuOut) {
		// A TranslateAnimation only moves where the view is drawn, so once it ends the layout is
		// moved to the stored bounds for real and the animation is cleared; the argument is not
		// read.
		System.out.println("layout ["+animParams.left+","+ animParams.top+","+ animParams.right+","+ animParams.bottom+"]");
		AllLessons_Layout.layout(animParams.left, animParams.top, animParams.right, animParams.bottom);
		AllLessons_Layout.clearAnimation();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		System.out.println("onAnimationRepeat");		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		System.out.println("onAnimationStart");		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		System.out.println("onAnimationEnd");		
		// Every content slide ends here, so this flip is what records the menu as open or closed.
		// The search and contact cases set menuOut to true as their slide starts, so this flip
		// leaves it false.
		CommonStrings.menuOut = !CommonStrings.menuOut;
		layoutApp(CommonStrings.menuOut);

	}

	/**
	 * Shows the search dialog. A search action with at least three characters queries the database
	 * on a background task and lists the pairs found, each with its audio data.
	 */
	private void showSearchData() 
	{
		final ArrayList<String> learningLanguageListTemp 	= new ArrayList<String>();
		final ArrayList<String> translatedLanguageListTemp 	= new ArrayList<String>();

		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.search_dialog);
		dialog.setCancelable(true);
		Button close= (Button)dialog.findViewById(R.id.CrossButton);
		final EditText edtText= (EditText)dialog.findViewById(R.id.edtText);
		final ListView searchList= (ListView)dialog.findViewById(R.id.searchList);

		final ProgressBar progress= (ProgressBar)dialog.findViewById(R.id.progressBar);
		progress.setVisibility(View.INVISIBLE);


		edtText.setHintTextColor(Color.parseColor("#aaaaaa"));
		edtText.setOnEditorActionListener(new OnEditorActionListener() 
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
				boolean handled = false;
				// Search, Done, or an Enter key-down all start a search; the keyboard is hidden
				// first.
				if (actionId == EditorInfo.IME_ACTION_SEARCH||actionId == EditorInfo.IME_ACTION_DONE
						||event.getAction()==KeyEvent.ACTION_DOWN&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER) 
				{
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);

					// Fewer than three characters shows an alert and runs no query, but the action
					// still counts as handled.
					if(edtText.getText().toString().length()<3)
					{
						showAlert("Try Again!", "Please write minimum three character to search.");
					}
					else
					{
						AsyncTask<Void, Void, Void> searchInDB = new AsyncTask<Void, Void, Void>()
						{
							@Override
							protected void onPreExecute()
							{
								progress.setVisibility(View.VISIBLE);
								super.onPreExecute();
							}
							@Override
							protected void onPostExecute(Void result)
							{
								progress.setVisibility(View.INVISIBLE);
								super.onPostExecute(result);

								// Zero pairs found shows an alert; otherwise the list gets copies
								// of both temp lists, so a later search that clears them does not
								// change the adapter's data.
								if(translatedLanguageListTemp.size()==0)
								{
									showAlert("Try Again!","No match found, Try again with another text.");
								}
								else
								{
									searchList.setAdapter(new GetTheMeaningAdapter(Hello_Setting.this, new ArrayList<String>(learningLanguageListTemp), new ArrayList<String>(translatedLanguageListTemp), audioData, true));
								}
							}
							@Override
							protected Void doInBackground(Void... params) 
							{
								// Runs on the background thread; both temp lists are cleared so
								// each search starts empty.
								learningLanguageListTemp.clear();
								translatedLanguageListTemp.clear();

								myDbHelper.openDB();
								try
								{
									audioSearchData = myDbHelper.getSearchData(edtText.getText().toString());
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								// Element 0 of the result is the audio data and element 1 a flat
								// list of alternating entries: for ["a","A","b","B"], even indexes
								// "a","b" are the learning-language words and odd indexes "A","B"
								// their translations.
								audioData = audioSearchData.get(0);
								SearchDataList = audioSearchData.get(1);

								for(int i=0;i<SearchDataList.size();i++)
								{
									if(i%2==0)
									{
										learningLanguageListTemp.add(SearchDataList.get(i));
									}
									else
									{
										translatedLanguageListTemp.add(SearchDataList.get(i));
									}
								}
								myDbHelper.CloseDB();
								return null;
							}
						};
						searchInDB.execute();
					}
					handled = true;
				}
				return handled;
			}
		});

		close.setText(CommonStrings.localizedList.get(69));
		close.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});

		WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
		// Moves the dialog window 180 pixels up from where its gravity places it.
		WMLP.y = -180;
		dialog.getWindow().setAttributes(WMLP);
		dialog.show();	
	}

	/**
	 * Holds the alert most recently shown by showAlert; its OK button cancels whatever this field
	 * refers to when tapped.
	 */
	Dialog dialog;
	private void showAlert(String title,String msg)
	{
		dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.showalert);
		Button ok = (Button)dialog.findViewById(R.id.button1);
		TextView text = (TextView)dialog.findViewById(R.id.txt);
		text.setText(msg);
		ok.setText(CommonStrings.localizedList.get(97));
		ok.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				dialog.cancel();
			}
		});
		dialog.show();

	}

	/**
	 * Back only marks the menu closed and returns true without passing the key to the superclass,
	 * so the default back handling is not started here; other keys go to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			CommonStrings.menuOut = false;

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Dispatches on the clicked view's id. Side-menu entries act only while menuOut is true; the
	 * settings panels and buttons act at any time.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lessons: {

			if(CommonStrings.menuOut){
			
				sliderLayout.findViewById(R.id.lessons).setOnClickListener(new ClickListener());
				Intent lessonIntent = new Intent(this, Hello_Lesson.class);
				startActivity(lessonIntent);
				// The settings screen is finished so it does not stay under the lesson screen.
				finish();
				CommonStrings.menuOut = false;
			}

			break;
		}

		case R.id.notes: {

			if(CommonStrings.menuOut){
				// Note dialog: the title follows the typed text, and both Close and View save the
				// trimmed text as a note for LessonId when it is not empty.
				final Dialog dialog = new Dialog(Hello_Setting.this,android.R.style.Theme_Translucent_NoTitleBar);
				dialog.setContentView(R.layout.note_dialog);
				dialog.setCancelable(true);
				Button view= (Button)dialog.findViewById(R.id.ViewButton);
				final TextView title= (TextView)dialog.findViewById(R.id.txtLessonPartDialog);
				Button close= (Button)dialog.findViewById(R.id.CrossButton);
				final LinedEditText text=(LinedEditText)dialog.findViewById(R.id.EdtNotesDialog);

				view.setText(CommonStrings.localizedList.get(78));
				close.setText(CommonStrings.localizedList.get(116));

				text.addTextChangedListener(new TextWatcher() 
				{

					public void onTextChanged(CharSequence s, int start, int before, int count) 
					{
						
					}

					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) 
					{
						
					}

					public void afterTextChanged(Editable s)
					{
						// The title change goes through a Handler created on the main thread, so
						// it runs after the current text callback returns; blank text shows "New
						// Note".
						Handler handler = new Handler()
								{
							@Override
							public void handleMessage(Message msg)
							{

								String dialogHeader = text.getText().toString().trim();
								if(dialogHeader.equals(""))
								{
									title.setText("New Note");
								}
								else
								{
									title.setText(dialogHeader);
								}

							}
								};
								handler.sendEmptyMessage(0);
					}
				});

				close.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{

						String TxtNotes=text.getText().toString().trim();
						if(TxtNotes.length()>0)
						{
							myDbHelper.openDB();
							myDbHelper.InsertNotes(LessonId, TxtNotes);
							myDbHelper.CloseDB();
						}
						dialog.dismiss();

					}
				});

				view.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						//click on view button
						String TxtNotes=text.getText().toString().trim();
						if(TxtNotes.length()>0)
						{
							myDbHelper.openDB();
							myDbHelper.InsertNotes(LessonId, TxtNotes);
							myDbHelper.CloseDB();
						}
						Intent intent = new Intent(Hello_Setting.this, Notes.class);
						startActivity(intent);
						dialog.dismiss();
					}
				});

				dialog.show();
				CommonStrings.menuOut = false;
			}

			break;
		}
		// Search slides the content back by the same distance ClickListener used to open the menu,
		// then opens the search dialog.
		case R.id.search: 

			if(CommonStrings.menuOut){

				int w = AllLessons_Layout.getMeasuredWidth();
				int h = AllLessons_Layout.getMeasuredHeight();


				int left=0;

				// Slide distance by screen size class: "a" 67%, "b" 67.3%, "c" 59% of the layout
				// width; any other class gives 0 and no movement. A 480 px width in class "b"
				// gives (int)(480*0.673) = 323.
				if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
					left=(int)(AllLessons_Layout.getMeasuredWidth()*0.67);
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
					left=(int)(AllLessons_Layout.getMeasuredWidth()*0.673);
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
					left=(int)(AllLessons_Layout.getMeasuredWidth()*0.59);
				}

				TranslateAnimation anim;
				anim = new TranslateAnimation(0,-left,0,0);

				// The content ends back at the origin with its measured size.
				animParams.init(0, 0, w, h);
				anim.setDuration(500);
				anim.setAnimationListener(this);
				anim.setFillAfter(true);

				AllLessons_Layout.startAnimation(anim);

				showSearchData();

				CommonStrings.menuOut = true;
			}

			break;

		// Same slide back as search, then opens mail through CommonStaticFunction.Send_Mail.
		case R.id.contactus:{

			if(CommonStrings.menuOut){

				int w = AllLessons_Layout.getMeasuredWidth();
				int h = AllLessons_Layout.getMeasuredHeight();


				int left=0;

				if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
					left=(int)(AllLessons_Layout.getMeasuredWidth()*0.67);
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
					left=(int)(AllLessons_Layout.getMeasuredWidth()*0.673);
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
					left=(int)(AllLessons_Layout.getMeasuredWidth()*0.59);
				}


				TranslateAnimation anim;
				anim = new TranslateAnimation(0,-left,0,0);

				animParams.init(0, 0, w, h);
				anim.setDuration(500);
				anim.setAnimationListener(this);
				anim.setFillAfter(true);

				AllLessons_Layout.startAnimation(anim);

				CommonStaticFunction.Send_Mail(this);

				CommonStrings.menuOut = true;
			}
			break;
		}
		case R.id.settings: {

			if(CommonStrings.menuOut){
				// Starts a new instance of this screen without finishing the current one.
				Intent settingsIntent = new Intent(this, Hello_Setting.class);
				startActivity(settingsIntent);
				CommonStrings.menuOut = false;
			}
			break;
		}

		case R.id.restore_btn: {

			if(CommonStrings.menuOut){

			 sliderLayout.findViewById(R.id.restore_btn).setOnClickListener(new ClickListener());

				Intent lessonIntent = new Intent(this, Hello_Lesson.class);
				startActivity(lessonIntent);
				finish();
				CommonStrings.menuOut = false;
			}

			break;
		}
		case R.id.ACTFLLogo:{

			if(CommonStrings.menuOut){
			
				String url = "http://actfl.org";
				Intent actfl_url = new Intent(Intent.ACTION_VIEW); 
				actfl_url.setData(Uri.parse(url)); 
				startActivity(actfl_url);

				CommonStrings.menuOut = false;
			}

			break;
		}

		// Tapping the row or its arrow toggles the language panel; opening gives it layHight
		// pixels and a down arrow.
		case R.id.layForLanguage:
		case R.id.butArrowLanguage: {
			//if already open then close
			if (boolLanguagesOpen) {
				closeAllLayOut();
				break;
			}
			closeAllLayOut();
			boolLanguagesOpen = true;
			txtLanguageSelect.setTextColor(Color.parseColor("#666666"));
			//set height of the layout
			layLanguageRows.getLayoutParams().height = layHight;
			layLanguageRows.requestLayout();
			butArrowLanguage.setBackgroundResource(R.drawable.down_arrow);
			break;
		}

		// Lesson reminder panel: reloads the five lists from the lesson keys, then sizes the panel
		// by row count. Row height by screen class is "a" 60, "b" 80, "c" or "d" 100; three rows
		// in class "b" give 240 px. Another class keeps the 0 height set by closeAllLayOut.
		case R.id.layForLessonReminder:
		case R.id.butArrowLesson: {
			//if already open then close
			if (boolLessonOpen) {
				closeAllLayOut();
				settings_row_sep1.setVisibility(View.GONE);
				break;
			}
			closeAllLayOut();

			// Must run before the row count is read and before the adapter is attached, because
			// both use the lists it loads.
			initialiseNotificationForLesson();

			boolLessonOpen = true;
			txtLessonReminder.setTextColor(Color.parseColor("#666666"));

			int numOfRows = NotiDaysLessonList.size();

			// The Edit button shows only when there is more than one row; the height rule is the
			// same in both branches.
			if (numOfRows > 1) {

				butEditLesson.setVisibility(View.VISIBLE);

				if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
					layLessonReminder.getLayoutParams().height = numOfRows*60;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
					layLessonReminder.getLayoutParams().height = numOfRows*80;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
					layLessonReminder.getLayoutParams().height = numOfRows*100;
				}

				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
					layLessonReminder.getLayoutParams().height = numOfRows*100;
				}


			} else{
				butEditLesson.setVisibility(View.INVISIBLE);
				if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
					layLessonReminder.getLayoutParams().height = numOfRows*60;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
					layLessonReminder.getLayoutParams().height = numOfRows*80;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
					layLessonReminder.getLayoutParams().height = numOfRows*100;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
					layLessonReminder.getLayoutParams().height = numOfRows*100;
				}

			}
			butArrowLesson.setBackgroundResource(R.drawable.down_arrow);
			settings_row_sep1.setVisibility(View.VISIBLE);
			// The adapter reads the freshly loaded lesson lists; boolLessonOpen, set above, makes
			// its row actions use the lesson alarms and keys.
			listForLesson.setAdapter(lessonNotificationAdapter);
			break;
		}

		// Swaps the label between keys 132 and 95 and redraws the rows, which changes which
		// controls each row shows.
		case R.id.butEditLesson: {
			if (lessonEditMode) {
				butEditLesson.setText(CommonStrings.localizedList.get(132));
			} else {
				butEditLesson.setText(CommonStrings.localizedList.get(95));
			}
			lessonEditMode = !lessonEditMode;
			lessonNotificationAdapter.notifyDataSetChanged();
			break;
		}

		// Word-of-day panel: the same steps as the lesson panel but loaded from the word keys; the
		// separator shown first is hidden again if the panel was already open and is closing.
		case R.id.layForWordOfDay:
		case R.id.butArrowWord: {
			settings_row_sep2.setVisibility(View.VISIBLE);
			//if already open then close
			if (boolWordOpen) {
				closeAllLayOut();
				settings_row_sep2.setVisibility(View.GONE);
				break;
			}
			closeAllLayOut();

			settings_row_sep2.setVisibility(View.VISIBLE);
			initialiseNotificationForWord();

			boolWordOpen = true;
			txtWordOfDay.setTextColor(Color.parseColor("#666666"));

			int numOfRows = NotiDaysLessonList.size();

			if (numOfRows > 1) {
				butEditWord.setVisibility(View.VISIBLE);

				//set height of the layout
				
				if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
					layWordOfDay.getLayoutParams().height = numOfRows*60;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
					layWordOfDay.getLayoutParams().height = numOfRows*80;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
					layWordOfDay.getLayoutParams().height = numOfRows*100;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
					layWordOfDay.getLayoutParams().height = numOfRows*100;
				}

			} else{
				butEditWord.setVisibility(View.INVISIBLE);

				//set height of the layout
				
				if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
					layWordOfDay.getLayoutParams().height = numOfRows*60;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
					layWordOfDay.getLayoutParams().height = numOfRows*80;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
					layWordOfDay.getLayoutParams().height = numOfRows*100;
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
					layWordOfDay.getLayoutParams().height = numOfRows*100;
				}

			}
			butArrowWord.setBackgroundResource(R.drawable.down_arrow);
			if (listForWord.getCount() == 1){
				butEditWord.setVisibility(View.INVISIBLE);
			}
			// The reminder adapter is shared; with boolWordOpen set, its row actions use the word
			// alarms and keys.
			listForWord.setAdapter(lessonNotificationAdapter);
			break;
		}

		// Same label swap and redraw as the lesson Edit button, for word edit mode.
		case R.id.butEditWord: {
			if (wordEditMode) {
				butEditWord.setText(CommonStrings.localizedList.get(132));
			} else {
				butEditWord.setText(CommonStrings.localizedList.get(95));
			}
			wordEditMode = !wordEditMode;
			lessonNotificationAdapter.notifyDataSetChanged();
			break;
		}

		// Toggles the reset-progress panel and shows its button.
		case R.id.layForResetProgress: {
			//if already open then close
			if (boolCourseOpen) {
				closeAllLayOut();
				break;
			}
			closeAllLayOut();
			boolCourseOpen = true;
			txtCourseProgress.setTextColor(Color.parseColor("#666666"));
			butResetProgress.setVisibility(View.VISIBLE);
			break;
		}

		case R.id.ButResetProgress: {

			// Builds the confirmation through onCreateDialog on first use.
			showDialog(SHOW_ALERT_FOR_RESET_COURSE);

			break;
		}
		
		case R.id.layForPlayVideo: {
			//if already open then close
			if (boolVideoOpen) {
				closeAllLayOut();
				break;
			}
			closeAllLayOut();
			boolVideoOpen = true;
			txtPlayIntroVideo.setTextColor(Color.parseColor("#666666"));
			butPlayIntroVideo.setVisibility(View.VISIBLE);
			break;
		}
		
		// Replays the intro video with "playing" as the isplayVideo extra.
		case R.id.ButPlayIntroVideo: {
			isplayVideo="playing";
		System.out.println("Settings isplayVideo : "+isplayVideo);
			Intent introIntent = new Intent(this,IntroVedio.class);
			introIntent.putExtra("isplayVideo", isplayVideo);
			introIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			introIntent.putExtra("VideoName","intro1.mp4");
			startActivity(introIntent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
		
		}
	}

	/**
	 * Makes the tapped row the native language. All twelve flags are cleared, then the one for the
	 * row is set, so exactly one is true for positions 0 to 11. The localized strings are
	 * reloaded, the name is saved under "language", and the screen moves on and finishes.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {

		CommonStrings.flagChi = false;
		CommonStrings.flagEng = false;
		CommonStrings.flagFre = false;
		CommonStrings.flagGer = false;
		CommonStrings.flagIta = false;
		CommonStrings.flagPor = false;
		CommonStrings.flagSpa = false;
		CommonStrings.flagDut = false;
		CommonStrings.flagHin = false;
		CommonStrings.flagJpn = false;
		CommonStrings.flagRus = false;
		CommonStrings.flagHun = false;

		// A local helper that shadows the field, opened and closed within this method.
		MainDatabase myDbHelper = new MainDatabase(this);

		myDbHelper.openDB();

		String Language = "English";

		if (position == 0) {
			Language = "English";
			CommonStrings.flagEng = true;
		}
		if (position == 1) {
			Language = "Spanish";
			CommonStrings.flagSpa = true;
		}
		if (position == 2) {
			Language = "Portuguese";
			CommonStrings.flagPor = true;
		}
		if (position == 3) {
			Language = "Italian";
			CommonStrings.flagIta = true;
		}
		if (position == 4) {
			Language = "German";
			CommonStrings.flagGer = true;
		}
		if (position == 5) {
			Language = "French";
			CommonStrings.flagFre = true;
		}
		if (position == 6) {
			Language = "Chinese";
			CommonStrings.flagChi = true;
		}
		if (position == 7) {
			Language = "Dutch";
			CommonStrings.flagDut = true;
		}
		if (position == 8) {
			Language = "Hindi";
			CommonStrings.flagHin = true;
		}
		if (position == 9) {
			Language = "Japanese";
			CommonStrings.flagJpn = true;
		}
		if (position == 10) {
			Language = "Russian";
			CommonStrings.flagRus = true;
		}
		if (position == 11) {
			Language = "Hungarian";
			CommonStrings.flagHun = true;
		}

		// The localized strings are reloaded only after the new language's flag is set.
		CommonStrings.localizedList = myDbHelper.getTopFlag();

		myDbHelper.CloseDB();

		// A new adapter redraws the rows so the new language gets the selected background.
		getListView().setAdapter(new ImageAdapter(this));

		SharedPreferences.Editor ed = mPrefs.edit();
		ed.putString("language", Language);
		ed.commit();

		// fTime still holds the value read in onCreate, so a pick on first run goes to the intro
		// video ("notplaying"); later picks go to the lesson screen. Both clear activities above
		// the target and finish this one.
		if (fTime.equals("")){
			isplayVideo="notplaying";
			Intent intent = new Intent(this, IntroVedio.class);
			intent.putExtra("isplayVideo", isplayVideo);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("VideoName","intro1.mp4");
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		}
		else{
			Intent intent = new Intent(this, Hello_Lesson.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			finish();
		}
	}

	/**
	 * Fixed twelve-row adapter for the language list; row order must match onListItemClick and
	 * intializeView.
	 */
	public class ImageAdapter extends BaseAdapter {
		public ImageAdapter(Context c) {
			mContext = c;
			mInflater = LayoutInflater.from(c);
		}

		public int getCount() {
			return 12;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row is inflated for every call and the recycled view is ignored. Even rows get the
		 * white background, and the row whose language flag is set gets the selected background
		 * with white text.
		 */
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder;
			view = mInflater.inflate(R.layout.setting_row, null);
			holder = new ViewHolder();
			holder.txtLanguage = (TextView) view.findViewById(R.id.TextRow);
			holder.imgSettingRow = (ImageView) view.findViewById(R.id.imgSettingRow);
			holder.txtLanguage.setTypeface(font);
			holder.txtLanguage.setTextColor(Color.parseColor("#666666"));
			if (position % 2 == 0) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_white));
			}
			if (position == 0){
				holder.txtLanguage.setText("English is my native language");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_1));
			}
			if (position == 1){
				holder.txtLanguage.setText("Español es mi lengua materna");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_2));
			}
			if (position == 2){
				holder.txtLanguage.setText("Português é minha língua materna");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_3));
			}
			if (position == 3){
				holder.txtLanguage.setText("L'italiano è la mia lingua madre");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_4));
			}
			if (position == 4){
				holder.txtLanguage.setText("Deutsch ist meine Muttersprache");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_5));
			}
			if (position == 5){
				holder.txtLanguage.setText("Le français étant ma langue maternelle");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_6));
			}
			if (position == 6){
				holder.txtLanguage.setText("中文是我的母語");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_7));
			}
			if (position == 7){
				holder.txtLanguage.setText("Nederlands is mijn moedertaa");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_8));
			}
			if (position == 8){
				holder.txtLanguage.setText("हिन्दी मेरी मूल भाषा है");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_12));
			}
			if (position == 9){
				holder.txtLanguage.setText("日本語が私の母国語です");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_9));
			}
			if (position == 10){
				holder.txtLanguage.setText("Pусский мой родной язык");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_10));
			}
			if (position == 11){
				holder.txtLanguage.setText("A magyar az anyanyelvem");
				holder.imgSettingRow.setImageDrawable(getResources().getDrawable(R.drawable.flag_11));
			}
			if (CommonStrings.flagDut && position ==7) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagChi && position ==6) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagEng && position ==0) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagFre && position ==5) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagGer && position ==4) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagIta && position ==3) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagPor && position ==2) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagSpa && position ==1) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagHin && position ==8) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagJpn && position ==9) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagRus && position ==10) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			} else if (CommonStrings.flagHun && position ==11) {
				view.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_sel));
				holder.txtLanguage.setTextColor(Color.WHITE);
			}
			return view;
		}

		private LayoutInflater mInflater;

		Context mContext;
	}

	static class ViewHolder {
		public TextView txtLanguage;
		public ImageView imgSettingRow;
	}
	
	/**
	 * Resets every panel flag and both edit modes, hides the separators, sets the three panel
	 * heights to 0 and turns the arrows up; each opening handler calls it before showing its own
	 * panel.
	 */
	private void closeAllLayOut() 
	{
		boolLanguagesOpen = false;
		boolLessonOpen = false;
		boolWordOpen = false;
		boolCourseOpen = false;
		boolVideoOpen = false;
		lessonEditMode = false;
		wordEditMode = false;
		settings_row_sep1.setVisibility(View.GONE);
		settings_row_sep2.setVisibility(View.GONE);	

		butResetProgress.setVisibility(View.VISIBLE);
		butEditLesson.setVisibility(View.INVISIBLE);
		butEditWord.setVisibility(View.INVISIBLE);		
		butPlayIntroVideo.setVisibility(View.VISIBLE);	

		layLanguageRows.getLayoutParams().height = 0;
		layLessonReminder.getLayoutParams().height = 0;
		layWordOfDay.getLayoutParams().height = 0;
		layLanguageRows.requestLayout();

		butArrowLanguage.setBackgroundResource(R.drawable.up_arrow);
		butArrowLesson.setBackgroundResource(R.drawable.up_arrow);
		butArrowWord.setBackgroundResource(R.drawable.up_arrow);

	}

	/**
	 * Resets progress for lessons 0 to 30 on a background thread, marking parts 1 to 8 of each as
	 * updatable: 31 resets and 248 setUpdatable calls. The spinner is shown first, and
	 * updateHandler hides it when the thread finishes.
	 */
	private void resetCompletCourseProgress()
	{
		mSpinner.show();
		Thread t = new Thread() 
		{
			public void run() 
			{	
				for(int LessonId = 0; LessonId<=30; LessonId++)
				{
					CommonStaticFunction.resetLessonProgress(Hello_Setting.this, LessonId, 0);
					for(int lessonPart=1; lessonPart<=8; lessonPart++)
					{
						CommonStaticFunction.setUpdatable(Hello_Setting.this, LessonId, lessonPart, true);
					}
				}
				updateHandler.sendEmptyMessage(0);
			}
		};
		t.start();
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch the
	 * spinner and dialogs the worker thread must not.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) 
		{
			mSpinner.dismiss();
			showDialog(SHOW_ALERT_FOR_RESET_COURSE_YES);
		}
	};

	/**
	 * Rows for the day dialog: one per ListofDays entry, with a check mark on selectedDay. Screen
	 * classes "a" and "b" alternate white and light grey; "c" colors only even rows.
	 */
	public class DayListAdapter extends BaseAdapter 
	{

		public DayListAdapter(Context context) 
		{
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() 
		{
			return ListofDays.size();
		}

		public Object getItem(int position) 
		{
			return position;
		}

		public long getItemId(int position) 
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = mInflater.inflate(R.layout.voc_row, null);
			TextView txtDay = (TextView) view.findViewById(R.id.TextRow);
			Button ButtonCheck = (Button) view.findViewById(R.id.ButtonCheck);

			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) { 
				if (position%2==0){
					view.setBackgroundColor(Color.WHITE);
				}
				else{
					view.setBackgroundColor(Color.parseColor("#FAF8F8"));
				}
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
				if (position%2==0){
					view.setBackgroundColor(Color.WHITE);
				}
				else{
					view.setBackgroundColor(Color.parseColor("#FAF8F8"));
				}
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
				if (position%2==0){
					view.setBackgroundColor(Color.WHITE);
				}
			}

			txtDay.setTypeface(font);
			txtDay.setText(ListofDays.get(position));

			if (position == selectedDay) {
				ButtonCheck.setVisibility(View.VISIBLE);
			} else {
				ButtonCheck.setVisibility(View.INVISIBLE);
			}
			return view;
		}

		Context mContext;
		private LayoutInflater mInflater;
	}

	/**
	 * Draws each reminder row from the five parallel lists and handles its delete, day, time,
	 * on/off, add and confirm-delete actions. Every list change ends with notifyDataSetChanged so
	 * the rows are rebuilt from the lists.
	 */
	public class LessonNotificationRow extends BaseAdapter {

		public LessonNotificationRow(Context context) {

			mContext = context;
			mInflater = LayoutInflater.from(context);

		}
		public int getCount() {
			System.out.println("hellooooo"+NotiDaysLessonList.size());
			return NotiDaysLessonList.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row is inflated on every call, and which controls it shows depends on the edit
		 * modes, deleteRow and the row's position.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			System.out.println("position is : "+position);
			View view1 = null;

			lessonHolder = new ViewHolderForLesson();
			view1 = mInflater.inflate(R.layout.row_lesson_notification, null);
			lessonHolder.ButNotiDelete = (Button) view1.findViewById(R.id.ButNotiDelete);
			lessonHolder.ButNotiSelectDay = (Button) view1.findViewById(R.id.ButNotiSelectDay);
			lessonHolder.ButNotiSelectTime = (Button) view1.findViewById(R.id.ButNotiSelectTime);
			lessonHolder.ButDelete = (Button) view1.findViewById(R.id.ButDelete);
			lessonHolder.ButOnOff = (Button) view1.findViewById(R.id.ButOnOff);
			lessonHolder.ButAddMore = (Button) view1.findViewById(R.id.ButAddMore);
			lessonHolder.LayAddMore = (RelativeLayout) view1.findViewById(R.id.LayAddMore);

			lessonHolder.ButDelete.setText(CommonStrings.localizedList.get(108));
			lessonHolder.ButNotiSelectDay.setTypeface(font);
			lessonHolder.ButNotiSelectTime.setTypeface(font);

			lessonHolder.ButNotiSelectDay.setText(NotiDaysLessonList.get(position));
			lessonHolder.ButNotiSelectTime.setText(NotiTimeLessonList.get(position));

			int sizeOfOnOffList = NotiOnOffLessonList.size();
			System.out.println(" sizeOfOnOffList::: "+sizeOfOnOffList);

			// A row with no on/off entry is drawn as off.
			if(NotiOnOffLessonList.size()>position && NotiOnOffLessonList.get(position).equalsIgnoreCase("On")) {
				lessonHolder.ButOnOff.setBackgroundResource(R.drawable.on_off);
			} else {
				lessonHolder.ButOnOff.setBackgroundResource(R.drawable.off_on);
			}

			// With a single row, row 0's delete icon is hidden unless both edit modes are on; the
			// second pair of checks repeats the first pair.
			if ((position == 0 && !lessonEditMode && NotiDaysLessonList.size() == 1) || (position == 0 && !wordEditMode && NotiDaysLessonList.size() == 1)) {
				lessonHolder.ButNotiDelete.setVisibility(View.INVISIBLE);
			}
			if ((position == 0 && lessonEditMode) || (position == 0 && wordEditMode)) {
				lessonHolder.LayAddMore.setVisibility(View.VISIBLE);
			}
			if ((position == 0 && !lessonEditMode && NotiDaysLessonList.size() == 1) || (position == 0 && !wordEditMode && NotiDaysLessonList.size() == 1)) {
				lessonHolder.ButNotiDelete.setVisibility(View.INVISIBLE);
			}
			if ((position == 0 && lessonEditMode) || (position == 0 && wordEditMode)) {
				lessonHolder.LayAddMore.setVisibility(View.VISIBLE);
			}
			// Outside edit mode the delete controls get zero width; in edit mode the add-more area
			// and the on/off switch do.
			if (!lessonEditMode && !wordEditMode) {

				lessonHolder.ButNotiDelete.getLayoutParams().width = 0;
				lessonHolder.ButDelete.getLayoutParams().width = 0;
				lessonHolder.ButDelete.setTextSize(CommonStrings.ExtraFont1+8);

			}	else {

				lessonHolder.LayAddMore.getLayoutParams().width = 0;
				lessonHolder.ButOnOff.getLayoutParams().width = 0;

			}

			// The row marked for deletion shows the confirm button in place of its switch and
			// add-more area.
			if (position == deleteRow) {

				lessonHolder.ButNotiDelete.setBackgroundResource(R.drawable.delete_sel);
				lessonHolder.ButDelete.setBackgroundResource(R.drawable.delete);
				lessonHolder.ButOnOff.getLayoutParams().width = 0;
				lessonHolder.LayAddMore.getLayoutParams().width = 0;

			} else {

				lessonHolder.ButDelete.getLayoutParams().width = 0;
				lessonHolder.ButDelete.setTextSize(CommonStrings.ExtraFont1+8);
			}

			// Add-more collapses on every row except the last, and at position 3 when there are
			// four rows, so no row offers a fifth.
			if (position < NotiDaysLessonList.size()-1) {
				lessonHolder.LayAddMore.getLayoutParams().width = 0;
			}

			if (position==3 && NotiDaysLessonList.size()==4) {
				lessonHolder.LayAddMore.getLayoutParams().width = 0;
			}
			// Once a second row exists, the open panel's Edit button is shown.
			if ((position == 0 && lessonHolder.LayAddMore.isPressed()) || (position == 1 && NotiDaysLessonList.size() == 2)){
				if (boolLessonOpen){
					butEditLesson.setVisibility(View.VISIBLE);
				}else if (boolWordOpen){
					butEditWord.setVisibility(View.VISIBLE);
				}
			}

			final int finalPosition = position;
			lessonHolder.ButNotiDelete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A tap marks this row for delete confirmation; while any row is marked, a tap
					// on any row's icon clears the mark.
					if (deleteRow == -1) {
						deleteRow = finalPosition;
					} else {
						deleteRow = -1;
					}
					lessonNotificationAdapter.notifyDataSetChanged();
				}
			});
			// The row is switched off, cancelling any alarms, before the day dialog opens, because
			// its alarms would no longer match the new day.
			lessonHolder.ButNotiSelectDay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					editPosition = finalPosition;
					switchOffEditedRow();
					lessonNotificationAdapter.notifyDataSetChanged();
					showDialogForDays();
				}
			});
			lessonHolder.ButNotiSelectTime.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					editPosition = finalPosition;

					// Twelve-hour picker starting at 10:00. The chosen time is formatted by
					// getTime and rejected if another row already has the same day and time.
					// Otherwise it replaces the row's time in place: add(1, x) on [a,b,c] gives
					// [a,x,b,c], and remove(2) leaves [a,x,c].
					TimePickerDialog tpd = new TimePickerDialog(mContext, new OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,	int minute){
							String timeInString = getTime(hourOfDay, minute);
							if(isDuplicateTime(NotiDaysLessonList.get(editPosition),timeInString, true)) {
								showAlertForDuplicateTime();
							} else {
								// Changing the time also switches the row off, cancelling its alarms, so it
								// has to be switched on again to schedule alarms for the new time.
								NotiTimeLessonList.add(editPosition, timeInString);
								NotiTimeLessonList.remove(editPosition + 1);
								switchOffEditedRow();
								lessonNotificationAdapter.notifyDataSetChanged();
							}
						}
					}, 10, 0, false);
					tpd.show();
				}
			});
			lessonHolder.ButOnOff.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// A row whose day or time is still a placeholder cannot be switched.
					if(NotiDaysLessonList.get(finalPosition).equals(set_day) || NotiTimeLessonList.get(finalPosition).equals(set_time)){

					}else {

						// On to Off cancels the alarms listed in the row's id entry for whichever
						// panel is open.
						if(NotiOnOffLessonList.get(finalPosition).equalsIgnoreCase("On")) {

							NotiOnOffLessonList.add(finalPosition, "Off");

							if (boolLessonOpen){
								CancelNotificationLesson(NotiIdsLessonList.get(finalPosition));
							}else{
								CancelNotificationWord(NotiIdsLessonList.get(finalPosition));
							}

						} else if(NotiOnOffLessonList.get(finalPosition).equalsIgnoreCase("Off")) 	{
							NotiOnOffLessonList.add(finalPosition, "On");
							// Off to On schedules one alarm per weekday of the row and stores
							// their codes with a trailing comma, for example "12345,98765,"; the
							// old id entry is pushed to index+1 and removed.
							Calendar[] calenderObj = getCalenderObject(NotiDaysLessonList.get(finalPosition), NotiTimeLessonList.get(finalPosition));
							String strIds = "";
							for(int cal=0; cal<calenderObj.length; cal++) {
								int id;
								if (boolLessonOpen){
									id = SetNotificationLesson(calenderObj[cal]);
								}else{
									id = SetNotificationWord(calenderObj[cal]);
								}
								strIds = strIds+id+","; 
							}
							NotiIdsLessonList.add(finalPosition, strIds);
							NotiIdsLessonList.remove(finalPosition + 1);
						}

						// Removes the old on/off value, which the insert in either branch pushed
						// to finalPosition+1, then saves the lists.
						NotiOnOffLessonList.remove(finalPosition + 1);
						if (boolLessonOpen){
							updateNotificationLesson();
						}else{
							updateNotificationWord();
						}

						lessonNotificationAdapter.notifyDataSetChanged();
					}
				}

			});
			lessonHolder.ButAddMore.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					System.out.println("add more clicked");

					// A new row is refused while the last row still has a placeholder day or time,
					// so only one unfinished row exists at a time.
					if(NotiDaysLessonList.get(NotiDaysLessonList.size()-1).equals(set_day) || NotiTimeLessonList.get(NotiTimeLessonList.size()-1).equals(set_time)){

					}else {

						// The new row starts Off with placeholder texts, id "1000" (nothing
						// scheduled) and day index "0", and is saved at once. More than four rows
						// make the panel layHight tall; otherwise the panel uses the per-row
						// heights.
						NotiDaysLessonList.add(set_day);
						NotiTimeLessonList.add(set_time);
						NotiOnOffLessonList.add("Off");
						NotiIdsLessonList.add("1000");
						IndexLessonList.add("0");
						int numOfRows = NotiDaysLessonList.size();

						if(boolLessonOpen){

							updateNotificationLesson();
							if (numOfRows > 4) {
								layLessonReminder.getLayoutParams().height = layHight;

							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
								layLessonReminder.getLayoutParams().height = numOfRows*60;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
								layLessonReminder.getLayoutParams().height = numOfRows*80;

							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
								layLessonReminder.getLayoutParams().height = numOfRows*100;
							}

							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
								layLessonReminder.getLayoutParams().height = numOfRows*100;
							}


						}else{

							updateNotificationWord();

							if (numOfRows > 4) {
								layWordOfDay.getLayoutParams().height = layHight;

							}

							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
								layWordOfDay.getLayoutParams().height = numOfRows*60;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
								layWordOfDay.getLayoutParams().height = numOfRows*80;

							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
								layWordOfDay.getLayoutParams().height = numOfRows*100;
							}

							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
								layWordOfDay.getLayoutParams().height = numOfRows*100;
							}

						}
						lessonNotificationAdapter.notifyDataSetChanged();
					}
				}
			});
			lessonHolder.ButDelete.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					System.out.println(">>>>>>"+NotiDaysLessonList.size()+"finalposition : "+finalPosition);
					// The last remaining row cannot be deleted; the tap only redraws.
					if (NotiDaysLessonList.size() > 1) {
						deleteRow = -1;
						lessonHolder.ButNotiDelete.getLayoutParams().width = 0;
						lessonHolder.ButNotiSelectDay.getLayoutParams().width = 0;
						lessonHolder.ButNotiSelectTime.getLayoutParams().width = 0;
						lessonHolder.ButDelete.getLayoutParams().width = 0;

						// The row's alarms are cancelled through the open panel before the row
						// leaves all five lists at the same index.
						if (boolLessonOpen){
							CancelNotificationLesson(NotiIdsLessonList.get(finalPosition));

							if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
								layLessonReminder.getLayoutParams().height = NotiDaysLessonList.size()*60;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
								layLessonReminder.getLayoutParams().height = NotiDaysLessonList.size()*80;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
								layLessonReminder.getLayoutParams().height = NotiDaysLessonList.size()*100;
							}

							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
								layLessonReminder.getLayoutParams().height = NotiDaysLessonList.size()*100;
							}

						}else{
							CancelNotificationWord(NotiIdsLessonList.get(finalPosition));

							if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
								layWordOfDay.getLayoutParams().height = NotiDaysLessonList.size()*60;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
								layWordOfDay.getLayoutParams().height = NotiDaysLessonList.size()*80;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
								layWordOfDay.getLayoutParams().height = NotiDaysLessonList.size()*100;
							}

							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
								layWordOfDay.getLayoutParams().height = NotiDaysLessonList.size()*100;
							}

						}
						NotiDaysLessonList.remove(finalPosition);
						NotiTimeLessonList.remove(finalPosition);
						NotiOnOffLessonList.remove(finalPosition);
						NotiIdsLessonList.remove(finalPosition);
						IndexLessonList.remove(finalPosition);

						// Saves the shortened lists and resizes by the new count: three rows drop
						// to two, so class "b" gives 2*80 = 160 px.
						if (boolLessonOpen){

							updateNotificationLesson();

							if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
								layLessonReminder.getLayoutParams().height = NotiDaysLessonList.size()*60;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
								layLessonReminder.getLayoutParams().height = NotiDaysLessonList.size()*80;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
								layLessonReminder.getLayoutParams().height = NotiDaysLessonList.size()*100;
							}

							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
								layLessonReminder.getLayoutParams().height = NotiDaysLessonList.size()*100;
							}

						}else{

							updateNotificationWord();

							if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
								layWordOfDay.getLayoutParams().height = NotiDaysLessonList.size()*60;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
								layWordOfDay.getLayoutParams().height = NotiDaysLessonList.size()*80;
							}
							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
								layWordOfDay.getLayoutParams().height = NotiDaysLessonList.size()*100;
							}

							else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d")){
								layWordOfDay.getLayoutParams().height = NotiDaysLessonList.size()*100;
							}

						}
						System.out.println("::::::"+NotiDaysLessonList.size());
					}

					lessonNotificationAdapter.notifyDataSetChanged();
				}
			});


			return view1;
		}
		Context mContext;
		private LayoutInflater mInflater;
	}

	static class ViewHolderForLesson {

		public Button ButNotiDelete;
		public Button ButNotiSelectDay;
		public Button ButNotiSelectTime;
		public Button ButDelete;
		public Button ButOnOff;
		public Button ButAddMore;
		public RelativeLayout LayAddMore;

	}

	/**
	 * Day picker for the row at editPosition. Each opening starts with nothing ticked, and a tap
	 * ticks or unticks one day. Done, with a day ticked and no other row holding that day and
	 * time, replaces the row's day label and day index in place.
	 */
	public void showDialogForDays() 
	{
		final Dialog dialog = new Dialog(Hello_Setting.this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.list_dialog);
		dialog.setCancelable(true);
		TextView title = (TextView) dialog.findViewById(R.id.Heading);
		Button close = (Button) dialog.findViewById(R.id.CrossButton);
		Button done = (Button) dialog.findViewById(R.id.DoneButton);
		ListView dayList = (ListView) dialog.findViewById(R.id.vocList);

		title.setText(CommonStrings.localizedList.get(135));
		done.setText(CommonStrings.localizedList.get(65));
		close.setText(CommonStrings.localizedList.get(70));

		selectedDay = -1;
		dayList.setAdapter(dayListAdapter);
		dayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
					{
				if (position == selectedDay) {
					selectedDay = -1;
				} else {
					selectedDay = position;
				}
				dayListAdapter.notifyDataSetChanged();
					}
		});

		close.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialog.cancel();
			}
		});

		done.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				dialog.dismiss();
				if(selectedDay != -1) {

					// The duplicate check pairs the new day with the row's current time.
					if(isDuplicateTime(ListofDays.get(selectedDay),NotiTimeLessonList.get(editPosition), false)) {
						showAlertForDuplicateTime();
					} else {
						NotiDaysLessonList.add(editPosition, ListofDays.get(selectedDay));
						IndexLessonList.add(editPosition,""+selectedDay);
						NotiDaysLessonList.remove(editPosition + 1);
						IndexLessonList.remove(editPosition+1);

						// The row's own on/off value is inserted again and the shifted copy
						// removed, so the value stays as it was.
						if(NotiOnOffLessonList.get(editPosition).equalsIgnoreCase("On")){
							NotiOnOffLessonList.add(editPosition, "On");
						}else{
							NotiOnOffLessonList.add(editPosition, "Off");
						}
						NotiOnOffLessonList.remove(editPosition + 1);
						lessonNotificationAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		dialog.show();
	}

	/**
	 * Sets the row at editPosition, whose day or time is being changed, to "Off". A row that was on
	 * has its alarms cancelled, as its switch does, and the lists are saved so that it stays off.
	 */
	private void switchOffEditedRow() {
		boolean wasOn = NotiOnOffLessonList.get(editPosition).equalsIgnoreCase("On");
		// Replacement in place: the insert pushes the old value to editPosition+1, where it is
		// removed.
		NotiOnOffLessonList.add(editPosition, "Off");
		NotiOnOffLessonList.remove(editPosition + 1);
		if (wasOn && boolLessonOpen){
			CancelNotificationLesson(NotiIdsLessonList.get(editPosition));
			updateNotificationLesson();
		}else if (wasOn){
			CancelNotificationWord(NotiIdsLessonList.get(editPosition));
			updateNotificationWord();
		}
	}

	/**
	 * Tells whether any row, the edited row included, already has exactly this day and time
	 * string. When the edited row still lacks the other half of the pair (its day for a time
	 * change, dayFlag true; its time for a day change, dayFlag false), it returns false at once.
	 * Labels are compared as strings, so daily and every_monday at the same time do not count as
	 * duplicates.
	 */
	private boolean isDuplicateTime(String day, String time, boolean dayFlag) {

		boolean duplicate = false;

		if(dayFlag) {
			if(NotiDaysLessonList.get(editPosition).equals(set_day)) {
				return duplicate;
			}
		} else {

			if(NotiTimeLessonList.get(editPosition).equals(set_time)) {
				return duplicate;
			}
		}

		for(int i = 0 ; i < NotiDaysLessonList.size() ; i++) {
			if(NotiDaysLessonList.get(i).equals(day) && NotiTimeLessonList.get(i).equals(time)) {
				duplicate = true;
				break;
			}
		}
		
		return duplicate;
	}

	/**
	 * Converts a 24-hour time to the "h:mm AM/PM" text that getCalenderObject parses. Minutes are
	 * padded to two digits and hours are not: (19, 5) gives "7:05 PM", (0, 30) gives "12:30 AM",
	 * and (12, 0) gives "12:00 PM".
	 */
	private String getTime(int hourOfDay, int minute) {

		String stringMin = (minute<10?"0":"")+minute;
		String stringTime = "";

		if (hourOfDay == 0)
			stringTime = "12:"+stringMin +" AM";
		else if (hourOfDay < 12)
			stringTime = hourOfDay+":"+stringMin+" AM";
		else if (hourOfDay == 12)
			stringTime = "12:"+stringMin +" PM";
		else if (hourOfDay > 12)
			stringTime = (hourOfDay-12)+":"+stringMin+" PM";

		System.out.println("Time in string format is "+stringTime);
		
		return stringTime;
	}

	/**
	 * Message-only alert with no buttons; it closes by back or a tap outside.
	 */
	private void showAlertForDuplicateTime() 
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("You have already assigned one reminder for selected time");
		alert.show();

	}

	// For lesson notification
	private int SetNotificationLesson(Calendar calendar) 
	{

		// The request code is the alarm time in seconds modulo 100000, so it lies in 0..99999.
		// For example, 1234567890123 ms gives 67890. Whole days apart stay apart (a day is 86400
		// s), so each weekday of a row keeps its own alarm. getCalenderObject leaves seconds as
		// they were when the Calendar was created, so they also feed into the value. The same
		// number is stored in preferences, passed as the "Idss" extra and used to find the
		// PendingIntent again when cancelling.
		int uniqeId = (int) (calendar.getTimeInMillis() / 1000L % 100000L);
		
		// Appends "@"+code to the Id string and "@"+hour:minute to the Time string in the same
		// order, so entry k of each describes the same alarm; the time uses unpadded 24-hour
		// fields, for example "19:5".
		SharedPreferences.Editor edit1 = LessonAlarmId.edit();
		edit1.putString("Id", LessonAlarmId.getString("Id", "")+"@"+uniqeId);
		edit1.commit();
		
		String timeOfCal = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
		SharedPreferences.Editor edit2 = LessonAlarmTime.edit();
		edit2.putString("Time", LessonAlarmTime.getString("Time", "")+"@"+timeOfCal);
		edit2.commit();
		
		TraceActivity.writeActivity("Request to set lesson notification === "+uniqeId);
		
		Intent myIntent = new Intent(this, LessonReciever.class);
		myIntent.putExtra("Idss",""+uniqeId);
		// PendingIntent matching ignores extras, so the request code is what tells this alarm
		// apart; with flags 0, an existing intent with the same code is reused unchanged. The
		// service is run by a single RTC_WAKEUP alarm at the wall-clock time, and no repeat is
		// scheduled here.
		PendingIntent pendingIntent = PendingIntent.getService(this,	uniqeId, myIntent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

		return uniqeId;
	}

	private void CancelNotificationLesson(String rowIds) 
	{
		Intent myIntent = new Intent(this, LessonReciever.class);
		// split drops trailing empty strings, so "12345,98765," yields two codes, and a row that
		// never ran gives just "1000".
		String[] ids = rowIds.split(",");
		
		for(int i=0;i<ids.length;i++) {
			
			TraceActivity.writeActivity("Request to cancal lesson notification === "+ids[i]);
			
			// Rebuilds an intent for the same receiver class with the stored request code so
			// AlarmManager can find and cancel the matching alarm.
			PendingIntent pendingIntent = PendingIntent.getService(this,Integer.parseInt(ids[i]), myIntent, 0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		}
		
		
		//Updating information in SharedPreference stored Id
		// Each of the row's ids leaves the "@" list and the time at its place leaves the time
		// list; entry 0 is the empty piece before the first "@".
		if(LessonAlarmId.getString("Id", "").length() > 0 ) 
		{
			// For example, Id "@12345@98765@55555" with row codes 12345 and 98765 removes
			// positions 1 and 2, leaving "@55555", and the same positions leave the Time string.
			String[] storedIds = LessonAlarmId.getString("Id", "").split("@");
			String finalWord="";
			ArrayList<Integer> removedPositions=new ArrayList<Integer>();
			for(int i=1;i<storedIds.length;i++){
				if(Arrays.asList(ids).contains(storedIds[i])){
					removedPositions.add(i);
				}else{
					finalWord=finalWord+"@"+storedIds[i];
				}
			}
			SharedPreferences.Editor edit1 = LessonAlarmId.edit();
			edit1.putString("Id", finalWord);
			edit1.commit();
			
			//Updating information in SharedPreference stored time
			finalWord="";
			String[] storedTimes = LessonAlarmTime.getString("Time", "").split("@");
			for(int i=1;i<storedTimes.length;i++){
				if(!removedPositions.contains(i)){					
					finalWord=finalWord+"@"+storedTimes[i];
				}
			}
			SharedPreferences.Editor edit2 = LessonAlarmTime.edit();
			edit2.putString("Time", finalWord);
			edit2.commit();
		}
	}

	// For word of the day notification
	private int SetNotificationWord(Calendar calendar) 
	{

		// Same scheme as the lesson alarm, but recorded in the word preference files and aimed at
		// WordOfDayReciever.
		int uniqeId = (int) (calendar.getTimeInMillis() / 1000L % 100000L);
		
		SharedPreferences.Editor edit1 = WODAlarmId.edit();
		edit1.putString("Id", WODAlarmId.getString("Id", "")+"@"+uniqeId);
		edit1.commit();
		
		String timeOfCal = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
		SharedPreferences.Editor edit2 = WODAlarmTime.edit();
		edit2.putString("Time", WODAlarmTime.getString("Time", "")+"@"+timeOfCal);
		edit2.commit();
		
		TraceActivity.writeActivity("Request to set word notification === "+uniqeId);
		
		Intent myIntent = new Intent(this, WordOfDayReciever.class);
		myIntent.putExtra("Idss",""+uniqeId);
		PendingIntent pendingIntent = PendingIntent.getService(this,	uniqeId, myIntent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

		return uniqeId;
	}

	private void CancelNotificationWord(String rowIds) 
	{
		Intent myIntent = new Intent(this, WordOfDayReciever.class);
		// Splits the row's comma-joined codes and cancels each alarm aimed at WordOfDayReciever.
		String[] ids = rowIds.split(",");
		
		for(int i=0;i<ids.length;i++) {
			
			TraceActivity.writeActivity("Request to cancal word notification === "+ids[i]);
			
			PendingIntent pendingIntent = PendingIntent.getService(this,Integer.parseInt(ids[i]), myIntent, 0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
		}
		
		//Updating information in SharedPreference stored Id
		// Each of the row's ids leaves the "@" list and the time at its place leaves the time
		// list; entry 0 is the empty piece before the first "@".
		if(WODAlarmId.getString("Id", "").length() > 0 ) 
		{
			// Drops the row's codes from the Id string and the times at the same positions from
			// the Time string, as the lesson version does.
			String[] storedIds = WODAlarmId.getString("Id", "").split("@");
			String finalWord="";
			ArrayList<Integer> removedPositions=new ArrayList<Integer>();
			for(int i=1;i<storedIds.length;i++){
				if(Arrays.asList(ids).contains(storedIds[i])){
					removedPositions.add(i);
				}else{
					finalWord=finalWord+"@"+storedIds[i];
				}
			}
			SharedPreferences.Editor edit1 = WODAlarmId.edit();
			edit1.putString("Id", finalWord);
			edit1.commit();
			
			//Updating information in SharedPreference stored time
			finalWord="";
			String[] storedTimes = WODAlarmTime.getString("Time", "").split("@");
			for(int i=1;i<storedTimes.length;i++){
				if(!removedPositions.contains(i)){					
					finalWord=finalWord+"@"+storedTimes[i];
				}
			}
			SharedPreferences.Editor edit2 = WODAlarmTime.edit();
			edit2.putString("Time", finalWord);
			edit2.commit();
		}
	}

	/**
	 * Returns one Calendar per weekday the day label covers, each set to the row's time in the
	 * current week or moved a week on if that moment has passed. "7:00 PM" splits into hour "7"
	 * and "00 PM", then minute "00" and "PM". Seconds and milliseconds keep the values they had
	 * when each Calendar was created.
	 */
	private Calendar[] getCalenderObject(String day, String time) {

		int[] dayInteger = getDayIntegerValue(day);
		Calendar[] calendarArray = new Calendar[dayInteger.length];
		
		for(int i=0;i<dayInteger.length;i++) {
			// A 12 o'clock hour becomes 0 through the % 12 below, so "12:30 AM" lands at 00:30 and
			// "12:30 PM" at 12:30.
			int hourInteger = Integer.parseInt(time.split(":")[0]);
			int minInteger = Integer.parseInt(time.split(":")[1].split(" ")[0]);
			int isPm = time.split(":")[1].split(" ")[1].equals("AM") ? Calendar.AM : Calendar.PM;

			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_WEEK, dayInteger[i]);
			// 12-hour value; combined with AM_PM below
			calendar.set(Calendar.HOUR, hourInteger % 12);
			calendar.set(Calendar.MINUTE, minInteger);
			calendar.set(Calendar.AM_PM, isPm);
			if(calendar.getTimeInMillis() < System.currentTimeMillis()) {
				// Already past this week: move to the same day next week
				calendar.set(Calendar.DATE, calendar.get(Calendar.DAY_OF_MONTH) + 7);
			}
			calendarArray[i] = calendar;
		}
		
		return calendarArray;
	}

	/**
	 * Maps a day label to Calendar weekday constants: daily gives all seven days, weekdays Monday
	 * to Friday, weekends Sunday and Saturday, and each "every" label one day. A label that
	 * matches none gives Sunday. The labels compared are those read when the activity was created.
	 */
	private int[] getDayIntegerValue(String day) {

		if(day.equals(daily)) { 
			return new int[]{Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};
		} else if(day.equals(weekdays)) { 
			return new int[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY};
		} else if(day.equals(weekends)) { 
			return new int[]{Calendar.SUNDAY, Calendar.SATURDAY};
		} else if(day.equals(every_sunday)) { 
			return new int[]{Calendar.SUNDAY};
		} else  if(day.equals(every_monday)) { 
			return new int[]{Calendar.MONDAY};
		} else if(day.equals(every_tuesday)) { 
			return new int[]{Calendar.TUESDAY};
		} else if(day.equals(every_wednesday)) { 
			return new int[]{Calendar.WEDNESDAY};
		} else  if(day.equals(every_thursday)) { 
			return new int[]{Calendar.THURSDAY};
		} else if(day.equals(every_friday)) { 
			return new int[]{Calendar.FRIDAY};
		} else if(day.equals(every_saturday)) { 
			return new int[]{Calendar.SATURDAY};
		} else{
			return new int[]{Calendar.SUNDAY};
		}
	}

	/**
	 * Joins the list with ";" and no trailing separator: ["a","b"] gives "a;b", and an empty list
	 * gives "".
	 */
	private String changeListIntoString(ArrayList<String> arrayList) {

		String str = "";
		
		for(int i=0;i<arrayList.size();i++) {
			if(i < arrayList.size()-1) {
				str = str+arrayList.get(i)+";";
			} else 	{
				str = str+arrayList.get(i);
			}
		}

		return str;
	}

	/**
	 * Splits on ";", the inverse of changeListIntoString for items without ";"; an empty string
	 * gives a one-element list holding "".
	 */
	private ArrayList<String> changeStringIntoList(String str) {

		ArrayList<String> arrayList = new ArrayList<String>();
		String[] array = str.split(";");
		for(int i=0;i<array.length;i++) {
			arrayList.add(array[i]);
		}

		return arrayList;
	}

	/**
	 * Loads the lesson lists from this activity's own preferences. With nothing saved, there is
	 * one row with the daily label, "7:00 PM", id "1000", "On" and day index "0". If the stored
	 * day string is empty, the lists keep what they held before.
	 */
	private void initialiseNotificationForLesson() {

		SharedPreferences preference = getPreferences(MODE_PRIVATE);

		String NotiDaysLessonString = preference.getString("lessonDays", CommonStrings.localizedList.get(136));
		String NotiTimeLessonString = preference.getString("lessonTimes", "7:00 PM");
		String NotiIdsLessonString = preference.getString("lessonIds", "1000");
		String NotiOnOffLessonString = preference.getString("lessonOnOff", "On");
		String indexofDaysString = preference.getString("IndexofDays", "0"); 

		if(NotiDaysLessonString.length() > 0) {
			// Must run before changeStringIntoDayList, which reads IndexLessonList to rebuild the
			// day labels.
			IndexLessonList = changeStringIntoList(indexofDaysString);
			NotiDaysLessonList = changeStringIntoDayList(NotiDaysLessonString);
			NotiTimeLessonList = changeStringIntoList(NotiTimeLessonString);
			NotiIdsLessonList = changeStringIntoList(NotiIdsLessonString);
			NotiOnOffLessonList = changeStringIntoList(NotiOnOffLessonString);
		}
	}

	// Day names are rebuilt from the stored day indexes in the current language
	private ArrayList<String> changeStringIntoDayList(String str) {

		// Only the number of stored labels is used; each label is rebuilt from the row's stored
		// index in the current language. Index "3" maps to indexofDays "139" and then to localized
		// entry 139, so labels saved in another language come back translated. IndexLessonList
		// needs at least as many entries as there are stored labels.
		ArrayList<String> arrayList = new ArrayList<String>();
		String[] array = str.split(";");
		for(int i=0;i<array.length;i++) {
			int index = Integer.valueOf(IndexLessonList.get(i));
			arrayList.add(CommonStrings.localizedList.get(Integer.valueOf(indexofDays.get(index)))); 
		}

		return arrayList;
	}

	/**
	 * Writes all five lists in one commit so they stay aligned in storage. The toggle, add and
	 * delete handlers call it; day and time edits are saved only when one of those runs next, or
	 * when the edit switches an "On" row off.
	 */
	private void updateNotificationLesson() 
	{
		SharedPreferences preference = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();

		String NotiDaysLessonString = changeListIntoString(NotiDaysLessonList);
		String NotiTimeLessonString = changeListIntoString(NotiTimeLessonList);
		String NotiIdsLessonString = changeListIntoString(NotiIdsLessonList);
		String NotiOnOffLessonString = changeListIntoString(NotiOnOffLessonList);
		String indexofDaysString = changeListIntoString(IndexLessonList); 

		edit.putString("lessonDays", NotiDaysLessonString);
		edit.putString("lessonTimes", NotiTimeLessonString);
		edit.putString("lessonIds", NotiIdsLessonString);
		edit.putString("lessonOnOff", NotiOnOffLessonString);
		edit.putString("IndexofDays", indexofDaysString); 
		edit.commit();
	}

	/**
	 * Same as the lesson loader but from the word keys, and a missing time defaults to "10:00 AM".
	 */
	private void initialiseNotificationForWord() {

		SharedPreferences preference = getPreferences(MODE_PRIVATE);
		String NotiDaysLessonString = preference.getString("wordDays", CommonStrings.localizedList.get(136));
		String NotiTimeLessonString = preference.getString("wordTimes", "10:00 AM");
		String NotiIdsLessonString = preference.getString("wordIds", "1000");
		String NotiOnOffLessonString = preference.getString("wordOnOff", "On");
		String indexofDaysString = preference.getString("wordIndexofDays", "0"); 

		if(NotiDaysLessonString.length() > 0) {
			IndexLessonList = changeStringIntoList(indexofDaysString);
			NotiDaysLessonList = changeStringIntoDayList(NotiDaysLessonString);
			NotiTimeLessonList = changeStringIntoList(NotiTimeLessonString);
			NotiIdsLessonList = changeStringIntoList(NotiIdsLessonString);
			NotiOnOffLessonList = changeStringIntoList(NotiOnOffLessonString);
		}
	}

	/**
	 * Same single-commit save as updateNotificationLesson, under the word keys, so both sections
	 * share one preference file without overlapping.
	 */
	private void updateNotificationWord() 
	{
		SharedPreferences preference = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor edit = preference.edit();

		String NotiDaysLessonString = changeListIntoString(NotiDaysLessonList);
		String NotiTimeLessonString = changeListIntoString(NotiTimeLessonList);
		String NotiIdsLessonString = changeListIntoString(NotiIdsLessonList);
		String NotiOnOffLessonString = changeListIntoString(NotiOnOffLessonList);
		String indexofDaysString = changeListIntoString(IndexLessonList); 

		edit.putString("wordDays", NotiDaysLessonString);
		edit.putString("wordTimes", NotiTimeLessonString);
		edit.putString("wordIds", NotiIdsLessonString);
		edit.putString("wordOnOff", NotiOnOffLessonString);
		edit.putString("wordIndexofDays", indexofDaysString); 
		edit.commit();
	}


	/**
	 * Dialog ids for showDialog: the reset confirmation, and the notice shown once the reset
	 * thread finishes.
	 */
	public static final int SHOW_ALERT_FOR_RESET_COURSE = 1;
	protected static final int SHOW_ALERT_FOR_RESET_COURSE_YES = 2;

	/**
	 * Builds the two managed dialogs. The Activity keeps a built dialog per id and shows it again
	 * on later showDialog calls, so these listeners are set up only once. OK on the confirmation
	 * dismisses it and starts the reset; the finished notice has only an OK button.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) { 

		case SHOW_ALERT_FOR_RESET_COURSE: 
			Dialog	reset_Course_Dialog = new Dialog(Hello_Setting.this,android.R.style.Theme_Translucent_NoTitleBar);
			reset_Course_Dialog.setContentView(R.layout.alert_dialog);

			TextView txt_alert_title =(TextView) reset_Course_Dialog.findViewById(R.id.txt_alert_title);
			txt_alert_title.setVisibility(View.GONE);
			txt_alert_title.setTypeface(font);
			TextView txt_alert_message =(TextView) reset_Course_Dialog.findViewById(R.id.txt_alert_message);
			txt_alert_message.setText(CommonStrings.localizedList.get(152));
			txt_alert_message.setTypeface(font);

			reset_Course_Dialog.setCancelable(true);
			reset_Course_Dialog.show();

			Button btn_alert_ok	   =(Button) reset_Course_Dialog.findViewById(R.id.btn_alert_ok);
			btn_alert_ok.setText(CommonStrings.localizedList.get(124));
			btn_alert_ok.setTypeface(font);
			btn_alert_ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog(SHOW_ALERT_FOR_RESET_COURSE);
					resetCompletCourseProgress();
				}	
			});
			Button btn_alert_cancel =(Button) reset_Course_Dialog.findViewById(R.id.btn_alert_cancel);			
			btn_alert_cancel.setText(CommonStrings.localizedList.get(235));
			btn_alert_cancel.setTypeface(font);
			btn_alert_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog(SHOW_ALERT_FOR_RESET_COURSE);					
				}	
			});
			return reset_Course_Dialog;


		case SHOW_ALERT_FOR_RESET_COURSE_YES: 
			Dialog	reset_Course_Dialog_yes = new Dialog(Hello_Setting.this,android.R.style.Theme_Translucent_NoTitleBar);
			reset_Course_Dialog_yes.setContentView(R.layout.alert_dialog);

			TextView txt_alert_title_yes =(TextView) reset_Course_Dialog_yes.findViewById(R.id.txt_alert_title);
			txt_alert_title_yes.setVisibility(View.GONE);
			txt_alert_title_yes.setTypeface(font);
			TextView txt_alert_message_yes =(TextView) reset_Course_Dialog_yes.findViewById(R.id.txt_alert_message);
			txt_alert_message_yes.setText(CommonStrings.localizedList.get(258));
			txt_alert_message_yes.setTypeface(font);
			reset_Course_Dialog_yes.setCancelable(true);
			reset_Course_Dialog_yes.show();

			Button btn_alert_ok_yes	   =(Button) reset_Course_Dialog_yes.findViewById(R.id.btn_alert_ok);
			btn_alert_ok_yes.setText(CommonStrings.localizedList.get(124));
			btn_alert_ok_yes.setTypeface(font);
			btn_alert_ok_yes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog(SHOW_ALERT_FOR_RESET_COURSE_YES);
				}	
			});
			Button btn_alert_cancel_yes =(Button) reset_Course_Dialog_yes.findViewById(R.id.btn_alert_cancel);			
			btn_alert_cancel_yes.setVisibility(View.GONE);
			btn_alert_cancel_yes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}	
			});
			return reset_Course_Dialog_yes;
		}
		return null;
	}
	
	/**
	 * Slides the content to open or close the side menu, using the same per-screen-class distance
	 * as the search and contact cases. Opening shows the menu layout and targets bounds shifted
	 * right by that distance: a 480 px width in class "b" gives (323, 0, 803, h). Closing targets
	 * the origin.
	 */
	class ClickListener implements OnClickListener {
		public void onClick(View v) {
			int w = AllLessons_Layout.getMeasuredWidth();
			int h = AllLessons_Layout.getMeasuredHeight();

			int left=0;

			if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
				left=(int)(AllLessons_Layout.getMeasuredWidth()*0.67);
			}
			else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
				left=(int)(AllLessons_Layout.getMeasuredWidth()*0.673);
			}
			else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
				left=(int)(AllLessons_Layout.getMeasuredWidth()*0.59);
			}

			TranslateAnimation anim;
			if (!CommonStrings.menuOut) {
				anim = new TranslateAnimation(0, left, 0, 0);		
				sliderLayout.setVisibility(View.VISIBLE);				
				animParams.init(left, 0, left+w, h);
			} else {
				anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
			}
			anim.setDuration(500);
			anim.setAnimationListener(me);
			// Fill-after keeps the content drawn at its end position until onAnimationEnd flips
			// menuOut and layoutApp moves the layout there.
			anim.setFillAfter(true);

			AllLessons_Layout.startAnimation(anim);
		}
	}
	
	
}
