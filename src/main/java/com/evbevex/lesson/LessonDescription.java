package com.evbevex.lesson;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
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
import com.TorveRia.Utilities;
import com.FendaVo.CustomView.AutoResizeTextView;
import com.FendaVo.CustomView.MultiDirectionSlidingDrawer;
import com.FendaVo.CustomView.TextProgressBar;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.evbevex.adaptor.BuildVocAdapter;
import com.evbevex.adaptor.RecListAdapter;
import com.evbevex.dataBase.MainDatabase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lesson screen that drives video and audio playback, caption syncing, recording, and the practice
 * panels from one activity. Every media, seek bar and surface callback lands here.
 */
public class LessonDescription extends ListActivity implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener, View.OnClickListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
		View.OnTouchListener {

	TimerTask closetask;

	TimerTask opentask;

	/**
	 * These statics are shared by all instances and outlive the activity, so other screens can set
	 * them before this one starts.
	 */
	public static int fromFullScreenLessonOrder = 0;
	public static boolean fromHelp = false;
	public static RelativeLayout LayButton3 = null;
	private MultiDirectionSlidingDrawer mDrawer = null;
	private SlidingDrawer slide = null;
	private ImageView sliderHandle = null;
	private ImageView actflLogo = null;
	private Button butFlag = null;
	private TextView txtLessonProgress = null;
	public TextProgressBar progressLesson = null;
	public static boolean mStartPlaying = true;
	private ImageView ButPrevPart = null;
	private TextView txtLessonPart = null;
	private ImageView ButNextPart = null;
	private Button butLesson = null;
	private Button butNote = null;
	private Button butSearch = null;
	private TextView txtSearch = null;
	private TextView txtLesson = null;
	private TextView txtNote = null;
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
	/**
	 * SideButton, bubble and bubbleAnimation each hold 8 entries, and butText matches
	 * brickAnimation at 4; code indexing one array uses the same index on its partner.
	 */
	private Button[] SideButton = new Button[8];
	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	private SeekBar videoSeekBar = null;
	private Button butPrev = null;
	private Button butPlayPlay = null;
	private Button butPlay = null;
	private Button butNext = null;
	private Button butDone = null;
	private TextView txtVideoTime = null;
	private SeekBar audioSeekBar = null;
	private Button ButAudioPrev = null;
	private Button ButAudioPlay = null;
	private Button ButAudioNext = null;
	private ViewFlipper mFlipper = null;
	public ProgressBar progressCommon = null;
	private RelativeLayout LayLessonPart = null;
	private RelativeLayout LayLessonVideo = null;
	private RelativeLayout LayVideoControl = null;
	private RelativeLayout LayHowToWrite = null;
	private RelativeLayout LayGetTheMeaning = null;
	private RelativeLayout LayRecord = null;
	private RelativeLayout LayWriteIt = null;
	private RelativeLayout LayListView = null;
	private RelativeLayout LayBuildYourVoc = null;
	private RelativeLayout LayNowYouReadIt = null;
	private RelativeLayout LayNowYouListenIt = null;
	private RelativeLayout LayBubbles = null;
	private LinearLayout LayLinearBubble = null;
	private int bubbleScrollPos = 0;
	private TimerTask bubbleScrollScheduler;
	private Timer bubbleScrollTimer = null;
	private ScrollView scrollViewBubble = null;
	private int bubbleScrollMax = 0;
	private LinearLayout LayBottomButton = null;
	private RelativeLayout LayButton1 = null;
	private RelativeLayout LayButton2 = null;
	private RelativeLayout LayBanner = null;
    RelativeLayout LayAudioControl ;
	private Button ButListenPlay = null;
	private Button butRightWrong = null;
	private ScrollView scrollHowToWrite = null;
	private TableLayout tableHowToWrite = null;
	private Button BottomBut1 = null;
	private Button BottomBut2 = null;
	private Button BottomBut3 = null;
	private TextView BottomTxt1 = null;
	private TextView BottomTxt2 = null;
	private TextView BottomTxt3 = null;
	private Button[] bubble = new Button[8];
	private Button[] butText = new Button[4];
	private Button ButStartRecord = null;
	private Button ButRecordPlay = null;
	private Button ButRecordCheck = null;
	private ListView buildVocList = null;
	private SeekBar progressHorizontal = null;
	public String mFileName = null;
    public boolean VideoCompleted;
	// Other
	private boolean videoView = true;
	private boolean isGetTheMeaning = false;
	private boolean NowYouSayIt = false;
	private boolean IsLearningVisible = false;
	private boolean mStartRecording = true;
	public boolean PlayorRecord = true;
	private boolean IsNativeVisible = false;
	private boolean NowYouWriteIt = false;
	TextView help_text;
	TextView settings_text;
	TextView lessons_text;
	TextView notes_text;
	TextView contactus_text;
	TextView search_text;

	LinearLayout help;
	LinearLayout settings;
	LinearLayout lessons;
	LinearLayout notes;
	LinearLayout contactus;
	LinearLayout search;

	ImageView ACTFLLogo;
	RelativeLayout AllLessons_Layout;
	RelativeLayout about_us;
	Animation anim;
	Button btn_aboutus;
	Button btn_check;
	RelativeLayout check_layout;
	Dialog dialog;
	TextView extras_header;
	InputMethodManager inputManager;
	TextView lessons_header;
	public SharedPreferences playSounfPref;
	Button play_on_off_NYL;
	Button play_on_off_NYR;
	Button play_on_off_NYW;
	Button play_on_off_NYW_bottom;
	RelativeLayout relativeLayout1_ref;
	ImageView restore_btn;
	RelativeLayout sliderLayout;
	RelativeLayout topbar_aboutus;
	TextView txt_check;
	ZipResourceFile zrf;
	private boolean FlagRecList = false;
	private boolean isTextHighlightOn = false;
	private boolean isHighlightOff = false;
	private boolean isVideoReturnText = false;
	private int progrss = 0;
	private int PlayDurantion = 0;
	public int position = 0;
	private int count = 0;
	private ArrayList<Integer> countForRepeating = null;
	private int whichText = 0;
	private int videoWidth = 0;
	private int videoHeight = 0;
	private int whichButton = 0;
	private int LessonOrder = 1;
	private int LessonSeqNo = 1;
	/**
	 * Seek steps are in milliseconds of media time.
	 */
	private int seekForwardTime = 5000; //  5 seconds
	private int seekBackwardTime = 5000; //  5 seconds
	public int ExpendRow = -1;
	private int tempHeight = -1;
	private int RightAnsCount = 0;
	private int TotalSentence = 0;
	private Utilities utils = null;
	private Handler TextVideoHandler = null;
	private Handler VideoHandler = null;
	private MediaRecorder mRecorder = null;
	private MediaPlayer mPlayer = null;
	private RefreshHandler m_redrawHandler = null;
	static boolean leftSlider = true;
	public MainDatabase myDbHelper = null;
	private AnimationDrawable[] bubbleAnimation = new AnimationDrawable[8];
	private AnimationDrawable[] brickAnimation = new AnimationDrawable[4];
	private Typeface font = null;
	private ArrayList<String> SideButtonText = new ArrayList<String>();
	private ArrayList<String> learningLanguageList = new ArrayList<String>();
	private ArrayList<String> translatedLanguageList = new ArrayList<String>();
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort = new ArrayList<String>();
	private ArrayList<String> TimeList = new ArrayList<String>();
	public ArrayList<String> TotalLinks = new ArrayList<String>();
	private ArrayList<String> PracticeQuestion = new ArrayList<String>();
	private ArrayList<String> PracticeSolution = new ArrayList<String>();
	private ArrayList<String> SearchDataList = new ArrayList<String>();
	private ArrayList<Integer> RecLists = new ArrayList<Integer>();
	private SoundPool soundPool = null;
	/**
	 * Stays -1 until a sound is loaded into soundPool.
	 */
	private int explosionIdForCorrect = -1;
	private int explosionIdForInCorrect = -1;
	private Vibrator vibrator = null; // Vibrate Class Object For Vibration
	/**
	 * Vibration length in milliseconds.
	 */
	private long vibrationTime = 500;
	private Animation hyperspaceJumpAnimation = null;
	private BuildVocAdapter buildVocAdapter = null;
	public int finalPosition = -1;
	private RecListAdapter recListAdapter = null;
	private TextView[] textViewArray = null;
	public static boolean moveToNextLesson = false;
	public static int moveToNextLessonNumber = 0;
	/**
	 * Holds 5 question indexes picked for a practice round.
	 */
	private int[] randomQuestionNo = new int[5];
	private Animation bubbleTop = null;
	private Animation bubbleBottom = null;
	private Animation brickTop = null;
	private Animation brickBottom = null;
	private Animation animInvisible = null;
	private Animation animVisible = null;
	private Animation animNoEffect = null;
	private long oldTimeOfTouch = 0;
	public boolean isNowYouSayItPrev;
	int LessonId = 0;
	TimerTask playvideofullscreentsak;
	public static boolean fromFullScreenVideoClass = false;
	/**
	 * Stores the four edge coordinates (left, top, right, bottom) for an animation.
	 */
	static class AnimParams {
		int left, top, right, bottom;

		void init(int l, int t, int r, int b) {
			left = l;
			top = t;
			right = r;
			bottom = b;
		}
	}

	AnimParams animParams = new AnimParams();

	/*
	 * Handles redraw messages: updates the horizontal progress bar and then the
	 * recording or playback state
	 * 
	 * @param {Message} msg - message received by the handler
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			// progrss is written by the record and play updates, so the bar shows the value from
			// the previous tick.
			progressHorizontal.setProgress(progrss);
			if (PlayorRecord) {
				updateRecord();
			} else {
				UpdatePlay();
			}
		}

		public void sleep(long delayMillis) {
			// Removing any pending message first keeps at most one redraw queued, so repeated
			// calls reschedule instead of stacking.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};

	/*
	 * Delay handler used for showing Active Video Play buttons in the lesson
	 * page for a particular interval of time
	 * 
	 * @param {Message} msg - message received by the handler
	 */
	private Handler showPlayButton = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			butPlayPlay.setVisibility(View.VISIBLE);

			// A synthetic View carrying the play button's id is passed to onClick, which picks its
			// action by id, so playback starts as if the user tapped play.
			if (whichButton == 0) {
				View v = new View(LessonDescription.this);
				v.setId(R.id.ButVideoPlayPlay);
				onClick(v); // Clicking the play buttons after delay
			}
		}
	};

	/**
	 * Alias for the outer instance, for use inside the anonymous classes.
	 */
	LessonDescription me = LessonDescription.this;
	public boolean videoScreen1 = true;
	public boolean videoScreen2 = true;
	public boolean initializeRecordingPosition = true;

	public boolean isvideoplaying = false;

	public boolean isplayplay = false;

	public boolean isplaypause = false;
	public boolean writeItCorrect = false;
	public boolean isNowYouSayItNext = false;

	/*
	 * Runnable task - object that tracks the active Video play back to update
	 * its elements
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {

			// Controls hide once no touch has been recorded for over 2000 ms; oldTimeOfTouch must
			// hold a System.currentTimeMillis() value for this to work.
			if (System.currentTimeMillis() - oldTimeOfTouch > 2000) {
				LayVideoControl.setVisibility(View.INVISIBLE);
			}
			long totalDuration = 0;
			long currentDuration = 0;

			totalDuration = mp.getDuration();
			currentDuration = mp.getCurrentPosition();

            // Playback counts as completed once under 1000 ms remain, e.g. duration 60000 and
            // position 59200 leaves 800, so VideoCompleted becomes true.
            if(totalDuration-currentDuration < 1000)
                VideoCompleted =true;
            else
                VideoCompleted =false;

			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);
			videoSeekBar.setProgress(progress);
			audioSeekBar.setProgress(progress);
			// Running this thread after 100 milliseconds
			VideoHandler.postDelayed(this, 100);

		}
	};

	/**
	 * StartX and EndX record the horizontal touch positions used to detect a swipe.
	 */
	private float StartX = 0;
	private float EndX = 0;
	private ArrayList<ArrayList<String>> audioSearchData = new ArrayList<ArrayList<String>>();
	private ArrayList<String> audioData = new ArrayList<String>();
	public boolean autoCloseDrawer = false;
	private Runnable textWithVideo = new Runnable() {

		@Override
		public void run() {

			if (isTextHighlightOn == false) {
				try {
					long current = mp.getCurrentPosition();
					// A position of 0 means playback restarted, so the caption index resets to the
					// first entry.
					if (current == 0) {
						whichText = 0;
						txtLearning.setText(learningLanguageListSort
								.get(whichText));
						txtNative.setText(translatedLanguageListSort
								.get(whichText));
					} else if (whichText < TimeList.size()) {
						// TimeList holds millisecond start times as decimal strings, in the same
						// order as learningLanguageListSort. At most one entry advances per 500 ms
						// tick.
						if (current > Integer.parseInt(TimeList.get(whichText))) {
							txtLearning.setText(learningLanguageListSort
									.get(whichText));
							txtNative.setText(translatedLanguageListSort
									.get(whichText));
							whichText++;
						}
					}
				} catch (Exception e) {
				}
			} else {
				try {
					long current = mp.getCurrentPosition();
					if (current == 0) {
						whichText = 0;
						String search = learningLanguageListSort
								.get(whichText);
						if (isHighlightOff) {
							// While highlighting is off, this phrase stands in as the search text;
							// rows that do not contain it get no span.
							search = "No Match";
						}
						String main = textViewArray[1].getText().toString();
						// This index is not checked; if the phrase is absent, setSpan throws and
						// the catch below logs it.
						int index = main.indexOf(search);
						Spannable WordtoSpan = new SpannableString(main);
						WordtoSpan.setSpan(new ForegroundColorSpan(Color.WHITE),
								index, index + search.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						WordtoSpan.setSpan(new BackgroundColorSpan(Color.rgb(
								26, 45, 61)), index, index + search.length(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						textViewArray[0].setText(WordtoSpan);

					} else if (whichText < TimeList.size()) {
						if (current > Integer.parseInt(TimeList.get(whichText))) {
							String search = learningLanguageListSort
									.get(whichText);

							if (isHighlightOff) {
								search = "No Match";
							}

							for (int i = 0; i < textViewArray.length; i++) {
								String main = textViewArray[i].getText()
										.toString();
								// Setting the plain string first drops the previous tick's spans,
								// so only the current phrase stays highlighted.
								textViewArray[i].setText(main);
								int index = main.indexOf(search);

								if (index != -1) {
									Spannable WordtoSpan = new SpannableString(
											main);
									WordtoSpan
											.setSpan(
													new ForegroundColorSpan(
															Color.WHITE),
													index,
													index + search.length(),
													Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									WordtoSpan
											.setSpan(
													new BackgroundColorSpan(
															Color.rgb(26, 45,
																	61)),
													index,
													index + search.length(),
													Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

									textViewArray[i].setText(WordtoSpan);

									// Scroll the highlighted row into view, step depends on screen size
									if (HHLaunchScreen.screenSizePref
											.getString("screen", "b").equals("c")) {
										scrollHowToWrite.scrollTo(
												0,
												i * 120
														- 140);
									} else if (HHLaunchScreen.screenSizePref
											.getString("screen", "b").equals(
													"b")) {
										scrollHowToWrite.scrollTo(0, i
												* 60
												- 80);
									} else if (HHLaunchScreen.screenSizePref
											.getString("screen", "b").equals(
													"a")) {
										scrollHowToWrite.scrollTo(0, i
												* 60
												- 80);
									} else {
										scrollHowToWrite.scrollTo(0, i
												* 60
												- 80);
									}

								}
							}
							whichText++;
						}
					}
				} catch (Exception e) {
					Log.d("Error ", "TextHighlighting Error");
				}
			}
			// Reposts every 500 ms while captions follow the video; TextVideoHandler must have its
			// callbacks removed to stop it.
			TextVideoHandler.postDelayed(this, 500);
		}
	};

	public Handler updateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// ExpendRow stays -1 until a row is expanded; it is applied only after the adapter
			// refreshes, so the selection matches the new rows.
			buildVocAdapter.notifyDataSetChanged();
			buildVocList.setSelection(ExpendRow);
		}
	};

}
