package com.evbevex.lesson;
import android.app.ListActivity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SlidingDrawer;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.TorveRia.Utilities;
import com.FendaVo.CustomView.AutoResizeTextView;
import com.FendaVo.CustomView.MultiDirectionSlidingDrawer;
import com.FendaVo.CustomView.TextProgressBar;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.dataBase.MainDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Single screen for one lesson. It implements the player, seek bar, animation, click, surface and
 * touch listener interfaces so that this instance is the one callback target for all of them.
 */
public class LessonDescription extends ListActivity implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener, View.OnClickListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
		View.OnTouchListener {

	private MultiDirectionSlidingDrawer mDrawer = null;
	private SlidingDrawer slide = null;
	private ImageView sliderHandle = null;
	TextView lessons_header;
	TextView extras_header;
	TextView lessons_text;
	TextView notes_text;
	TextView search_text;
	TextView contactus_text;
	TextView settings_text;
	TextView help_text;
	RelativeLayout check_layout;
	Button btn_check;
	TextView txt_check;
	LinearLayout lessons;
	LinearLayout notes;
	LinearLayout search;
	LinearLayout contactus;
	LinearLayout settings;
	LinearLayout help;
	private ImageView actflLogo = null;
	private Button butFlag = null;
	private TextView txtLessonProgress = null;
	public TextProgressBar progressLesson = null;
	private ImageView ButPrevPart = null;

	private TextView txtLessonPart = null;
	private ImageView ButNextPart = null;
	private TextView txtRightQuestion = null;
	private TextView txtRightListen = null;
	private TextView txtRecord = null;

	private TextView txtLearning = null;
	private TextView txtLearning1 = null;
	private TextView txtNative1 = null;
	private TextView txtNative = null;
	private AutoResizeTextView txtReadQuestion = null;
	private AutoResizeTextView txtReadAnswer = null;
	private EditText edtWriteIt = null;
	private View edtWriteItTemp = null;
	ImageView restore_btn;
	ImageView ACTFLLogo;

	/**
	 * There are eight side buttons, one per lesson part. This count must stay the same as the
	 * label slots and the eight used in the progress percentage.
	 */
	private Button[] SideButton = new Button[8];

	// video lesson variable
	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	private SeekBar videoSeekBar = null;
	private Button butPrev = null;
	private Button butPlayPlay = null;
	private Button butPlay = null;
	private Button butNext = null;
	private Button butDone = null;

	// Get the Meaning lesson variable
	private SeekBar audioSeekBar = null;
	private Button ButAudioPrev = null;
	private Button ButAudioPlay = null;
	private Button ButAudioNext = null;

	private ViewFlipper mFlipper = null;
	// view object declaration
	public ProgressBar progressCommon = null;

	private RelativeLayout LayLessonPart = null;
	private RelativeLayout LayLessonVideo = null;
	private RelativeLayout LayVideoControl = null;
	private RelativeLayout LayHowToWrite = null;
	private RelativeLayout LayGetTheMeaning = null;
	private RelativeLayout LayRecord = null;
	private RelativeLayout LayListView = null;
	private RelativeLayout LayBuildYourVoc = null;
	private RelativeLayout LayNowYouReadIt = null;
	private RelativeLayout LayNowYouListenIt = null;
	private RelativeLayout LayBubbles = null;
	private LinearLayout LayLinearBubble = null;
	private ScrollView scrollViewBubble = null;
	private LinearLayout LayBottomButton = null;
	private RelativeLayout LayButton1 = null;
	private RelativeLayout LayButton2 = null;
	public static RelativeLayout LayButton3 = null;
	private RelativeLayout LayBanner = null;
	private Button ButListenPlay = null;
	private Button butRightWrong = null;
	private ScrollView scrollHowToWrite = null;
	private TableLayout tableHowToWrite = null;

	// Bottombut declaration
	private Button BottomBut1 = null;
	private Button BottomBut2 = null;
	private Button BottomBut3 = null;

	private TextView BottomTxt1 = null;
	private TextView BottomTxt2 = null;
	private TextView BottomTxt3 = null;

	// text button
	private Button[] butText = new Button[4];

	// RecordVoc object declartion
	private Button ButStartRecord = null;
	private Button ButRecordPlay = null;

	private Button ButRecordCheck = null;

	// Build voc decalartion
	private ListView buildVocList = null;

	// seekbar declaration
	private SeekBar progressHorizontal = null;
	private int videoWidth = 0;
	private int whichButton = 0;
	/**
	 * LessonOrder selects the lesson for the database lookup, the progress lookup and the
	 * recording folder.
	 */
	private int LessonOrder = 1, LessonSeqNo = 1;
	// Class Object
	private Utilities utils = null;
	private Handler TextVideoHandler = null;

	private Handler VideoHandler = null;
	private MediaPlayer mPlayer = null;
	// RefreshHandler class object
	private RefreshHandler m_redrawHandler = null;

	public MainDatabase myDbHelper;
	private Typeface font = null;
	private ArrayList<String> SideButtonText = new ArrayList<String>();
	private SoundPool soundPool = null;
	private int explosionIdForCorrect = -1;
	private int explosionIdForInCorrect = -1;
	private Vibrator vibrator = null;
	private Animation hyperspaceJumpAnimation = null;

	/**
	 * Drives the periodic refresh of the horizontal seek bar. It runs on the thread that created
	 * it, and intializeView creates it.
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Shows the current position first, then hands off to the record or play update,
			// depending on which mode is active.
			progressHorizontal.setProgress(progrss);
			if (PlayorRecord) {
				updateRecord();
			} else {
				UpdatePlay();
			}
		}

		/**
		 * Any pending refresh is dropped before a new one is posted, so only one is ever queued.
		 * Calling this again restarts the delay instead of stacking callbacks.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	RelativeLayout sliderLayout, about_us, AllLessons_Layout;

	/**
	 * This method initializes the view
	 */
	private void intializeView() {
		VideoHandler = new Handler();

		TextVideoHandler = new Handler();
		utils = new Utilities();

		myDbHelper = new MainDatabase(LessonDescription.this);

		m_redrawHandler = new RefreshHandler();
		mPlayer = new MediaPlayer();

		mp = new MediaPlayer();
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this,
				R.anim.shake);

		// The database is opened only for these two reads and closed straight away. SideButtonText
		// has to be loaded here, before the label loop below uses it.
		myDbHelper.openDB();
		LessonSeqNo = myDbHelper.getLessonNumber(LessonOrder);
		SideButtonText = myDbHelper.getSideButton();
		myDbHelper.CloseDB();

		mp.setOnCompletionListener(this);
		mp.setOnErrorListener(this);
		mp.setOnInfoListener(this);
		mp.setOnPreparedListener(this);
		mp.setOnVideoSizeChangedListener(this);
		lessons_text = (TextView) findViewById(R.id.lessons_text);
		notes_text = (TextView) findViewById(R.id.notes_text);
		search_text = (TextView) findViewById(R.id.search_text);
		contactus_text = (TextView) findViewById(R.id.contactus_text);
		settings_text = (TextView) findViewById(R.id.settings_text);
		help_text = (TextView) findViewById(R.id.help_text);
		lessons_header = (TextView) findViewById(R.id.lessons_header);
		extras_header = (TextView) findViewById(R.id.extras_header);
		check_layout = (RelativeLayout) findViewById(R.id.check_layout);
		btn_check = (Button) findViewById(R.id.btn_check);
		txt_check = (TextView) findViewById(R.id.txt_check);
		txt_check.setOnClickListener(this);
		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		slide = (SlidingDrawer) findViewById(R.id.slideMenu);
		sliderHandle = (ImageView) findViewById(R.id.sliderhandle);
		actflLogo = (ImageView) findViewById(R.id.ACTFLLogo);
		butFlag = (Button) findViewById(R.id.ButFlag);
		txtLessonProgress = (TextView) findViewById(R.id.txtLessonProgress);
		progressLesson = (TextProgressBar) findViewById(R.id.progressLesson);
		txtRightQuestion = (TextView) findViewById(R.id.txtRightQuestion);
		txtRightListen = (TextView) findViewById(R.id.txtRightListen);
		txtRecord = (TextView) findViewById(R.id.txtRecord);
		txtLearning = (TextView) findViewById(R.id.txtLearning);
		txtLearning1 = (TextView) findViewById(R.id.txtLearning1);
		txtNative = (TextView) findViewById(R.id.txtNative);
		txtNative1 = (TextView) findViewById(R.id.txtNative1);
		txtReadQuestion = (AutoResizeTextView) findViewById(R.id.txtReadQuestion);
		txtReadQuestion.getLayoutParams().width = videoWidth;
		txtReadAnswer = (AutoResizeTextView) findViewById(R.id.txtReadAnswer);

		// Fills the eight side-button labels by slot. Slots 0, 5 and 6 come from localizedList
		// entries 40, 93 and 94. Slots 1 to 4 come from SideButtonText entries 0 to 3, and slot 7
		// from entry 4. So SideButtonText needs at least five entries, and the database read above
		// must run first.
		int butLen = SideButton.length;
		for (int i = 0; i < butLen; i++) {
			if (i == 0)
				CommonStrings.lessonPartText.add(i,
						CommonStrings.localizedList.get(40));
			else if (i == 1 || i == 2 || i == 3 || i == 4)
				CommonStrings.lessonPartText.add(i, SideButtonText.get(i - 1));
			else if (i == 5)
				CommonStrings.lessonPartText.add(i,
						CommonStrings.localizedList.get(93));
			else if (i == 6)
				CommonStrings.lessonPartText.add(i,
						CommonStrings.localizedList.get(94));
			else if (i == 7)
				CommonStrings.lessonPartText.add(i, SideButtonText.get(4));
		}

		// Buttons are found by the resource names Button1 to Button8 in the
		// CommonStrings.StringCommonPkg package. The layout must define every one of them, or
		// findViewById returns null and the listener call fails.
		for (int i = 0; i < butLen; i++) {
			int resId = getResources().getIdentifier(
					("Button" + (i + 1)).toString(), "id",
					CommonStrings.StringCommonPkg);
			SideButton[i] = (Button) findViewById(resId);
			SideButton[i].setOnClickListener(this);
		}

		// Same lookup by name for butText1 to butText4, which fill the four-entry butText array.
		for (int i = 0; i < 4; i++) {
			int resId = getResources().getIdentifier(
					("butText" + (i + 1)).toString(), "id",
					CommonStrings.StringCommonPkg);
			butText[i] = (Button) findViewById(resId);
			butText[i].setOnClickListener(this);
			butText[i].setTypeface(font);
		}
		ButPrevPart = (ImageView) findViewById(R.id.ButPrevPart);
		txtLessonPart = (TextView) findViewById(R.id.txtLessonPart);
		ButNextPart = (ImageView) findViewById(R.id.ButNextPart);
		mFlipper = (ViewFlipper) findViewById(R.id.flipper);
		LayLessonPart = (RelativeLayout) findViewById(R.id.LayLessonPart);
		LayLessonVideo = (RelativeLayout) findViewById(R.id.LayLessonVideo);
		LayGetTheMeaning = (RelativeLayout) findViewById(R.id.LayGetTheMeaning);
		LayHowToWrite = (RelativeLayout) findViewById(R.id.LayHowToWrite);
		LayVideoControl = (RelativeLayout) findViewById(R.id.LayVideoControl);
		LayListView = (RelativeLayout) findViewById(R.id.layListView);
		LayRecord = (RelativeLayout) findViewById(R.id.LayRecord);
		LayBuildYourVoc = (RelativeLayout) findViewById(R.id.LayBuildYourVoc);

		LayNowYouReadIt = (RelativeLayout) findViewById(R.id.LayNowYouReadIt);
		LayNowYouListenIt = (RelativeLayout) findViewById(R.id.LayNowYouListenIt);

		scrollHowToWrite = (ScrollView) findViewById(R.id.scrollHowToWrite);
		tableHowToWrite = (TableLayout) findViewById(R.id.tableHowToWrite);

		LayBottomButton = (LinearLayout) findViewById(R.id.LayBottomButton);
		LayButton1 = (RelativeLayout) findViewById(R.id.LayButton1);
		LayButton2 = (RelativeLayout) findViewById(R.id.LayButton2);
		LayButton3 = (RelativeLayout) findViewById(R.id.LayButton3);
		LayBanner = (RelativeLayout) findViewById(R.id.LayBanner);
		ButListenPlay = (Button) findViewById(R.id.ButListenPlay);
		butRightWrong = (Button) findViewById(R.id.butRightWrong);

		buildVocList = (ListView) findViewById(R.id.buildVocList);

		surfaceView = (SurfaceView) findViewById(R.id.videoLesson);
		surfaceHolder = surfaceView.getHolder();
		// surfaceCreated and the related callbacks come back to this activity, which attaches the
		// surface to the player there.
		surfaceHolder.addCallback(this);
		// Older Android versions need push buffers for MediaPlayer to draw video on this surface.
		// Newer versions ignore the setting.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		butPrev = (Button) findViewById(R.id.ButVideoPrev);
		butPlayPlay = (Button) findViewById(R.id.ButVideoPlayPlay);
		butPlay = (Button) findViewById(R.id.ButVideoPlay);
		butNext = (Button) findViewById(R.id.ButVideoNext);
		butDone = (Button) findViewById(R.id.But_Video_Done);
		videoSeekBar = (SeekBar) findViewById(R.id.video_seekBar);
		videoSeekBar.setOnSeekBarChangeListener(this);
		// Clears any touch listener on the video seek bar. The change listener set above stays in
		// place.
		videoSeekBar.setOnTouchListener(null);

		audioSeekBar = (SeekBar) findViewById(R.id.audioSeekBar);
		audioSeekBar.setOnSeekBarChangeListener(this);
		ButAudioPrev = (Button) findViewById(R.id.ButAudioPrev);
		ButAudioPlay = (Button) findViewById(R.id.ButAudioPlay);
		ButAudioNext = (Button) findViewById(R.id.ButAudioNext);

		BottomBut1 = (Button) findViewById(R.id.BottomBut1);
		BottomBut2 = (Button) findViewById(R.id.BottomBut2);
		BottomBut3 = (Button) findViewById(R.id.BottomBut3);

		BottomTxt1 = (TextView) findViewById(R.id.BottomTxt1);
		BottomTxt2 = (TextView) findViewById(R.id.BottomTxt2);
		BottomTxt3 = (TextView) findViewById(R.id.BottomTxt3);

		edtWriteIt = (EditText) findViewById(R.id.edtWriteIt);
		edtWriteItTemp = (View) findViewById(R.id.edtWriteItTemp);

		// RecordVoc object
		ButStartRecord = (Button) findViewById(R.id.ButStartRecord);
		ButRecordPlay = (Button) findViewById(R.id.ButRecordPlay);

		ButRecordCheck = (Button) findViewById(R.id.ButRecordCheck);

		// Seekbar
		progressHorizontal = (SeekBar) findViewById(R.id.progress_horizontal);

		progressCommon = (ProgressBar) findViewById(com.FendaVo.English.Main.R.id.progressCommon);

		scrollViewBubble = (ScrollView) findViewById(com.FendaVo.English.Main.R.id.scrollViewBubble);
		LayBubbles = (RelativeLayout) findViewById(com.FendaVo.English.Main.R.id.LayBubbles);
		LayLinearBubble = (LinearLayout) findViewById(com.FendaVo.English.Main.R.id.LayLinearBubble);

		scrollViewBubble.setVerticalScrollBarEnabled(false);

		about_us = (RelativeLayout) findViewById(R.layout.about_us);

		sliderLayout = (RelativeLayout) findViewById(com.FendaVo.English.Main.R.id.sliderLayout);

		AllLessons_Layout = (RelativeLayout) findViewById(com.FendaVo.English.Main.R.id.AllLessons_Layout);

		// The about-us button uses the separate ClickListener instead of this activity's onClick.
		AllLessons_Layout.findViewById(com.FendaVo.English.Main.R.id.btn_aboutus)
				.setOnClickListener(new ClickListener());

		lessons = (LinearLayout) findViewById(R.id.lessons);
		notes = (LinearLayout) findViewById(R.id.notes);
		search = (LinearLayout) findViewById(R.id.search);
		contactus = (LinearLayout) findViewById(R.id.contactus);
		settings = (LinearLayout) findViewById(R.id.settings);
		help = (LinearLayout) findViewById(R.id.help);
		restore_btn = (ImageView) findViewById(R.id.restore_btn);

		ACTFLLogo = (ImageView) findViewById(R.id.ACTFLLogo);

		lessons.setOnClickListener(this);
		notes.setOnClickListener(this);
		search.setOnClickListener(this);
		contactus.setOnClickListener(this);
		settings.setOnClickListener(this);
		help.setOnClickListener(this);
		restore_btn.setOnClickListener(this);
		ACTFLLogo.setOnClickListener(this);

		// the bubble list consumes all touches so it cannot be scrolled by hand
		scrollViewBubble.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		ButPrevPart.setOnClickListener(this);
		ButNextPart.setOnClickListener(this);
		butPrev.setOnClickListener(this);
		butPlayPlay.setOnClickListener(this);

		butPlay.setOnClickListener(this);
		butNext.setOnClickListener(this);
		butDone.setOnClickListener(this);

		LayLessonPart.setOnTouchListener(this);
		ButAudioPrev.setOnClickListener(this);
		ButAudioPlay.setOnClickListener(this);
		ButAudioNext.setOnClickListener(this);
		LayButton1.setOnClickListener(this);
		LayButton2.setOnClickListener(this);
		LayButton3.setOnClickListener(this);
		BottomBut1.setOnClickListener(this);
		BottomBut2.setOnClickListener(this);
		BottomBut3.setOnClickListener(this);

		ButStartRecord.setOnClickListener(this);
		ButRecordPlay.setOnClickListener(this);

		ButRecordCheck.setOnClickListener(this);
		edtWriteIt.setOnClickListener(this);
		ButListenPlay.setOnClickListener(this);
		// ----------------------Sound------------------------
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Allows up to ten sounds to play at once on the music stream. Both files are opened
		// before either is loaded, so a failed open leaves both sound ids at -1.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		try {
			AssetManager assetManager = getAssets();
			AssetFileDescriptor descriptorExplosionIdForCorrect = assetManager
					.openFd("correct.mp3");
			AssetFileDescriptor descriptorExplosionIdForInCorrect = assetManager
					.openFd("incorrect.mp3");
			explosionIdForCorrect = soundPool.load(
					descriptorExplosionIdForCorrect, 1);
			explosionIdForInCorrect = soundPool.load(
					descriptorExplosionIdForInCorrect, 1);
		} catch (IOException e) {
		}

		// Makes sure the recording folder for this lesson exists, for example RecordingPath + "1/"
		// for lesson 1. mkdirs does nothing if the folder is already there.
		File f = new File(CommonStrings.RecordingPath + LessonOrder + "/");
		f.mkdirs();

	}

	/**
	 * This method sets the text on the views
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

		txtLessonProgress.setTypeface(font);
		// The bold default replaces the font set on the line above, so txtLessonProgress ends up
		// bold.
		txtLessonProgress.setTypeface(Typeface.DEFAULT_BOLD);
		txtLessonPart.setTypeface(font);
		butDone.setTypeface(font);
		txtRecord.setTypeface(font);
		BottomTxt1.setTypeface(font);
		BottomTxt2.setTypeface(font);
		BottomTxt3.setTypeface(font);
		// The preference defaults to "b" when unset. Only the value "a" changes anything here: it
		// switches the bottom labels and the record label to bold.
		if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("a")) {
			BottomTxt1.setTypeface(Typeface.DEFAULT_BOLD);
			BottomTxt2.setTypeface(Typeface.DEFAULT_BOLD);
			BottomTxt3.setTypeface(Typeface.DEFAULT_BOLD);
			txtRecord.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
					"b")) {
			} else {
				if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("c")) {

				}
			}
		}
		txtLearning.setTypeface(font);
		txtLearning1.setTypeface(font);

		txtNative.setTypeface(font);
		txtNative1.setTypeface(font);

		txtRightQuestion.setTypeface(font);
		txtRightListen.setTypeface(font);

		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
		}

		int butLen = SideButton.length;
		for (int i = 0; i < butLen; i++) {
			// Reads the eight labels filled in intializeView, so that method must have run before
			// this one.
			SideButton[i].setText(CommonStrings.lessonPartText.get(i));
			SideButton[i].setTypeface(font);
			SideButton[i].setTextColor(Color.parseColor("#ffffff"));
		}

		// The label is localized entry 60 followed by ": ". The number itself is drawn by
		// progressLesson.
		txtLessonProgress
				.setText(String.valueOf(CommonStrings.localizedList.get(60)) + ": ");
		int lessonProgress = CommonStaticFunction
				.getLessonProgress(LessonDescription.this, LessonOrder);
		// The lesson has eight parts, one per side button, so completed parts are scaled to a
		// percentage. For example, 3 done gives 3 / 8.0 * 100 = 37.5, and the int cast makes it
		// 37. 8 done gives 100.
		int progress = (int) ((lessonProgress / 8.0) * 100);
		progressLesson.setProgress(progress);
		System.out.println("progress :: " + progress);
		progressLesson.setText(progress);

		butDone.setText(CommonStrings.localizedList.get(69));

		txtRecord.setText(CommonStrings.localizedList.get(100));
		txtLearning.setGravity(Gravity.CENTER);

		txtNative.setGravity(Gravity.CENTER);
		txtReadQuestion.setGravity(Gravity.CENTER);
		txtReadAnswer.setGravity(Gravity.CENTER);
		txtReadQuestion.setMaxTextSize(50);
		txtReadAnswer.setMaxTextSize(50);
	}

	public void onAnimationRepeat(Animation animation) {
		System.out.println("onAnimationRepeat");
	}

	public void onAnimationStart(Animation animation) {
		System.out.println("onAnimationStart");
		// Both layouts are made visible before the slide starts, so they are on screen while the
		// animation runs.
		AllLessons_Layout.setVisibility(View.VISIBLE);
		sliderLayout.setVisibility(View.VISIBLE);
		boolean menuOut = CommonStrings.menuOut;
	}

	/**
	 * Each animation end flips the shared CommonStrings.menuOut exactly once. One start must be
	 * matched by one end, or the menu state goes out of step.
	 */
	public void onAnimationEnd(Animation animation) {
		AllLessons_Layout.setVisibility(View.VISIBLE);
		sliderLayout.setVisibility(View.VISIBLE);

		System.out.println("onAnimationEnd");
		CommonStrings.menuOut = !CommonStrings.menuOut;
		layoutApp(CommonStrings.menuOut);
	}

	AnimParams animParams = new AnimParams();

	/**
	 * View animations do not move the view itself. The layout is set to the final bounds in
	 * animParams, and the animations are then cleared so the drawer stays where it ended instead
	 * of jumping back.
	 */
	void layoutApp(boolean menuOut) {
		System.out.println("layout [" + animParams.left + ","
				+ animParams.top + "," + animParams.right + ","
				+ animParams.bottom + "]");
		AllLessons_Layout.layout(animParams.left, animParams.top,
				animParams.right, animParams.bottom);
		AllLessons_Layout.clearAnimation();
		sliderLayout.clearAnimation();
	}

	/**
	 * Attaches the shared ClickListener to the help entry inside the slider layout.
	 */
	public void helpCallForLessonDesc(int whichButton) {
		sliderLayout.findViewById(com.FendaVo.English.Main.R.id.help)
				.setOnClickListener(new LessonDescription.ClickListener());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

		// Back always finishes the activity, and the event is marked as handled. Every other key
		// goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (whichButton > 0) {
				this.finish();
			} else

				this.finish();
			System.out.println("Back pressed :: ");
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;

	}
}
