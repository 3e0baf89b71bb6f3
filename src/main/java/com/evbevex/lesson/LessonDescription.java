/*
 * Runs one lesson screen with eight parts: the intro video, video with captions, video with
 * translations, say-and-record, write-it, read practice, listen practice and vocabulary. A shared
 * MediaPlayer plays lesson video and sentence audio taken from an expansion zip, and two Handler
 * loops follow its position: mUpdateTimeTask every 100 ms for the seek bars and textWithVideo
 * every 500 ms for captions. Changing part goes through SetButtonBackGround, which stops both
 * loops, pauses the player, marks the side button and sets whichButton, and then WhichButtonClick,
 * which calls the matching ButtonClick method to load data from MainDatabase and toggle layouts.
 * The click handler, swipe detection in dispatchTouchEvent and the animation listeners all share
 * fields such as whichButton, position, count and RightAnsCount, so a change in one flow reaches
 * the others. A side menu slides AllLessons_Layout sideways and fixes its final bounds in
 * layoutApp once the slide ends.
 */
package com.evbevex.lesson;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.TorveRia.TraceActivity;
import com.TorveRia.Utilities;
import com.FendaVo.CustomView.AutoResizeTextView;
import com.FendaVo.CustomView.MultiDirectionSlidingDrawer;
import com.FendaVo.CustomView.TextProgressBar;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.IntroVedio;
import com.FendaVo.English.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.sellebex.apkExpConstant.CommonValues;
import com.evbevex.adaptor.BuildVocAdapter;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.adaptor.RecListAdapter;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.help.LessonDetailHelp;
import com.evbevex.notes.LinedEditText;
import com.evbevex.notes.Notes;
import com.evbevex.setting.Hello_Setting;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lesson screen that drives video and audio playback, caption syncing, recording, and the practice
 * panels from one activity. Every media, seek bar and surface callback lands here.
 *
 * Lesson screen that plays media, animates text and bubbles between lesson parts, and reacts to
 * drawer, seek bar and text input events; one object serves as the listener for all of these.
 *
 * Practice screen with a read section (eight bubbles) and a listen section (four bricks).
 * RightAnsCount counts right answers in the current section.
 *
 * Single screen for one lesson. It implements the player, seek bar, animation, click, surface and
 * touch listener interfaces so that this instance is the one callback target for all of them.
 *
 * Lesson screen with parts chosen by whichButton, which indexes the eight SideButton entries:
 * lesson video, sentence table, meanings list, voice recording and write-it. It handles video,
 * clip and recording playback and swipe navigation between parts.
 *
 * List screen that plays lesson media on a SurfaceView and slides its whole lesson layout sideways
 * to show or hide a menu.
 */
public class LessonDescription extends ListActivity implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener, View.OnClickListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
		View.OnTouchListener {

	/**
	 * Built in onCreate and scheduled by ButtonClickTwo 2.5 s after entering part 1 from full
	 * screen; it closes the drawer on the UI thread only while autoCloseDrawer is set, and clears
	 * that flag first so the close happens once.
	 */
	TimerTask closetask;

	/**
	 * Built in onCreate and scheduled by ButtonClickTwo one second after returning from full
	 * screen; it posts animateOpen to the UI thread because timer threads may not touch views.
	 */
	TimerTask opentask;

	/**
	 * Lesson order read by onCreate when fromFullScreenVideoClass is set; it then replaces the
	 * LessonId extra and the screen opens on part 1.
	 */
	public static int fromFullScreenLessonOrder = 0;
	/**
	 * When true, the next onResume skips rebuilding the views and reopening the part, and only
	 * resets the flag, so the screen keeps its current state.
	 */
	public static boolean fromHelp = false;
	// //// declaration of ui components//////
	/** Layout holding the third bottom button */
	public static RelativeLayout LayButton3 = null;
	/**
	 * Drawer whose scroll start pauses playing media and stops both polling loops;
	 * SetButtonBackGround closes it when open and the two timer tasks open and close it.
	 */
	private MultiDirectionSlidingDrawer mDrawer = null;
	private SlidingDrawer slide = null;
	private ImageView sliderHandle = null;
	private ImageView actflLogo = null;
	private Button butFlag = null;
	/**
	 * Label filled by setText with a localized word followed by ": ", shown beside the lesson
	 * progress bar.
	 */
	private TextView txtLessonProgress = null;
	/** Progress bar of the lesson percentage */
	public TextProgressBar progressLesson = null;
	/** Whether a recording is played when the record play button is pressed */
	public static boolean mStartPlaying = true;
	/**
	 * Goes back one part, or finishes the activity when the current part is already 0.
	 */
	private ImageView ButPrevPart = null;
	/**
	 * Shows the name of the current part, read from CommonStrings.lessonPartText at index
	 * whichButton by each ButtonClick method.
	 */
	private TextView txtLessonPart = null;
	/** Button which is used to navigation to next part in the lesson */
	private ImageView ButNextPart = null;
	private Button butLesson = null;
	private Button butNote = null;
	private Button butSearch = null;
	private TextView txtSearch = null;
	private TextView txtLesson = null;
	private TextView txtNote = null;
	/**
	 * Read practice score, written as green right answers over a white 5 through Html.fromHtml.
	 */
	private TextView txtRightQuestion = null;
	/**
	 * Listen practice score, written as green right answers over a white TotalSentence.
	 */
	private TextView txtRightListen = null;
	private TextView txtRecord = null;
	/**
	 * Caption line under the video; textWithVideo fills it from learningLanguageListSort as
	 * playback passes each start time.
	 */
	private TextView txtLearning = null;
	/**
	 * Sentence text in parts 3 and 4, always taken from learningLanguageListSort at position; in
	 * write-it it stays hidden until an answer is checked.
	 */
	private TextView txtLearning1 = null;
	/**
	 * Translation of the sentence at position in parts 3 and 4, shown only while IsNativeVisible
	 * is set.
	 */
	private TextView txtNative1 = null;
	/**
	 * Translation caption under the video; ButtonClickTwo hides it and ButtonClickThree shows it.
	 */
	private TextView txtNative = null;
	/**
	 * Question of the current read round, set from PracticeQuestion at count * 2; its width is
	 * reset to videoWidth at the start of each round.
	 */
	private AutoResizeTextView txtReadQuestion = null;
	/**
	 * Answer box that slides in with the text of the right bubble; its width is 0 while hidden and
	 * videoWidth while shown, so the question keeps the full row otherwise.
	 */
	private AutoResizeTextView txtReadAnswer = null;
	/** Contain EditText control where we write the sentence for speach to Text */
	private EditText edtWriteIt = null;
	/**
	 * Companion view that parts 3 and 4 hide and show together with edtWriteIt.
	 */
	private View edtWriteItTemp = null;
	/** Sliding drawer button array */
	/**
	 * SideButton, bubble and bubbleAnimation each hold 8 entries, and butText matches
	 * brickAnimation at 4; code indexing one array uses the same index on its partner.
	 * There are eight side buttons, one per lesson part. This count must stay the same as the
	 * label slots and the eight used in the progress percentage.
	 */
	private Button[] SideButton = new Button[8];
	// video lesson variable
	/** Video control for playing */
	private MediaPlayer mp = null;
	/** Surface view for video playing */
	private SurfaceView surfaceView = null;
	/**
	 * Holder of the video surface; playVideo passes it to mp.setDisplay, and this activity is
	 * registered as its callback.
	 */
	private SurfaceHolder surfaceHolder = null;
	/** Seekbar for control playing position of video */
	private SeekBar videoSeekBar = null;
	/**
	 * Rewinds 7 seconds in the video parts, or steps to the previous sentence in the say-it parts;
	 * it shares its case in onClick with ButAudioPrev.
	 */
	private Button butPrev = null;
	/** Paly button which is placed middle of video frame */
	private Button butPlayPlay = null;
	/** Control video playing */
	private Button butPlay = null;
	/**
	 * Moves forward 5 seconds in the video parts, or to the next sentence in the say-it parts; it
	 * shares its case with ButAudioNext.
	 */
	private Button butNext = null;
	/**
	 * Stops and rewinds the video, hides the controls and restores the part screen; its label is a
	 * localized word set in setText.
	 */
	private Button butDone = null;
	private TextView txtVideoTime = null;
	// Get the Meaning lesson variable
	/** Seekbar for controling playing of the audio */
	private SeekBar audioSeekBar = null;
	/** Button used to navigation of the video or audio part moving backward */
	private Button ButAudioPrev = null;
	/** Button which control the video and Audio playing */
	private Button ButAudioPlay = null;
	/** Button used to navigation of the video or audio part moving forward */
	private Button ButAudioNext = null;
	/** ViewFlipper of RelativeLayout it contain video view and some control for that also Text
	 * View and Table view and sound recording and writing control*/
	private ViewFlipper mFlipper = null;
	// view object declaration
	public ProgressBar progressCommon = null;
	/**
	 * Header strip; clearList sets its height per screen size, the write-it paths collapse it to
	 * 0, and its touch listener records swipe start and end positions.
	 */
	private RelativeLayout LayLessonPart = null;
	/** View flipper layout which is used to contain lesson video view and video controls*/
	private RelativeLayout LayLessonVideo = null;
	/** This is lesson video control section, contain seek bar, button control and BottomTxt3 */
	private RelativeLayout LayVideoControl = null;
	/** Contain how to write the sentence view to user(table) */
	private RelativeLayout LayHowToWrite = null;
	/** Contain get meaning section list view */
	private RelativeLayout LayGetTheMeaning = null;
	/** Contain Sound recorder section */
	private RelativeLayout LayRecord = null;
	/** Contain write it section, contain speech to text control */
	private RelativeLayout LayWriteIt = null;
	/** Contain list view */
	private RelativeLayout LayListView = null;
	/**
	 * Holds buildVocList, which shows the vocabulary adapter in part 7 and the recordings list in
	 * part 3.
	 */
	private RelativeLayout LayBuildYourVoc = null;
	/**
	 * Read practice panel, made visible only by ButtonClickSix.
	 */
	private RelativeLayout LayNowYouReadIt = null;
	/**
	 * Listen practice panel, made visible only by ButtonClickSeven.
	 */
	private RelativeLayout LayNowYouListenIt = null;
	/**
	 * Visible window of the bubble area; addBubbleList subtracts its height from the full bubble
	 * list height to get bubbleScrollMax.
	 */
	private RelativeLayout LayBubbles = null;
	/**
	 * Holds two inflated rows of four bubbles; addBubbleList clears and rebuilds it for every read
	 * round.
	 */
	private LinearLayout LayLinearBubble = null;
	/**
	 * Scroll Y that moveScrollView asks for next; it grows by 1 pixel per tick on size a and 2 on
	 * sizes b and c.
	 */
	private int bubbleScrollPos = 0;
	/**
	 * Task run every 20 ms by bubbleScrollTimer; it posts moveScrollView to the UI thread because
	 * scroll calls must run there.
	 */
	private TimerTask bubbleScrollScheduler;
	/**
	 * Non-null only while auto scrolling runs; stopAutoScrolling cancels and nulls it, which is
	 * what lets startAutoScrolling start a new timer.
	 */
	private Timer bubbleScrollTimer = null;
	/**
	 * Its touch listener consumes every touch, so the bubble list moves only by the auto scroll
	 * timer.
	 */
	private ScrollView scrollViewBubble = null;
	/**
	 * Largest scroll before the bubble list wraps back to the top, e.g. an 800 pixel list in a 300
	 * pixel window gives 500.
	 */
	private int bubbleScrollMax = 0;
	/**
	 * Bottom bar whose height is set to videoHeight / 5 in parts 1 to 4 and to 0 in the practice
	 * and vocabulary parts.
	 */
	private LinearLayout LayBottomButton = null;
	/**
	 * Bottom slot holding BottomBut1, the show or hide learning text toggle.
	 */
	private RelativeLayout LayButton1 = null;
	/**
	 * Bottom slot holding BottomBut2, used for the video and text switch, the translation toggle
	 * or the punctuation label depending on the part.
	 */
	private RelativeLayout LayButton2 = null;
	/**
	 * Listen practice banner; ButtonClickSeven sets its background to a down-sampled frame image
	 * and its height to half of videoHeight.
	 */
	private RelativeLayout LayBanner = null;
    /**
     * Audio control bar, looked up in onCreate; the write-it layout listener zeroes its margins
     * when the header collapses.
     */
    RelativeLayout LayAudioControl ;
	/**
	 * Replays the audio of the current listen sentence through PlayAudio.
	 */
	private Button ButListenPlay = null;
	/**
	 * Right or wrong icon set by checkWithPanctuation; any edit to the write field or a new part
	 * hides it again.
	 */
	private Button butRightWrong = null;
	/** Contain the table of the sentences */
	private ScrollView scrollHowToWrite = null;
	/** Contain the table of the sentence words */
	private TableLayout tableHowToWrite = null;
	// Bottombut declaration
	private Button BottomBut1 = null;
	/** Button of the layout which is contain BottomTxt2 */
	private Button BottomBut2 = null;
	/** Button of the layout which is contain BottomTxt3 */
	private Button BottomBut3 = null;
	/**
	 * Label beside BottomBut1, switched between the show and hide text strings.
	 */
	private TextView BottomTxt1 = null;
	/** Text shown beside BottomBut2 */
	private TextView BottomTxt2 = null;
	/** Text shown beside BottomBut3 */
	private TextView BottomTxt3 = null;
	/**
	 * Both bubble animation listeners loop over all eight slots, so every element must be assigned
	 * before either animation ends.
	 * Eight slots match the 2 rows of 4 built in addBubbleList.
	 */
	private Button[] bubble = new Button[8];
	// text button
	private Button[] butText = new Button[4];
	// RecordVoc object declartion
	/** Button which is used to start recording the voice */
	private Button ButStartRecord = null;
	/** Button which is used to play recorded voice  */
	private Button ButRecordPlay = null;
	/**
	 * Plays the model audio for the sentence at position and shows the pause icon.
	 */
	private Button ButRecordCheck = null;
	// Build voc decalartion
	private ListView buildVocList = null;
	// seekbar declaration
	/** Progress bar which used on Sound Recoding section */
	private SeekBar progressHorizontal = null;
	/** Record file name */
	public String mFileName = null;
    /**
     * Set by mUpdateTimeTask when less than one second of the media is left; onCompletion records
     * progress for parts 0 to 2 only while it is true, then clears it.
     */
    public boolean VideoCompleted;
	// Other
	private boolean videoView = true;
	/** This boolen variable is to check weather get meaning selected or not */
	private boolean isGetTheMeaning = false;
	// ////////////////////////////////////////////////////////////////////////////
	// ///// declaration of variables/////
	private boolean NowYouSayIt = false;
	/**
	 * Whether txtLearning1 is shown; the LayButton1 toggle flips it and the LayButton3 path sets
	 * it together with the translation.
	 */
	private boolean IsLearningVisible = false;
	/** Boolen variable to check whether the recording is going on or not */
	private boolean mStartRecording = true;
	/** Boolen variable telling whether the record progress belongs to recording (true) or playing (false) */
	public boolean PlayorRecord = true;
	/**
	 * Whether txtNative1 is shown; LayButton2 in part 3 and LayButton3 in other parts toggle it.
	 */
	private boolean IsNativeVisible = false;
	/**
	 * True only in part 4; sentence changes then keep txtLearning1 hidden, and LayButton2 only
	 * hides the keyboard.
	 */
	private boolean NowYouWriteIt = false;
	/**
	 * Labels of the sliding side menu rows; setText fills them from CommonStrings.localizedList.
	 */
	TextView help_text;
	TextView settings_text;
	TextView lessons_text;
	TextView notes_text;
	TextView contactus_text;
	TextView search_text;

	/**
	 * Side menu rows; intializeView registers this activity as their click listener, and onClick
	 * acts on them only while the menu is out.
	 */
	LinearLayout help;
	LinearLayout settings;
	LinearLayout lessons;
	LinearLayout notes;
	LinearLayout contactus;
	LinearLayout search;

	/**
	 * Logo row in the side menu; a click while the menu is out opens a web page with ACTION_VIEW.
	 */
	ImageView ACTFLLogo;
	/**
	 * Main lesson layout that slides sideways to uncover the menu; its measured width times a
	 * per-size share gives the slide distance.
	 */
	RelativeLayout AllLessons_Layout;
	RelativeLayout about_us;
	/**
	 * Slide animation built by ClickListener; this activity is its listener, so onAnimationEnd
	 * fixes the final position.
	 */
	Animation anim;
	Button btn_aboutus;
	Button btn_check;
	RelativeLayout check_layout;
	/**
	 * Dialog most recently shown by showAlert; its OK button cancels it.
	 */
	Dialog dialog;
	TextView extras_header;
	/**
	 * Fetched in SetButtonBackGround; ButtonClickFive's field listener and setSoundImage("5") call
	 * isActive on it, so SetButtonBackGround must have run before either.
	 */
	InputMethodManager inputManager;
	TextView lessons_header;
	/**
	 * Preferences holding isSoundEnable, true by default, which gates the answer sounds and picks
	 * the on or off icon of each sound toggle.
	 */
	public SharedPreferences playSounfPref;
	/**
	 * Sound toggle for the listen section, shown by setSoundImage("7").
	 */
	Button play_on_off_NYL;
	/**
	 * Sound toggle for the read section, shown by setSoundImage("6").
	 */
	Button play_on_off_NYR;
	/** Play on/off buttons of the sliding drawer */
	Button play_on_off_NYW;
	/**
	 * Second write-it sound toggle; setSoundImage("5") and the write-it paths show exactly one of
	 * this and play_on_off_NYW at a time.
	 */
	Button play_on_off_NYW_bottom;
	/**
	 * Header area that the write-it layout listener resizes, 330 to 720 pixels by screen size, or
	 * collapses to 0.
	 */
	RelativeLayout relativeLayout1_ref;
	/**
	 * Menu button that restarts this activity for the same lesson while the menu is out.
	 */
	ImageView restore_btn;
	/**
	 * Menu panel under the lesson layout; it is made visible at the start and end of every slide.
	 */
	RelativeLayout sliderLayout;
	RelativeLayout topbar_aboutus;
	/**
	 * Check label in write-it; clicking it compares the typed text with the sentence, and any edit
	 * turns it grey again.
	 */
	TextView txt_check;
	// expansion file holding the lesson videos
	/** Expansion zip file used for getting audio data */
	ZipResourceFile zrf;
	/**
	 * True while part 3 shows the recordings list instead of the sentence; opening the text or the
	 * translation first closes the list by re-entering part 3.
	 */
	private boolean isRecListOpen = false;
	/** Boolen variable used to check text color change to normal or not*/
	private boolean isTextHighlightOn = false;
	/** Boolen variable used to check text color change to highlighto or not */
	private boolean isHighlightOff = false;
	/** Boolen variable to check if video turn to text screen when clicked turn to
	 * text screen in middle of video playing */
	private boolean isVideoReturnText = false;
	/** Integer variable used for currenttime position of the play for recording play*/
	private int progrss = 0;
	/** Integer variable used for play duration playing */
	private int PlayDurantion = 0;
	/** Integer variable used for the position of the sentence being played */
	public int position = 0;
	/**
	 * Index of the current practice question, taken from the head of countForRepeating each round;
	 * ButtonClickSix and ButtonClickSeven set it to -1 before the first round.
	 */
	private int count = 0;
	/**
	 * Queue of question indexes still to answer. Each round moves the head to the tail and uses
	 * it; a right answer removes the tail, so a wrong answer keeps the question in rotation, e.g.
	 * [0,1,2,3,4] asks 0 and becomes [1,2,3,4,0], then [1,2,3,4] if answered right.
	 */
	private ArrayList<Integer> countForRepeating = null;
	/** Integer variable used for which text it is? */
	private int whichText = 0;
	/** Integer variable used for video width to set the video view */
	private int videoWidth = 0;
	/** Integer variable used for video height to set the video view */
	private int videoHeight = 0;
	/** Integer variable used to control the current screen for uniform navigation */
	private int whichButton = 0;
	/** Integer variable used to control lesson order */
	private int LessonOrder = 1;
	/**
	 * Sequence number read from the database for LessonOrder; every content query uses it, while
	 * file and image paths use LessonOrder.
	 */
	private int LessonSeqNo = 1;
	private int seekForwardTime = 5000; //  5 seconds
	/**
	 * Starts at 5000 but the rewind case sets it to 7000, so every rewind jumps 7 seconds.
	 */
	private int seekBackwardTime = 5000; //  5 seconds
	/**
	 * Row selected in buildVocList each time updateHandler refreshes the vocabulary adapter.
	 */
	public int ExpendRow = -1;
	/**
	 * Last LayGetTheMeaning height seen by the write-it layout listener; a relayout is requested
	 * only when the height changes, so the listener does not keep asking for new passes.
	 */
	private int lastMeaningHeight = -1;
	/**
	 * Right answers in the current practice section, reset to 0 when read or listen starts;
	 * reaching 5 in read or TotalSentence in listen records progress and lets the next round leave
	 * the section.
	 */
	private int RightAnsCount = 0;
	/**
	 * Number of listen questions, half the size of PracticeSolution because its entries come in
	 * pairs.
	 */
	private int TotalSentence = 0;
	// Class Object
	private Utilities utils = null;
	/** Handler used for update text with the video */
	private Handler TextVideoHandler = null;
	/** Handler used for update video time */
	private Handler VideoHandler = null;
	/** Media recorder to record voice */
	private MediaRecorder mRecorder = null;
	/** Media player to play voice */
	private MediaPlayer mPlayer = null;
	// RefreshHandler class object
	/** Refresh Handler used to redraw the screen while set it's sleep */
	private RefreshHandler m_redrawHandler = null;
	/**
	 * Static flag shared by every instance of this screen.
	 */
	static boolean leftSlider = true;
	/**
	 * Database helper; every use here opens it, runs a group of queries and closes it again.
	 */
	public MainDatabase myDbHelper = null;
	/**
	 * Frame animations taken from each bubble background; rebuilt after each right read answer so
	 * one bubble's extra frame stays its own.
	 */
	private AnimationDrawable[] bubbleAnimation = new AnimationDrawable[8];
	/**
	 * Frame animations of the four bricks, restarted each time the bricks fall.
	 */
	private AnimationDrawable[] brickAnimation = new AnimationDrawable[4];
	/** Typeface used for the sentence rows */
	private Typeface font = null;
	/**
	 * Five part labels from the database; entries 0 to 3 name parts 1 to 4 and entry 4 names part
	 * 7.
	 */
	private ArrayList<String> SideButtonText = new ArrayList<String>();
	/** String array used to get data of learning language */
	private ArrayList<String> learningLanguageList = new ArrayList<String>();
	/** String array used to get data of transtale language */
	private ArrayList<String> translatedLanguageList = new ArrayList<String>();
	// All list
	/** String array used to get data of learning language in sorted order */
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	/**
	 * Short translations matching learningLanguageListSort entry for entry; captions and the
	 * say-it parts index it with whichText or position.
	 */
	private ArrayList<String> translatedLanguageListSort = new ArrayList<String>();
	/**
	 * Caption start times in milliseconds, stored as strings and parsed on every tick; entry i is
	 * the time after which caption i is shown.
	 */
	private ArrayList<String> TimeList = new ArrayList<String>();
	/**
	 * Vocabulary entries containing "WL ", which ButtonClickEight keeps out of the shown list.
	 */
	public ArrayList<String> TotalLinks = new ArrayList<String>();
	/**
	 * In read practice, pairs of question text and a 1-based question number; in listen practice
	 * it is replaced by a random array whose first four entries are 1-based brick slots.
	 */
	private ArrayList<String> PracticeQuestion = new ArrayList<String>();
	/**
	 * In read practice, eight entries per question holding four pairs of answer text and marker;
	 * in listen practice, pairs of 1-based sentence number and answer text.
	 */
	private ArrayList<String> PracticeSolution = new ArrayList<String>();
	/**
	 * Flat search results from the database, alternating learning text and translation.
	 */
	private ArrayList<String> SearchDataList = new ArrayList<String>();
	/**
	 * Sentence numbers that have a recording, parsed from file names and added from the end of the
	 * folder listing back.
	 */
	private ArrayList<Integer> RecLists = new ArrayList<Integer>();
	/**
	 * Holds the right and wrong sounds loaded in intializeView, with up to 10 streams on the music
	 * stream.
	 */
	private SoundPool soundPool = null;
	/**
	 * Stays -1 when the correct sound asset could not be opened.
	 */
	private int soundIdForCorrect = -1;
	/**
	 * Stays -1 when the incorrect sound asset could not be opened.
	 */
	private int soundIdForInCorrect = -1;
	private Vibrator vibrator = null; // Vibrate Class Object For Vibration
	/**
	 * Vibration length in milliseconds used for every answer, right or wrong.
	 */
	private long vibrationTime = 500;
	/**
	 * Played on the write field after a wrong written answer.
	 */
	private Animation shakeAnimation = null;
	/**
	 * Vocabulary adapter built in ButtonClickEight; updateHandler refreshes it.
	 */
	private BuildVocAdapter buildVocAdapter = null;
	public int finalPosition = -1;
	/** Adapter used to list view in Read & Record screen*/
	private RecListAdapter recListAdapter = null;
	/** Text view array used to contain text view which is used for create TableLayout in LessonDescription(screen) */
	private TextView[] textViewArray = null;
	/**
	 * Set when the next button on the last part moves to a purchased next lesson;
	 * moveToNextLessonNumber then holds that lesson's order.
	 */
	public static boolean moveToNextLesson = false;
	public static int moveToNextLessonNumber = 0;
	/**
	 * Holds 5 question indexes picked for a practice round.
	 * count indexes this array, so it must stay below 5.
	 */
	private int[] randomQuestionNo = new int[5];
	/**
	 * Right-answer timer: a zero-distance move lasting 500 ms after a 500 ms offset. Its start
	 * slides the answer in and its end hides all bubbles and slides the answer out.
	 */
	private Animation bubbleTop = null;
	/**
	 * Drops the bubbles 550 pixels after a wrong read answer; its end clears the question and
	 * starts the next round 500 ms later.
	 */
	private Animation bubbleBottom = null;
	private Animation brickTop = null;
	/**
	 * Drops the bricks by a distance chosen per screen size in onCreate; its end starts the next
	 * listen round.
	 */
	private Animation brickBottom = null;
	/**
	 * Slides the answer box 750 pixels to the right after a one second offset; its end starts the
	 * next read round.
	 */
	private Animation animInvisible = null;
	/**
	 * Slides the answer box in from 750 pixels to the right over one second.
	 */
	private Animation animVisible = null;
	/**
	 * Puts bricks back at rest at the start of each listen round.
	 */
	private Animation animNoEffect = null;
	/** Time of the last touch on the screen */
	private long oldTimeOfTouch = 0;
	/** This variable is used to check previous audio button click true or not */
	public boolean isNowYouSayItPrev;
	/**
	 * Key under which the notes dialog saves notes; it is 0 unless something else assigns it.
	 */
	int LessonId = 0;
	/**
	 * Built in onCreate; when run it posts playVideoFullScreen to the UI thread.
	 */
	TimerTask playvideofullscreentsak;
	/**
	 * Set before this screen is reopened from full screen playback; onCreate clears it and opens
	 * part 1 for fromFullScreenLessonOrder.
	 */
	public static boolean fromFullScreenVideoClass = false;
	/**
	 * Stores the four edge coordinates (left, top, right, bottom) for an animation.
	 * Layout bounds to hold once the slide animation finishes.
	 */
	static class AnimParams {
		int left, top, right, bottom;

		/**
		 * Each slide fills these before it starts, and layoutApp reads them when it ends.
		 */
		void init(int l, int t, int r, int b) {
			left = l;
			top = t;
			right = r;
			bottom = b;
		}
	}

	/**
	 * Written by each menu slide when it starts and read by layoutApp when it ends.
	 */
	AnimParams animParams = new AnimParams();

	/*
	 * Handles redraw messages: updates the horizontal progress bar and then the
	 * recording or playback state
	 * Drives the periodic refresh of the horizontal seek bar. It runs on the thread that created
	 * it, and intializeView creates it.
	 * 
	 * @param {Message} msg - message received by the handler
	 */
	class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			// Shows the current position first, then hands off to the record or play update,
			// depending on which mode is active.
			// Pushes the current progress to the seek bar before the mode-specific update.
			// progrss is written by the record and play updates, so the bar shows the value from
			// the previous tick.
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
		 * Only one refresh message is ever queued: a pending one is dropped before the new one is
		 * posted, so repeated calls reschedule rather than stack.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			// Message what 0 is the only kind used, so removeMessages(0) drops every pending
			// refresh.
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

		// Sent from the video loading thread after prepare; since the handler was made on the UI
		// thread, this runs there.
		@Override
		public void handleMessage(Message msg) {

			butPlayPlay.setVisibility(View.VISIBLE);

			// In part 0 a plain view carrying the play-play id is passed to onClick, whose case
			// for part 0 opens full screen playback.
			if (whichButton == 0) {
				View v = new View(LessonDescription.this);
				v.setId(R.id.ButVideoPlayPlay);
				onClick(v); // Clicking the play buttons after delay
			}
		}
	};

	/**
	 * This activity, used as the listener of the menu slide in ClickListener.
	 */
	LessonDescription me = LessonDescription.this;
	/** This variable used to check which screen is now playing view or not
	 * these values are set when previous button for the audio section clicked*/
	public boolean videoScreen1 = true;
	/** This variable used to check which screen is now playing or not here this screen means that how to write */
	public boolean videoScreen2 = true;
	/**
	 * When true, entering part 3 resets position to 0; closing the recordings list clears it for
	 * one entry so the current sentence is kept, and ButtonClickFour sets it back.
	 */
	public boolean initializeRecordingPosition = true;

	// to check if any video is playing or not
	public boolean isvideoplaying = false;

	/**
	 * Set only while the play-play case is starting the video.
	 */
	public boolean isplayplay = false;

	/**
	 * Set when the video is paused with butPlay; while set, switching to the text view shows the
	 * play icon.
	 */
	public boolean isplaypause = false;
	public boolean writeItCorrect = false;
	/** This variable is used to check next audio button click then true or not */
	public boolean isNowYouSayItNext = false;

	/*
	 * Runnable task - object that tracks the active Video play back to update
	 * its elements
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		// Seek bar loop: started by updateProgressBar and rescheduled every 100 ms until
		// removeCallbacks stops it.
		public void run() {

			// dispatchTouchEvent stamps oldTimeOfTouch and shows the controls, so they hide again
			// 2 seconds after the last touch.
			if (System.currentTimeMillis() - oldTimeOfTouch > 2000) {
				LayVideoControl.setVisibility(View.INVISIBLE);
			}
			long totalDuration = 0;
			long currentDuration = 0;

			totalDuration = mp.getDuration();
			currentDuration = mp.getCurrentPosition();

            // Less than one second left counts as finished, e.g. 59,400 of 60,000 ms leaves 600
            // ms; onCompletion needs this flag before it records progress.
            if(totalDuration-currentDuration < 1000)
                VideoCompleted =true;
            else
                VideoCompleted =false;

			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);
			// Both seek bars are set to max 100 wherever they are reset, so both show the same
			// value from getProgressPercentage on that scale.
			videoSeekBar.setProgress(progress);
			audioSeekBar.setProgress(progress);
			// Running this thread after 100 milliseconds
			VideoHandler.postDelayed(this, 100);

		}
	};

	/** X position where a swipe started */
	private float StartX = 0;
	/** X position where a swipe ended */
	private float EndX = 0;
	/**
	 * Search result pair from the database: index 0 holds audio names and index 1 the alternating
	 * text and translation.
	 */
	private ArrayList<ArrayList<String>> audioSearchData = new ArrayList<ArrayList<String>>();
	/** String array which used to contain audio file name list */
	private ArrayList<String> audioData = new ArrayList<String>();
	/**
	 * Lets closetask close the drawer once after the automatic open from part 1.
	 */
	public boolean autoCloseDrawer = false;
	/**
	 * Caption loop run every 500 ms. whichText is the next caption to show: once playback passes
	 * its start time it is shown and whichText moves on, so at most one caption changes per tick,
	 * and at position 0 it starts again from caption 0.
	 */
	private Runnable textWithVideo = new Runnable() {

		@Override
		public void run() {

			// Plain mode writes the caption lines; highlight mode colors the matching row of the
			// text table built in part 1.
			if (isTextHighlightOn == false) {
				try {
					long current = mp.getCurrentPosition();
					if (current == 0) {
						whichText = 0;
						txtLearning.setText(learningLanguageListSort
								.get(whichText));
						txtNative.setText(translatedLanguageListSort
								.get(whichText));
					} else if (whichText < TimeList.size()) {
						// Example: TimeList 0, 2500, 5000 at 2,600 ms with whichText 1 shows
						// caption 1 because 2600 is past 2500, then sets whichText to 2.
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
						// With highlighting off the search text is replaced, so the rows are not
						// expected to contain it.
						if (isHighlightOff) {
							search = "No Match";
						}
						// Only the first row is tried at time zero, since playback starts with the
						// first sentence.
						String main = textViewArray[0].getText().toString();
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

							// Every row is first set back to its plain string, which drops the
							// previous spans, so only the newest caption stays colored.
							for (int i = 0; i < textViewArray.length; i++) {
								String main = textViewArray[i].getText()
										.toString();
								textViewArray[i].setText(main);
								int index = main.indexOf(search);

								// Every row containing the caption is colored, and the last such
								// row decides the scroll.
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
			// Reposted on every run; only removeCallbacks stops this loop.
			TextVideoHandler.postDelayed(this, 500);
		}
	};

	/**
	 * Made on the UI thread, so messages sent to it refresh the vocabulary list there and select
	 * row ExpendRow.
	 */
	public Handler updateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			buildVocAdapter.notifyDataSetChanged();
			buildVocList.setSelection(ExpendRow);
		}
	};
    
    /**
     * Builds the screen: finds the sound toggles, reads the lesson order, runs intializeView and
     * setText, picks the opening part, builds the practice animations and wires listeners.
     * intializeView must come before everything that uses its views; onResume then marks and opens
     * whichButton.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lesson_description);
        play_on_off_NYL=(Button)findViewById(R.id.play_on_off_NYL);
        play_on_off_NYR=(Button)findViewById(R.id.play_on_off_NYR);
		play_on_off_NYW=(Button)findViewById(R.id.play_on_off_NYW);
		play_on_off_NYW_bottom=(Button)findViewById(R.id.play_on_off_NYW_bottom);
        // Loaded before setSoundListeners so the toggle listeners find it ready.
        playSounfPref = getSharedPreferences("playSounfPref", MODE_PRIVATE);
		setSoundListeners();
        whichButton = 0;
    	
        // The side menu starts closed; each menu slide flips this flag when it ends.
        CommonStrings.menuOut	= false;
		Bundle extras 			= getIntent().getExtras();
		if (extras != null) {
			// Lesson order 1 is used when the extra is missing.
			LessonOrder = extras.getInt("LessonId", 1);

		}
			
		 isVideoReturnText 			= false;
	     // Video area is the full display width and a third of its height, e.g. a 720 by 1280
	     // display gives 720 by 426.
	     videoWidth 						= ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	     videoHeight					= ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()/3;
		 font							= Typeface.createFromAsset(getAssets(), "Franklin Gothic Medium.ttf");
		 // Finds every view and creates the players, handlers and database helper used below.
		 intializeView();
		 setText();
		 ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);
		 // Coming back from full screen opens part 1 for the lesson it played; coming from notes
		 // opens the part the note came from; anything else opens part 0.
		 if(fromFullScreenVideoClass)
			 {
			 fromFullScreenVideoClass = false;
			 LessonOrder = fromFullScreenLessonOrder;
			 whichButton = 1;
			 }
		 else if(extras != null && extras.getBoolean("fromNotes"))
			 whichButton = extras.getInt("WhichFromNotes");
		else
			whichButton = 0;
	     
	     System.out.println("sd card is "+Environment.getExternalStorageDirectory().getAbsolutePath());
	     // A zero-distance move used only as a timed pause of 500 ms after a 500 ms offset.
	     bubbleTop = new TranslateAnimation(0, 0, 0, 0);
		 bubbleTop.setDuration(500);
		 bubbleTop.setInterpolator(new AccelerateDecelerateInterpolator());
		 
		 bubbleTop.setRepeatCount(0);
		 bubbleTop.setStartOffset(500);
		 animNoEffect = AnimationUtils.loadAnimation(this, R.anim.translate_no_effect);
		 // Drops each bubble 550 pixels over 800 ms after a one second offset.
		 bubbleBottom = new TranslateAnimation(0, 0, 0, 550);
		 bubbleBottom.setDuration(800);
		 bubbleBottom.setInterpolator(new LinearInterpolator());
		 bubbleBottom.setRepeatCount(0);
		 bubbleBottom.setStartOffset(1000);	
		 // Drop distance grows with the screen size key, 550 for a up to 850 for d.
		 if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
		 { brickBottom = new TranslateAnimation(0, 0, 0, 550);}
		 else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
		 { brickBottom = new TranslateAnimation(0, 0, 0, 650);}
		 else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
		 { brickBottom = new TranslateAnimation(0, 0, 0, 750);}
		 else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("d"))
		 { brickBottom = new TranslateAnimation(0, 0, 0, 850);}
		 brickBottom.setDuration(1000);
		 brickBottom.setInterpolator(new LinearInterpolator());
		 brickBottom.setRepeatCount(0);
		 brickBottom.setStartOffset(1000);
		 // Runs after the answer has slid in; its end starts the next read round.
		 animInvisible = new TranslateAnimation(0, 750, 0, 0);
		 animInvisible.setDuration(1000);
		 animInvisible.setInterpolator(new LinearInterpolator());
		 animInvisible.setRepeatCount(0);
		 animInvisible.setStartOffset(1000);
		 animInvisible.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						// Hiding the answer by zero width keeps the question at full width while
						// it slides out.
						txtReadAnswer.getLayoutParams().width=0;						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
												
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {						
						setNextPartRead();
						
					}
				});
		 // Slide-in animation for the answer box, started by bubbleTop's start.
		 animVisible = new TranslateAnimation(750, 0, 0, 0);
		 animVisible.setDuration(1000);
		 animVisible.setInterpolator(new LinearInterpolator());
		 animVisible.setStartOffset(1000);
		 animVisible.setRepeatCount(0);
		 
		 
		 bubbleTop.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {						
					// Both boxes get the full width and the answer slides in while the chosen
					// bubble holds still.
					txtReadAnswer.getLayoutParams().width=videoWidth;
					txtReadQuestion.getLayoutParams().width = videoWidth;
					txtReadQuestion.requestLayout();
					txtReadAnswer.startAnimation(animVisible);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// All eight bubble slots are read here, so addBubbleList must have filled them
					// before this runs.
					for(int i=0;i<8;i++)
					{
						bubble[i].setVisibility(View.INVISIBLE);
					}
					// Sliding the answer out hands control to animInvisible, whose end starts the
					// next round.
					txtReadAnswer.startAnimation(animInvisible);
					
				}
			});
		 
		 bubbleBottom.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {

					for(int i=0;i<8;i++)
					{
						bubble[i].setVisibility(View.INVISIBLE);
					}	
					// The question is cleared and the next round waits 500 ms after the drop.
					txtReadQuestion.setText("");
					Handler h=new Handler();
					h.postDelayed(new Runnable() {
                        public void run() {
                               setNextPartRead();
                               System.gc();
                        }
                    }, 500);
					
				}
			});
		 
		 brickBottom.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					// Starts the next listen round, or leaves the section once all are right.
					setNextPartListen();							
				}
			});

	     // Listener for the record and play bar; only the end of a drag does anything.
	     progressHorizontal.setOnSeekBarChangeListener
	     (new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				  
				  // Seeking applies only while a recording plays; in record mode the bar is just a
				  // timer.
				  if(!PlayorRecord)
				  {
					progrss	= seekBar.getProgress();
					try{
					int totalDuration 	= mPlayer.getDuration();
					// The bar value is mapped back to a position inside the recording's duration
					// before seeking.
					int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
					mPlayer.seekTo(currentPosition);					
					}
					catch(Exception e)
					{
						
					}
				  }
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					
				}
			}); 
	     
	     // Watches the write field so any edit clears the last check result.
	     edtWriteIt.addTextChangedListener(new TextWatcher() {

			 public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // Any change greys the check label, so it no longer shows a result color.
				 txt_check.setTextColor(Color.parseColor("#555555"));
	         }
	         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	               }
	         public void afterTextChanged(Editable s){
	        	 // The text goes back to grey and the right or wrong icon hides, so a verdict
	        	 // never stays beside changed text.
	        	 edtWriteIt.setTextColor(Color.parseColor("#555555"));
                 butRightWrong.setVisibility(View.INVISIBLE);
                 
	         }
	        }); 
	     
	     topbar_aboutus = (RelativeLayout) findViewById(R.id.topbar_aboutus);
	     relativeLayout1_ref = (RelativeLayout) findViewById(R.id.relativeLayout1_ref);
	     // Looked up here because the layout listener below moves its margins.
	     LayAudioControl = (RelativeLayout) findViewById(R.id.LayAudioControl);
	     LayWriteIt = (RelativeLayout) findViewById(R.id.LayWriteIt);
	     
	     // Collapses or restores the header views depending on the height left for the meaning area
	     edtWriteIt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
	    	    @Override 
	    	    public void onGlobalLayout()
	    	    { 
	    	    	if(whichButton==4){ 
	    	        	
	    	    		final RelativeLayout.LayoutParams audio_layout = (RelativeLayout.LayoutParams) LayAudioControl.getLayoutParams();
	    	    		final RelativeLayout.LayoutParams editTextLay = (RelativeLayout.LayoutParams) LayWriteIt.getLayoutParams();
		                  
		    	    	if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
		    	    		int h = LayGetTheMeaning.getHeight();
		    	    		
		    	    		if (h > 200){
		    	    			LayLessonPart.getLayoutParams().height 		=  60;
		    	    			
		    	    			topbar_aboutus.getLayoutParams().height 	=  40;
		    	    			relativeLayout1_ref.getLayoutParams().height =  330;
		    	    			play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
		    	    			play_on_off_NYW.setVisibility(View.GONE);
		    	    			if(playSounfPref.getBoolean("isSoundEnable", true)){
		                    		play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
		                    	}
		                        else{
		                        	play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
		                        }
		    	    		}
		    	    		else{
		    	    			LayLessonPart.getLayoutParams().height 		=  0;
		    	    			 
    	    					topbar_aboutus.getLayoutParams().height 	=  0;
		    	    			relativeLayout1_ref.getLayoutParams().height =  0;
	    	    					audio_layout.setMargins(0, 0, 0, 0);
		    	    				editTextLay.setMargins(0, 1, 0, 0);
		    	    			play_on_off_NYW_bottom.setVisibility(View.GONE);
		    	    			play_on_off_NYW.setVisibility(View.VISIBLE);
		    	    			if(playSounfPref.getBoolean("isSoundEnable", true)){
		                    		play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
		                    	}
		                        else{
		                        	play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
		                        }
		    	    		}
		    	    		
		    	    		// requestLayout only when the height changed, since each request
		    	    		// brings another layout pass and another call here.
		    	    		if (h != lastMeaningHeight ){
		    	    			LayLessonPart.requestLayout();
		    	    			lastMeaningHeight = h;
		    	    		}
		                  }else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
		    	    		int h = LayGetTheMeaning.getHeight();
		    	    		if (h > 500){
		    	    			LayLessonPart.getLayoutParams().height 		=  100;    	
		    	    			topbar_aboutus.getLayoutParams().height 	=  60;
		    	    			relativeLayout1_ref.getLayoutParams().height =  520;
		    	    			play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
		    	    			play_on_off_NYW.setVisibility(View.GONE);
		    	    			if(playSounfPref.getBoolean("isSoundEnable", true)){
		                    		play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
		                    	}
		                        else{
		                        	play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
		                        }
		    	    		}
		    	    		else{
		    	    			LayLessonPart.getLayoutParams().height 		=  0;    	
		    	    			topbar_aboutus.getLayoutParams().height 	=  0;
		    	    			relativeLayout1_ref.getLayoutParams().height =  0;
		    	    			audio_layout.setMargins(0, 0, 0, 0);
		    	    			editTextLay.setMargins(0, 10, 0, 0);
		    	    			play_on_off_NYW_bottom.setVisibility(View.GONE);
		    	    			play_on_off_NYW.setVisibility(View.VISIBLE);
		    	    			if(playSounfPref.getBoolean("isSoundEnable", true)){
		                    		play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
		                    	}
		                        else{
		                        	play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
		                        }
		    	    		}
		    	    		
		    	    		if (h != lastMeaningHeight ){
		    	    			LayLessonPart.requestLayout();
		    	    			lastMeaningHeight = h;
		    	    		}
		    	    		
		                  }else  if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
		                	  
		                	  int h = LayGetTheMeaning.getHeight();
		                	  
		                	  if (h > 700){
		                		  LayLessonPart.getLayoutParams().height  		=  140;
		    	    			  topbar_aboutus.getLayoutParams().height 	   	=  100;
		    	    			  relativeLayout1_ref.getLayoutParams().height  =  720;
		    	    			  play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
		    	    			  play_on_off_NYW.setVisibility(View.GONE);
		    	    			  if(playSounfPref.getBoolean("isSoundEnable", true)){
		                    		play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
		                          }
		                        else{
		                        	play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
		                        }
		                      }
		                	  else{
		                		  LayLessonPart.getLayoutParams().height  		=  0;
		    	    			  topbar_aboutus.getLayoutParams().height 	   	=  0;
		    	    			  relativeLayout1_ref.getLayoutParams().height  =  0;
		    	    			  audio_layout.setMargins(0, 0, 0, 0);
		                          editTextLay.setMargins(0, 20, 0, 0);
		                          play_on_off_NYW_bottom.setVisibility(View.GONE);
		                          play_on_off_NYW.setVisibility(View.VISIBLE);
		                          if(playSounfPref.getBoolean("isSoundEnable", true)){
		                        		play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
		                          }
		                          else{
		                        		play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
		                          }
		                	  }
		                	  if (h != lastMeaningHeight ){
		  	    	    			LayLessonPart.requestLayout();
		  	    	    			lastMeaningHeight = h;
		  	    	    		}
		                  }
	    	    	}
	    	    }
	    	});
	     
	     // Pulling the drawer pauses playback and stops both polling loops, and switches the play
	     // buttons back to their play icon.
	     mDrawer.setOnDrawerScrollListener(new MultiDirectionSlidingDrawer.OnDrawerScrollListener() {
				
				@Override
				public void onScrollStarted() {
					
						if(mp.isPlaying())
						{
							mp.pause();
							butPlay.setBackgroundResource(R.drawable.video_play);
							ButAudioPlay.setBackgroundResource(R.drawable.video_play);
							VideoHandler.removeCallbacks(mUpdateTimeTask);
							TextVideoHandler.removeCallbacks(textWithVideo);							
						}						
					
				}
				
				@Override
				public void onScrollEnded() {
					
				}
			});
	     
	     opentask = new TimerTask() {
	    	    public void run() {
	    	        // Timer threads may not touch views, so the drawer call is posted to the UI
	    	        // thread.
	    	        runOnUiThread(new Runnable() {
	    	            public void run() {
	    	                mDrawer.animateOpen();
	    	            }
	    	        });
	    	    }
	    	};
	    	
	    	closetask = new TimerTask() {
		    	    public void run() {
		    	        runOnUiThread(new Runnable() {
		    	            public void run() {
		    	            	 if(autoCloseDrawer)
			    	               {
			    	               	autoCloseDrawer = false;
			    	                  mDrawer.animateClose();
			    	               }
		    	            }
		    	        });
		    	    }
		    	};
		    	
		    // When run it posts playVideoFullScreen, which starts FullScreen and finishes this
		    // screen.
		    playvideofullscreentsak = new TimerTask() {
			    	    public void run() {
			    	        runOnUiThread(new Runnable() {
			    	            public void run() {
			    	        		playVideoFullScreen(true);
			    	            }
			    	        });
			    	    }
			   };
				
	    	
	}
	
    /**
     * Scores a tapped bubble. bublePos is its column 0 to 3, since bubbles i and i + 4 show the
     * same answer; the marker sits at randomQuestionNo[count] * 8 + bublePos * 2 + 1, e.g.
     * question 2, column 1 reads entry 19. A marker containing "IC" counts as wrong.
     */
    private void checkRightOrWrongRead(int bublePos)
    {
		try{
		// Auto scroll stops and every bubble loses its listener, so no second tap counts during
		// the animation; addBubbleList sets listeners again next round.
		stopAutoScrolling();
		for(int i=0;i<8;i++) {
            bubble[i].setOnClickListener(null);
            System.gc();
        }
		// a solution marked with "IC" is a wrong answer
		if(PracticeSolution.get(randomQuestionNo[count]*8 + bublePos*2 + 1).indexOf("IC") != -1)
		{
			// Wrong: each bubble plays its frame animation, turns red and drops with bubbleBottom,
			// whose end starts the next round with the question still queued.
			playWrongRight(false);
            int BubbleId = 0;
			 for(int i=0;i<8;i++)
			 {
                 // Column i % 4 picks one of four animation drawables, so both rows look alike.
                 BubbleId = getResources().getIdentifier("buble_animation" + ((i % 4) + 1), "drawable",
                         CommonStrings.StringCommonPkg);
                 bubble[i].setBackgroundResource(BubbleId);
                 bubbleAnimation[i] = (AnimationDrawable) bubble[i].getBackground();

				 bubbleAnimation[i].start(); 
				 bubble[i].setTextColor(Color.rgb(169, 9, 9));
				 bubble[i].startAnimation(bubbleBottom);
					 System.gc();
			 }
        }
        else
        {
        	 int repeate = bublePos +4;
			 playWrongRight(true);
			 // setNextPartRead put the asked question at the tail, so removing the last entry
			 // drops it from the queue for good.
			 countForRepeating.remove(countForRepeating.size()-1);
			 RightAnsCount++;
			 txtRightQuestion.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>/<font color=\"WHITE\">5</font>"));
	         int BubbleId = 0;
	         Drawable d = getResources().getDrawable(R.drawable.transparent);
	         // A fresh array and mutate() below keep the extra frame added to one bubble's
	         // drawable from reaching others loaded from the same resource.
	         bubbleAnimation = null;
	         bubbleAnimation = new AnimationDrawable[8];

            for(int i=0; i < 8;i++){
				 BubbleId = getResources().getIdentifier("buble_animation" + ((i % 4) + 1), "drawable",
                         CommonStrings.StringCommonPkg);
                bubble[i].setBackgroundResource(BubbleId);
                bubbleAnimation[i] = (AnimationDrawable) bubble[i].getBackground().mutate();
				// The transparent 200 ms frame is added once, on the last pass, when every entry
				// exists.
				if(i == 7)
					bubbleAnimation[bublePos].addFrame(d, 200);
                bubbleAnimation[i].start();
				bubble[bublePos].startAnimation(bubbleTop);
				bubble[bublePos].setTextColor(Color.rgb(64, 114, 44));
				bubble[bublePos+4].setTextColor(Color.rgb(64, 114, 44));
				bubble[bublePos].setTypeface(font, Typeface.BOLD);
				bubble[bublePos+4].setTypeface(font, Typeface.BOLD);

				// The answer box takes the chosen bubble's text; bubbleTop's start slides it in.
				txtReadAnswer.setText(bubble[bublePos].getText());
				txtReadAnswer.setTextColor(Color.rgb(64, 114, 44));
				if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
					txtReadAnswer.setTextSize(15);
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
					txtReadAnswer.setTextSize(18);
				}
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
					txtReadAnswer.setTextSize(20);
				}
            }
			// Five right answers records progress step 6, one past this part's index 5, as other
			// parts pass whichButton + 1, and shows the returned percentage.
			if(RightAnsCount ==5)
			{
				int prgRes = CommonStaticFunction.setProgress(this,LessonOrder, 6);
				progressLesson.setProgress(prgRes);
				System.out.println("progress :: "+prgRes);
				progressLesson.setText(prgRes);
			}
        }
		}catch (NullPointerException ne )
		{
			ne.printStackTrace();
		}
    }
    /**
     * Starts the next read round while fewer than 5 are right, else moves to the next part. A
     * round takes count from the queue head, moves it to the tail, rebuilds the bubbles and shows
     * the question; e.g. queue 1, 2, 3, 4, 0 gives count 1 and becomes 2, 3, 4, 0, 1.
     */
    protected void setNextPartRead()
    {		try
		{
    	if(RightAnsCount <5 )
    	{
            count = countForRepeating.get(0);

            countForRepeating.remove(0);
            countForRepeating.add(count);

            // addBubbleList reads count, so the queue step has to come first.
            addBubbleList();
    	 txtRightQuestion.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>/<font color=\"WHITE\">5</font>"));
		 // Question back to full width and the answer hidden for the new round.
		 txtReadQuestion.getLayoutParams().width = videoWidth;
		 txtReadAnswer.getLayoutParams().width = 0;

		    txtReadQuestion.requestLayout();
		    txtReadAnswer.requestLayout();

		// Looked up again each round; the scroll limit in addBubbleList reads its height.
		LayBubbles =  (RelativeLayout)findViewById(R.id.LayBubbles);
			 // Question texts sit at even entries, so round count shows entry count * 2.
			 txtReadQuestion.setText(PracticeQuestion.get(count * 2));

				if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
					txtReadQuestion.getLayoutParams().height = 55;
					txtReadAnswer.getLayoutParams().height = 55;
					txtReadQuestion.setTextSize(17);
					txtReadAnswer.setTextSize(17);
				}
                 else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
					txtReadQuestion.getLayoutParams().height = 95;
                     txtReadAnswer.getLayoutParams().height = 95;
					txtReadQuestion.setTextSize(17);
					txtReadAnswer.setTextSize(17);
				}
                 else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
					txtReadQuestion.getLayoutParams().height = 110;
                     txtReadAnswer.getLayoutParams().height = 110;
					txtReadQuestion.setTextSize(20);
					txtReadAnswer.setTextSize(20);
				}
    	}
    	else{
    		
    			// Five right: moves on to the next part with a left push; WhichButtonClick stops
    			// the flipping it starts.
    			whichButton++;
    			mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
    			mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
    			mFlipper.startFlipping();
    			SetButtonBackGround(whichButton);    	
    			WhichButtonClick(whichButton);    	

    	       }

			}catch (NullPointerException ne )
			{
				ne.printStackTrace();
			}
    }
    /*/////////------------------ End of Read Sentence------------------------************/

    /*/////////------------------Listen Sentence------------------------************/
    private void checkRightOrWrongListen(int btn_id)
    {
        // Scores a tapped brick against PracticeSolution at count * 2 + 1, e.g. count 2 compares
        // with entry 5. Every brick first loses its listener, so no second tap counts until the
        // next round or a wrong answer gives them back.
        for(int i=0;i<4;i++)
        {
            butText[i].setOnClickListener(null);
            System.gc();
        }
        if(PracticeSolution.get((count*2)+1).equals(butText[btn_id].getText()))
        {
            playWrongRight(true);
            // The asked question is the queue's tail, so removing the last entry drops it.
            countForRepeating.remove(countForRepeating.size()-1);
            butText[btn_id].setTextColor(Color.rgb(64, 114, 44));
            RightAnsCount++;
            txtRightListen.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>/<font color=\"WHITE\">"+TotalSentence+"</font>"));
            brickAnimation = null;
            brickAnimation = new AnimationDrawable[4];
            for(int i=0; i < 4;i++){
                butText[i].clearAnimation();
                // Other bricks play their frame animation and fall with brickBottom, whose end
                // starts the next round.
                if(i != btn_id){
                    butText[i].setBackgroundResource(R.drawable.brick_animation);
                    brickAnimation[i] = (AnimationDrawable) butText[i].getBackground();
                    brickAnimation[i].start();
                    butText[i].startAnimation(brickBottom);
                }
                else{
                    // The chosen brick rises by a distance set by its slot and screen size, to
                    // slot 0's height since slot 0 moves 0; fill-after keeps it there, e.g. slot 3
                    // on size b rises 230 pixels.
                    switch(i){
                        case 0: {
                            Animation brickTop1 = null;
                            if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
                                 brickTop1 = new TranslateAnimation(0, 0, 0, 0);
                            }
                            else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
                                 brickTop1 = new TranslateAnimation(0, 0, 0, 0);
                            }
                            else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
                                brickTop1 = new TranslateAnimation(0, 0, 0, 0);
                            }
                            brickTop1.setDuration(1000);
                            brickTop1.setInterpolator(new AccelerateDecelerateInterpolator());
                            brickTop1.setFillAfter(true);
                            brickTop1.setFillEnabled(true);
                            brickTop1.setRepeatCount(0);
                            brickTop1.setStartOffset(0);
                            butText[i].startAnimation(brickTop1);
                            break;
                        }
                        case 1: {
                            Animation brickTop2 = null;
                            if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
                                  brickTop2 = new TranslateAnimation(0, 0, 0, -55);
                            }
                            else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
                                  brickTop2 = new TranslateAnimation(0, 0, 0, -90);
                            }
                            else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
                                  brickTop2 = new TranslateAnimation(0, 0, 0, -140);
                            }
                            brickTop2.setDuration(1000);
                            brickTop2.setInterpolator(new AccelerateDecelerateInterpolator());
                            brickTop2.setFillAfter(true);
                            brickTop2.setFillEnabled(true);
                            brickTop2.setRepeatCount(0);
                            brickTop2.setStartOffset(0);
                            butText[i].startAnimation(brickTop2);
                            break;
                        }
                        case 2: {
                            Animation brickTop3;
                            if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
                                  brickTop3 = new TranslateAnimation(0, 0, 0, -100);
                            }
                            else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
                                  brickTop3 = new TranslateAnimation(0, 0, 0, -160);
                            }
                            else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
                                  brickTop3 = new TranslateAnimation(0, 0, 0, -280);
                            }
                            else{
                                brickTop3 = new TranslateAnimation(0, 0, 0, -280);
                            }
                            brickTop3.setDuration(1000);
                            brickTop3.setInterpolator(new AccelerateDecelerateInterpolator());
                            brickTop3.setFillAfter(true);
                            brickTop3.setFillEnabled(true);
                            brickTop3.setRepeatCount(0);
                            brickTop3.setStartOffset(0);
                            butText[i].startAnimation(brickTop3);
                            break;
                        }
                        case 3: {
                            Animation brickTop4;
                            if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
                                  brickTop4 = new TranslateAnimation(0, 0, 0, -150);
                            }
                            else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
                                  brickTop4 = new TranslateAnimation(0, 0, 0, -230);
                            }
                            else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
                                  brickTop4 = new TranslateAnimation(0, 0, 0, -420);
                            }
                            else{
                                brickTop4 = new TranslateAnimation(0, 0, 0, -30);
                            }
                            brickTop4.setDuration(1000);
                            brickTop4.setInterpolator(new AccelerateDecelerateInterpolator());
                            brickTop4.setFillAfter(true);
                            brickTop4.setFillEnabled(true);
                            brickTop4.setRepeatCount(0);
                            brickTop4.setStartOffset(0);
                            butText[i].startAnimation(brickTop4);
                            break;
                        }
                        default:
                            break;
                    }

                }
            }
            // All sentences right records progress step 7, one past this part's index 6.
            if(RightAnsCount == TotalSentence)
            {
                int prgRes = CommonStaticFunction.setProgress(this,LessonOrder, 7);
                progressLesson.setProgress(prgRes);
                progressLesson.setText(prgRes);
            }
        }
        else{
            // Wrong: bricks turn red, get their listeners back and fall; the question stays queued
            // and comes back later.
            playWrongRight(false);
            for(int i=0;i<4;i++)
            {
                butText[i].setTextColor(Color.rgb(169, 9, 9));
                butText[i].setOnClickListener(this);
                butText[i].setBackgroundResource(R.drawable.brick_animation);
                butText[i].setVisibility(View.VISIBLE);
                brickAnimation[i] = (AnimationDrawable) butText[i].getBackground();
                brickAnimation[i].start();
            }
            for(int i=0;i<4;i++)
            {
                butText[i].clearAnimation();
                butText[i].startAnimation(brickBottom);
            }
            System.gc();
        }
    }
    /**
     * Starts a listen round or ends the section. A round shuffles brick slots with getRandomArray,
     * takes the next question from the queue, fills the four bricks with answers of questions
     * count to count + 3, wrapping, and plays the question audio.
     */
    protected void setNextPartListen()
    {

        if(RightAnsCount<TotalSentence){

            myDbHelper.openDB();
            PracticeQuestion = myDbHelper.getRandomArray();
            myDbHelper.CloseDB();
            for (int i = 0; i < 4; i++) {
                // The first four entries are 1-based slot numbers used below to place each answer.
                randomQuestionNo[i] = Integer.parseInt(PracticeQuestion.get(i));
            }

            // Example: queue 0, 1, 2 gives count 0 and becomes 1, 2, 0.
            count = countForRepeating.get(0);

            countForRepeating.remove(0);
            countForRepeating.add(count);

            for (int i = 0; i < 4; i++) {
                butText[i].clearAnimation();
                butText[i].startAnimation(animNoEffect);
                butText[i].setTextColor(Color.rgb(35, 69, 97));
                butText[i].setOnClickListener(this);
                butText[i].setBackgroundResource(R.drawable.brick_bg);
                butText[i].setVisibility(View.VISIBLE);
                // Answer i goes to slot randomQuestionNo[i] - 1 and comes from question (count +
                // i) modulo TotalSentence, e.g. TotalSentence 6, count 5, i 2 reads entry 15 % 12
                // = 3, the answer of question 1.
                butText[randomQuestionNo[i] - 1].setText(PracticeSolution.get(((count + i) * 2 +1)%(TotalSentence*2)));

            }
        }
        else{
             whichButton++;
            mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
            mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
            mFlipper.startFlipping();
            SetButtonBackGround(whichButton);
            WhichButtonClick(whichButton);
        }
        try{
             // The even entry is a 1-based sentence number, so position becomes its 0-based index
             // and PlayAudio loads that sentence's file.
             position = Integer.parseInt(PracticeSolution.get((count*2)))-1;

            PlayAudio("true");
        }catch(Exception e)
        {
            e.printStackTrace();
        }



    }

	/**
	 * This method initializes the view
	 */
	private void intializeView() {
		// Creates the handlers, both players and the database helper, reads the lesson number and
		// part labels, finds every view and sets listeners. onResume and onRestart call this
		// again, so every field set here is replaced each time.
		VideoHandler = new Handler();

		TextVideoHandler = new Handler();
		utils = new Utilities();

		myDbHelper = new MainDatabase(LessonDescription.this);

		m_redrawHandler = new RefreshHandler();
		mPlayer = new MediaPlayer();

		mp = new MediaPlayer();
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		shakeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.shake);

		myDbHelper.openDB();
		// LessonSeqNo must be known before any part loads data, since every content query uses it.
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

		// Fills the eight part names: 0, 5 and 6 from localized strings, 1 to 4 from
		// SideButtonText entries 0 to 3 and 7 from entry 4. add(index, ...) inserts, so after
		// repeated calls indexes 0 to 7 hold the newest names.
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

		for (int i = 0; i < butLen; i++) {
			// Side buttons are found by name, Button1 to Button8, in the common package.
			int resId = getResources().getIdentifier(
					"Button" + (i + 1), "id",
					CommonStrings.StringCommonPkg);
			SideButton[i] = (Button) findViewById(resId);
			SideButton[i].setOnClickListener(this);
		}

		// Brick buttons butText1 to butText4 map to slots 0 to 3 in the click cases.
		for (int i = 0; i < 4; i++) {
			int resId = getResources().getIdentifier(
					"butText" + (i + 1), "id",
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
		surfaceHolder.addCallback(this);
		// Surface type for video output; this activity's surface callbacks do nothing.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		butPrev = (Button) findViewById(R.id.ButVideoPrev);
		butPlayPlay = (Button) findViewById(R.id.ButVideoPlayPlay);
		butPlay = (Button) findViewById(R.id.ButVideoPlay);
		butNext = (Button) findViewById(R.id.ButVideoNext);
		butDone = (Button) findViewById(R.id.But_Video_Done);
		videoSeekBar = (SeekBar) findViewById(R.id.video_seekBar);
		videoSeekBar.setOnSeekBarChangeListener(this);
		// Removes any touch listener from the video bar; drags still reach the change listener set
		// just above.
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
		edtWriteItTemp = findViewById(R.id.edtWriteItTemp);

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

		// The about button slides the menu through ClickListener.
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

		// Header touches only record swipe positions; swipes themselves are acted on in
		// dispatchTouchEvent.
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

		// Ten streams on the music stream, the same stream the volume keys were just bound to.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// A missing asset leaves both sound ids at -1.
		try {
			AssetManager assetManager = getAssets();
			AssetFileDescriptor descriptorForCorrect = assetManager
					.openFd("correct.mp3");
			AssetFileDescriptor descriptorForInCorrect = assetManager
					.openFd("incorrect.mp3");
			soundIdForCorrect = soundPool.load(
					descriptorForCorrect, 1);
			soundIdForInCorrect = soundPool.load(
					descriptorForInCorrect, 1);
			descriptorForCorrect.close();
			descriptorForInCorrect.close();
		} catch (IOException e) {
		}

		// Recordings folder for this lesson; files inside are named by sentence number with a .3gp
		// ending.
		File f = new File(CommonStrings.RecordingPath + LessonOrder + "/");
		f.mkdirs();

	}

	/**
	 * This method sets the text on the views
	 */
	private void setText() {

		// Fills localized labels, fonts and the lesson progress bar. Stored progress counts
		// finished steps out of 8, e.g. 3 gives (3 / 8.0) * 100 = 37 after the int cast.
		lessons_header.setText(CommonStrings.localizedList.get(85));
		extras_header.setText(CommonStrings.localizedList.get(64));
		lessons_text.setText(CommonStrings.localizedList.get(85));
		notes_text.setText(CommonStrings.localizedList.get(86));
		search_text.setText(CommonStrings.localizedList.get(87));
		contactus_text.setText(CommonStrings.localizedList.get(22));
		settings_text.setText(CommonStrings.localizedList.get(24));
		help_text.setText(CommonStrings.localizedList.get(23));

		txtLessonProgress.setTypeface(font);
		// DEFAULT_BOLD replaces the font set on the line before.
		txtLessonProgress.setTypeface(Typeface.DEFAULT_BOLD);
		txtLessonPart.setTypeface(font);
		butDone.setTypeface(font);
		txtRecord.setTypeface(font);
		BottomTxt1.setTypeface(font);
		BottomTxt2.setTypeface(font);
		BottomTxt3.setTypeface(font);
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
			// Each side button shows the part name at its own index.
			SideButton[i].setText(CommonStrings.lessonPartText.get(i));
			SideButton[i].setTypeface(font);
			SideButton[i].setTextColor(Color.parseColor("#ffffff"));
		}

		txtLessonProgress
				.setText(CommonStrings.localizedList.get(60) + ": ");
		int lessonProgress = CommonStaticFunction
				.getLessonProgress(LessonDescription.this, LessonOrder);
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
		// Caps the auto-resizing text of both read boxes at size 50.
		txtReadQuestion.setMaxTextSize(50);
		txtReadAnswer.setMaxTextSize(50);
	}

	public void onAnimationRepeat(Animation animation) {
		System.out.println("onAnimationRepeat");
	}

	/**
	 * Menu and panel are shown as the slide starts so both stay visible while moving.
	 */
	public void onAnimationStart(Animation animation) {
		System.out.println("onAnimationStart");
		AllLessons_Layout.setVisibility(View.VISIBLE);
		sliderLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * End of a menu slide flips menuOut and moves the layout to animParams, so the position holds
	 * once the animation is cleared.
	 */
	public void onAnimationEnd(Animation animation) {
		AllLessons_Layout.setVisibility(View.VISIBLE);
		sliderLayout.setVisibility(View.VISIBLE);

		System.out.println("onAnimationEnd");
		CommonStrings.menuOut = !CommonStrings.menuOut;
		layoutApp(CommonStrings.menuOut);
	}

	/**
	 * Lays AllLessons_Layout at the bounds saved in animParams, then clears both animations so the
	 * fill-after offset is not added on top.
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
	 * Gives the menu's help row a ClickListener, which slides the menu, in place of this activity.
	 */
	public void helpCallForLessonDesc(int whichButton) {
		sliderLayout.findViewById(com.FendaVo.English.Main.R.id.help)
				.setOnClickListener(new LessonDescription.ClickListener());
	}

	/**
	 * Back finishes the screen from any part and consumes the key; other keys get the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret = false;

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

	/**
	 * Single handler for every button, menu row, bubble and brick that uses this activity as
	 * listener, switched on view id. Bubbles use ids 0 to 7 set in addBubbleList, so those small
	 * ids share this switch with resource ids.
	 */
	@Override
	public void onClick(View v) {
		
		// Menu rows first pause the video, stop both polling loops and show the play buttons.
		if(v.getId()==R.id.contactus||
				v.getId()==R.id.settings||
				v.getId()==R.id.help||
				v.getId()==R.id.lessons||
				v.getId()==R.id.notes||
				v.getId()==R.id.search){
			
		if (mp.isPlaying()) {
			mp.pause();
			VideoHandler.removeCallbacks(mUpdateTimeTask);
			TextVideoHandler.removeCallbacks(textWithVideo);

			butPlayPlay.setVisibility(View.VISIBLE);
			butPlay.setBackgroundResource(R.drawable.video_play);
			ButAudioPlay.setBackgroundResource(R.drawable.video_play);
		}
		}
		switch (v.getId()) {
		case R.id.help:
			// Menu actions act only while the menu is out; this slides the layout back left by a
			// share of its width, e.g. size b with width 1000 moves 673 pixels.
			if (CommonStrings.menuOut) {
				int menuWidth = AllLessons_Layout.getMeasuredWidth();
				int menuHeight = AllLessons_Layout.getMeasuredHeight();
				int left = 0;
				if (HHLaunchScreen.screenSizePref.getString("screen",
						"b").equals("a")) {
					left = (int) (AllLessons_Layout
							.getMeasuredWidth() * .67);
				} else if (HHLaunchScreen.screenSizePref.getString(
						"screen", "b").equals("b")) {
					left = (int) (AllLessons_Layout
							.getMeasuredWidth() * .673);
				} else if (HHLaunchScreen.screenSizePref.getString(
						"screen", "b").equals("c")) {
					left = (int) (AllLessons_Layout
							.getMeasuredWidth() * .59);
				}
				TranslateAnimation anim = new TranslateAnimation(0, -left, 0,
						0);
				animParams.init(0, 0, menuWidth, menuHeight);
				anim.setDuration(500);
				anim.setAnimationListener(LessonDescription.this);
				anim.setFillAfter(true);
				AllLessons_Layout.startAnimation(anim);

				// The help screen opens from a short-lived thread after 100 ms; whichButton is
				// read when the thread runs.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(100);
		 

							System.out.println("help:>>" + whichButton);
							Intent intentHelp = new Intent(LessonDescription.this,
									LessonDetailHelp.class);
							intentHelp.putExtra("WhichClass", "LessonDetail");
							intentHelp.putExtra("WhichButton", whichButton);
							startActivity(intentHelp);
						} catch (Exception e) {
							System.out.println("help exception thread:>>");
							Log.d("Error Occured :::: ",
									"line no. 1618");

						}

					}

				}).start();
			}
			break;
		case R.id.ButVideoPrev:
		case R.id.ButAudioPrev:
			// In the say-it parts this steps to the previous sentence and plays it; otherwise it
			// rewinds the video.
			if (NowYouSayIt) {
				isNowYouSayItPrev=true;
					// Nothing happens at sentence 0.
					if (position > 0) {
						position--;
						PlayAudio("true");
						ButAudioNext.setBackgroundResource(R.drawable.audio_next);
						ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);
						ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
						txtLearning1.setText(learningLanguageListSort.get(position));
						txtNative1.setText(translatedLanguageListSort.get(position));
						edtWriteIt.setText("");
						edtWriteIt.setTextColor(Color.BLACK);
						if(NowYouWriteIt) {
							txtLearning1.setVisibility(View.INVISIBLE);
					}
				}
	
			} else {
				// Rewind is 7 seconds, clamped at 0, e.g. at 4,000 ms it seeks to 0.
				seekBackwardTime = 7000;
				// Get current song position
				int currentPosition = mp.getCurrentPosition();
				// check if seekBackward time is greater than 0 sec
				if (currentPosition - seekBackwardTime >= 0) {
					// rewind song
					mp.seekTo(currentPosition - seekBackwardTime);
				} else {
					// backward to starting position
					mp.seekTo(0);
				}

				// whichText is recomputed so captions resume from the new position instead of
				// continuing from the old index.
				whichText = LessonDescription.this.getTextPosition(mp
						.getCurrentPosition());
			}
			break;

		// Pauses when playing; otherwise replays the current sentence in the say-it parts, or
		// resumes the video and restarts both polling loops.
		case R.id.ButAudioPlay:
			if (mp.isPlaying()) {
				mp.pause();
				butPlay.setBackgroundResource(R.drawable.video_play);
				ButAudioPlay.setBackgroundResource(R.drawable.video_play);
				VideoHandler.removeCallbacks(mUpdateTimeTask);
				TextVideoHandler.removeCallbacks(textWithVideo);
			} else {
				if (NowYouSayIt) {
					ButAudioPlay
							.setBackgroundResource(R.drawable.video_pause);
					PlayAudio("true");
				} else {
					if (mp != null) {
						mp.start();
						butPlay.setBackgroundResource(R.drawable.video_pause);
						ButAudioPlay
								.setBackgroundResource(R.drawable.video_pause);
						butPlayPlay.setVisibility(View.INVISIBLE);
						updateProgressBar();
						updateText();
					}
				}
			}
			break;

		case R.id.ButVideoNext:
		case R.id.ButAudioNext:
			// In the say-it parts this steps to the next sentence, stopping at the last index.
			if (NowYouSayIt) {
				isNowYouSayItNext =true;
					if (position < learningLanguageListSort.size() - 1) {
						position++;
						PlayAudio("true");
						ButAudioNext.setBackgroundResource(R.drawable.audio_next);
						ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);
						ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
						txtLearning1.setText(learningLanguageListSort.get(position));
						txtNative1.setText(translatedLanguageListSort.get(position));
						edtWriteIt.setText("");
						edtWriteIt.setTextColor(Color.BLACK);
						if(NowYouWriteIt) {
							txtLearning1.setVisibility(View.INVISIBLE);
					}
				}
	 
			} else {
				// get current song position
				int currentPos = mp.getCurrentPosition();
				// check if seekForward time is lesser than song duration
				if (currentPos + seekForwardTime <= mp.getDuration()) {
					// forward song
					mp.seekTo(currentPos + seekForwardTime);
				} else {
					// forward to end position
					mp.seekTo(mp.getDuration());
				}

				// After the 5 second jump, clamped to the duration so 58,000 of 60,000 ms seeks to
				// 60,000, the caption index follows the new position.
				whichText = LessonDescription.this.getTextPosition(mp
						.getCurrentPosition());
			}
			break;

		// Part 0 always opens full screen playback; other parts start the inline video and both
		// polling loops.
		case R.id.ButVideoPlayPlay:
			if (whichButton == 0) {
				playVideoFullScreen(true);
			} else {
				if (mp != null) {
					isplayplay = true;
					// Clearing the background removes the still image so the video frames show.
					surfaceView.setBackgroundDrawable(null);
					mp.start();
					butPlayPlay.setVisibility(View.INVISIBLE);
					LayVideoControl.setVisibility(View.VISIBLE);
					butPlay.setBackgroundResource(R.drawable.video_pause);
					updateProgressBar();
					updateText();
					whichText = getTextPosition(mp.getCurrentPosition());
					isplayplay = false;
				}
			}
			break;

		case R.id.ButVideoPlay:
			if (whichButton == 0) {
				playVideoFullScreen(true);
			} else {
				if (mp != null) {
					if (mp.isPlaying()) {
						if (mp.isPlaying()) {
							mp.pause();
							isplaypause = true;
							VideoHandler.removeCallbacks(mUpdateTimeTask);
							TextVideoHandler.removeCallbacks(textWithVideo);

							butPlayPlay.setVisibility(View.VISIBLE);
							butPlay.setBackgroundResource(R.drawable.video_play);
							ButAudioPlay
									.setBackgroundResource(R.drawable.video_play);
						}
					} else {
						surfaceView.setBackgroundDrawable(null);
						mp.start();
						butPlayPlay.setVisibility(View.INVISIBLE);
						LayVideoControl.setVisibility(View.VISIBLE);
						butPlay.setBackgroundResource(R.drawable.video_pause);
						updateProgressBar();
						updateText();
						whichText = getTextPosition(mp.getCurrentPosition());
					}
				}
			}
			break;

		// Rewinds and pauses, hides the controls and shows the play-play button. Part 0 also
		// restores the still image and video size; parts 1 and 2 reopen themselves.
		case R.id.But_Video_Done:
			if (mp.isPlaying()) {
				mp.seekTo(0);
				mp.pause();
				VideoHandler.removeCallbacks(mUpdateTimeTask);
				TextVideoHandler.removeCallbacks(textWithVideo);
			}

			LayVideoControl.setVisibility(View.INVISIBLE);
			butPlayPlay.setVisibility(View.VISIBLE);

			if (whichButton == 0) {
				SetButtonBackGround(0);

				butPlayPlay.setVisibility(View.VISIBLE);
				butPlay.setBackgroundResource(R.drawable.video_play);
				LayVideoControl.setVisibility(View.INVISIBLE);

				surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(
						videoWidth, videoHeight));
				Drawable d = Drawable.createFromPath(Environment
						.getExternalStorageDirectory().getAbsolutePath()
						+ "/HHImages"
						+ File.separator
						+ "lessonInfo"
						+ LessonOrder + ".png");
				surfaceView.setBackgroundDrawable(d);
				ButNextPart.setClickable(true);
				play_on_off_NYL.setVisibility(View.GONE);
				play_on_off_NYR.setVisibility(View.GONE);
				play_on_off_NYW.setVisibility(View.GONE);
				play_on_off_NYW_bottom.setVisibility(View.GONE);
			}

			if (whichButton == 1) {
				SetButtonBackGround(1);
				WhichButtonClick(1);
				ButNextPart.setClickable(true);
			}

			if (whichButton == 2) {
				SetButtonBackGround(2);
				WhichButtonClick(2);
				ButNextPart.setClickable(true);
			}

			butPlay.setBackgroundResource(R.drawable.video_play);
			break;

		case R.id.ButPrevPart:
			if (whichButton > 0) {
				whichButton--;
				SetButtonBackGround(whichButton);
				WhichButtonClick(whichButton);
			} else {
				LessonDescription.this.finish();
			}
			break;

		// Moves to the next part; on the last part it plays the second intro video when the first
		// intro was the last one shown, or else opens the lesson list.
		case R.id.ButNextPart:
			if (whichButton < SideButton.length - 1) {
				whichButton++;
				SetButtonBackGround(whichButton);
				WhichButtonClick(whichButton);
			}else{
                //show the intro video
				CommonStrings.menuOut = true;
				SharedPreferences introvideo2Pref = LessonDescription.this
						.getSharedPreferences("INTROVIDEO2", MODE_PRIVATE);
				
				if (introvideo2Pref.getString("FlagVideo", "")
						.equalsIgnoreCase("intro1.mp4") == true) {
					Intent introIntent = new Intent(LessonDescription.this
							.getApplicationContext(), IntroVedio.class);
					introIntent.putExtra("VideoName", "intro2.mp4");
					introIntent.putExtra("isplayVideo", "playing");
					startActivity(introIntent);
				}else{
				int newLessonNumber = LessonOrder+1;
				// The next lesson opens only when purchased or the full course is owned, e.g.
				// LessonOrder 3 checks lesson_4; otherwise the list opens without it.
				if(!(Hello_Lesson.purchasedLesson.contains("lesson_"+newLessonNumber)) && !(CommonStrings.hasCompleteCourse)){
					moveToNextLesson = false;
					Intent i=new Intent(LessonDescription.this,Hello_Lesson.class);
					startActivity(i);
					finish();
				}else{
					LessonOrder++;
					moveToNextLesson = true;
					moveToNextLessonNumber = LessonOrder;
					Intent i=new Intent(LessonDescription.this,Hello_Lesson.class);
					startActivity(i);
					finish();
				}
				}
			}
			break;

		case R.id.ButListenPlay:
			System.gc();
			PlayAudio("true");
			break;

		// Brick ids map to slots 0 to 3.
		case R.id.butText1:
			System.gc();
			checkRightOrWrongListen(0);
			break;
		case R.id.butText2:
			System.gc();
			checkRightOrWrongListen(1);
			break;
		case R.id.butText3:
			System.gc();
			checkRightOrWrongListen(2);
			break;
		case R.id.butText4:
			System.gc();
			checkRightOrWrongListen(3);
			break;

		// views with ids 0-7 check the read answer
		case 0:
		case 4:
			System.gc();
			checkRightOrWrongRead(0);
			break;
		case 1:
		case 5:
			System.gc();
			checkRightOrWrongRead(1);
			break;
		case 2:
		case 6:
			System.gc();
			checkRightOrWrongRead(2);
			break;
		case 3:
		case 7:
			System.gc();
			checkRightOrWrongRead(3);
			break;

		// Tapping the write field collapses the header, hides the verdict icon and shows the top
		// sound toggle.
		case R.id.edtWriteIt:
			LayLessonPart.getLayoutParams().height = 0;
			butRightWrong.setVisibility(View.INVISIBLE);
			edtWriteIt.setTextColor(Color.parseColor("#555555"));
			play_on_off_NYW.setVisibility(View.VISIBLE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			break;

		// Checks without punctuation against the sentence at position.
		case R.id.txt_check:
			checkWithPanctuation(false,
					learningLanguageListSort.get(position), edtWriteIt
							.getText().toString());
			break;

		case R.id.ButRecordCheck:
			PlayAudio("true");
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
			break;
		// In parts 1 and 2 this flips videoScreen1 or videoScreen2, which onCompletion reads.
		// Write-it only hides the keyboard; part 3 toggles the translation; other parts switch
		// between video and the text table or meanings list.
		case R.id.BottomBut2:
		case R.id.LayButton2:
			if (whichButton == 1) {
				if (videoScreen1) {
					videoScreen1 = false;
				} else {
					videoScreen1 = true;
				}
			}

			if (whichButton == 2) {
				if (videoScreen2) {
					videoScreen2 = false;
				} else {
					videoScreen2 = true;
				}
			}

			if (NowYouWriteIt) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtWriteIt.getWindowToken(), 0);
			} else {
				if (whichButton == 3) {
					if (IsNativeVisible) {
						IsNativeVisible = false;
						BottomTxt2.setTextColor(Color.parseColor("#666666"));
						txtNative1.setVisibility(View.INVISIBLE);
					} else {

						// Opening the translation while the recordings list shows first returns to
						// the sentence view.
						if (isRecListOpen) {
							isRecListOpen = false;
							SetButtonBackGround(3); 
							ButtonClickFour();
						}

						IsNativeVisible = true;
						BottomBut2
								.setBackgroundResource(R.drawable.translate);
						BottomTxt2.setText(CommonStrings.localizedList
								.get(33));
						BottomTxt2.setTextColor(Color.parseColor("#234561"));
						txtNative1.setVisibility(View.VISIBLE);
						txtLearning1
								.setText(learningLanguageListSort.get(position));
						txtNative1
								.setText(translatedLanguageListSort.get(position));
					}
				} else {
					if (videoView) {
						videoView = false;
						BottomBut2
								.setBackgroundResource(R.drawable.view_video_icon);
						BottomTxt2.setText(CommonStrings.localizedList
								.get(66));

						LayLessonVideo.setVisibility(View.INVISIBLE);
						LayGetTheMeaning.setVisibility(View.VISIBLE);
						LayListView.setVisibility(View.VISIBLE);
						LayRecord.setVisibility(View.INVISIBLE);
						LayWriteIt.setVisibility(View.INVISIBLE);
						LayHowToWrite.setVisibility(View.INVISIBLE);
						LayVideoControl.setVisibility(View.INVISIBLE);

						// Part 2 shows the meanings list; part 1 builds a text table with
						// highlighting on.
						if (isGetTheMeaning) {
							scrollHowToWrite.setVisibility(View.INVISIBLE);
							getListView().setVisibility(View.VISIBLE);

							if (isvideoplaying == false && isplayplay == false
									&& !isVideoReturnText) {
								ButAudioPlay
										.setBackgroundResource(R.drawable.video_play);
							} else {
								ButAudioPlay
										.setBackgroundResource(R.drawable.video_pause);
							}
							if (isplaypause) {
								ButAudioPlay
										.setBackgroundResource(R.drawable.video_play);
							}

							getListView().setAdapter(
									new GetTheMeaningAdapter(
											LessonDescription.this,
											learningLanguageList,
											translatedLanguageList, audioData,
											false));
						} else {
							LayButton3.setVisibility(View.VISIBLE);
							BottomBut3
									.setBackgroundResource(R.drawable.view_video_icon);
							BottomBut3.setVisibility(View.INVISIBLE);
							BottomTxt3.setText(CommonStrings.localizedList
									.get(98));
							BottomTxt3.setTextColor(Color
									.parseColor("#666666"));
							if (isvideoplaying == false && isplayplay == false
									&& !isVideoReturnText) {

								ButAudioPlay
										.setBackgroundResource(R.drawable.video_play);
							} else {
								ButAudioPlay
										.setBackgroundResource(R.drawable.video_pause);
							}
							if (isplaypause) {
								ButAudioPlay
										.setBackgroundResource(R.drawable.video_play);

							}

							// With these set, textWithVideo colors the current caption's row in
							// the table built below.
							isTextHighlightOn = true;
							isHighlightOff = false;

							tableHowToWrite.removeAllViews();
							getListView().setVisibility(View.INVISIBLE);
							scrollHowToWrite.setVisibility(View.VISIBLE);
							// One TextView row and one separator line per sentence; text size and
							// padding follow the screen size key.
							textViewArray = new TextView[learningLanguageList
									.size()];
							for (int i = 0; i < textViewArray.length; i++) {
								TableRow tr = new TableRow(
										LessonDescription.this);
								textViewArray[i] = new TextView(
										LessonDescription.this);
								textViewArray[i].setTypeface(font);
								textViewArray[i].setTextColor(Color.rgb(35, 69,
										97));
								textViewArray[i]
										.setText(learningLanguageList.get(i));
								tr.addView(textViewArray[i],
										new TableRow.LayoutParams(
												LayoutParams.WRAP_CONTENT,
												LayoutParams.WRAP_CONTENT));
								if (HHLaunchScreen.screenSizePref
										.getString("screen", "b")
										.equals("a")) {
									tr.setPadding(5, 5, 5, 5);
									textViewArray[i].setTextSize(
											CommonStrings.ExtraFont1 + 15);
								} else if (HHLaunchScreen.screenSizePref
										.getString("screen", "b")
										.equals("b")) {
									tr.setPadding(10, 10, 10, 10);
									textViewArray[i].setTextSize(18);
								} else if (HHLaunchScreen.screenSizePref
										.getString("screen", "b")
										.equals("c")) {
									tr.setPadding(10, 10, 10, 10);
									textViewArray[i].setTextSize(20);
								}
								View view = new View(LessonDescription.this);
								view.setLayoutParams(new TableRow.LayoutParams(
										TableRow.LayoutParams.MATCH_PARENT, 1));
								view.setBackgroundResource(R.drawable.but_seperator);
								tableHowToWrite
										.addView(
												tr,
												new TableLayout.LayoutParams(
														LayoutParams.WRAP_CONTENT,
														LayoutParams.WRAP_CONTENT));
								tableHowToWrite.addView(view);
								tableHowToWrite.requestLayout();
							}

						}
					} else {
						videoView = true;
						BottomBut2
								.setBackgroundResource(R.drawable.view_text_icon);
						BottomTxt2.setText(CommonStrings.localizedList
								.get(67));

						// Back to video: the part reopens with isVideoReturnText set, so
						// SetButtonBackGround keeps the position, no new load starts and
						// changeView resumes the loaded player.
						if (isGetTheMeaning) {

							isVideoReturnText = true;
							SetButtonBackGround(2);
							ButtonClickThree();
							changeView(2);
							butPlay
									.setBackgroundResource(R.drawable.video_pause);
							ButAudioPlay
									.setBackgroundResource(R.drawable.video_pause);
							butPlayPlay.setVisibility(View.INVISIBLE);
						} else {

							isVideoReturnText = true;
							SetButtonBackGround(1);
							ButtonClickTwo();
							changeView(1);
							butPlay
									.setBackgroundResource(R.drawable.video_pause);
							ButAudioPlay
									.setBackgroundResource(R.drawable.video_pause);
							butPlayPlay.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
			break;

		// Part 1 toggles highlighting; part 3 opens or closes the recordings list; other parts
		// toggle the translation and also show the sentence.
		case R.id.LayButton3:
		case R.id.BottomBut3:
			if (whichButton == 1) {
				highLightTextOnOff();
			} else {
				if (whichButton == 3) {

					if (isRecListOpen) {
						initializeRecordingPosition = false;
						isRecListOpen = false;
						SetButtonBackGround(3);
						ButtonClickFour();
					} else {

						// Recording files are named by sentence number, e.g. 3.3gp gives 3, and
						// are added from the end of the listing back.
						String[] recfiles = new File(
								CommonStrings.RecordingPath + LessonOrder)
								.list();

						RecLists.clear();
						if (recfiles.length != 0) {
							for (int i = recfiles.length - 1; i >= 0; i--) {
								RecLists
										.add(Integer.parseInt(recfiles[i]
												.split("\\.")[0]));
							}

							IsNativeVisible = false;
							IsLearningVisible = false;
							isRecListOpen = true;

							BottomBut1
									.setBackgroundResource(R.drawable.show_text);
							BottomTxt1
									.setText(CommonStrings.localizedList.get(34));
							BottomBut2
									.setBackgroundResource(R.drawable.translate);
							BottomTxt2
									.setText(CommonStrings.localizedList.get(33));
							BottomBut3
									.setBackgroundResource(R.drawable.hide_recording);
							BottomTxt3
									.setTextColor(Color.parseColor("#234561"));
							BottomTxt3
									.setText(CommonStrings.localizedList.get(105));

							LayBuildYourVoc.setVisibility(View.VISIBLE);

							recListAdapter = new RecListAdapter(
									LessonDescription.this,
									learningLanguageListSort, RecLists,
									LessonOrder);
							buildVocList.setAdapter(recListAdapter);

						} else {
							// With no recording, a one-button alert explains why the list stays
							// closed.
							showAlert("No Recording", CommonStrings.localizedList
									.get(107));
						}
					}

				} else {
					if (IsNativeVisible) {
						IsNativeVisible = false;
						txtNative1.setVisibility(View.INVISIBLE);
					} else {
						IsNativeVisible = true;
						IsLearningVisible = true;
						BottomBut1
								.setBackgroundResource(R.drawable.hide_text);
						BottomTxt1
								.setText(CommonStrings.localizedList.get(38));
						BottomBut3
								.setBackgroundResource(R.drawable.translate);
						BottomTxt3.setText(CommonStrings.localizedList
								.get(33));

						txtLearning1.setVisibility(View.VISIBLE);
						txtNative1.setVisibility(View.VISIBLE);
						txtLearning1
								.setText(learningLanguageListSort.get(position));
						txtNative1
								.setText(translatedLanguageListSort.get(position));
					}
				}
			}
			break;

		// Toggles the learning text; showing it first closes the recordings list if open.
		case R.id.LayButton1:
		case R.id.BottomBut1:
			if (IsLearningVisible) {
				IsLearningVisible = false;
				BottomBut1.setBackgroundResource(R.drawable.show_text);
				BottomTxt1.setText(CommonStrings.localizedList.get(34));
				BottomTxt1.setTextColor(Color.parseColor("#666666"));
				BottomBut2.setBackgroundResource(R.drawable.translate);
				BottomTxt2.setText(CommonStrings.localizedList.get(33));
				BottomTxt2.setTextColor(Color.parseColor("#666666"));
				txtLearning1.setVisibility(View.INVISIBLE);
			} else {

				if (isRecListOpen) {
					isRecListOpen = false;
					SetButtonBackGround(3);
					ButtonClickFour();
				}

				IsLearningVisible = true;
				BottomBut1.setBackgroundResource(R.drawable.hide_text);
				BottomTxt1.setText(CommonStrings.localizedList.get(38));
				BottomTxt1.setTextColor(Color.parseColor("#234561"));
				BottomBut2.setBackgroundResource(R.drawable.translate);
				BottomTxt2.setText(CommonStrings.localizedList.get(33));

				txtLearning1.setVisibility(View.VISIBLE);
				txtLearning1.setText(learningLanguageListSort.get(position));
			}
			break;

		// Start and stop share one button, since mStartRecording flips on each press. The file is
		// named after the 1-based sentence, so sentence 0 writes 1.3gp and a new take replaces the
		// old one.
		case R.id.ButStartRecord:

			mFileName = CommonStrings.RecordingPath + LessonOrder + "/" + (position+1)+ ".3gp";
		        PlayorRecord = true;
				onRecord(mStartRecording);
				mStartRecording = !mStartRecording;
			
			break;

		// Play and stop share one button, since mStartPlaying flips on each press; it plays the
		// same file name recording writes.
		case R.id.ButRecordPlay:
			mFileName = CommonStrings.RecordingPath + LessonOrder + "/" + (position+1)+ ".3gp";
				PlayorRecord = false;
				onPlay(mStartPlaying);
				mStartPlaying = !mStartPlaying;
			break;

		// Side buttons mark their part and open it directly; parts 3 and 4 also rewind and pause
		// the player and reset both bars first.
		case R.id.Button1:
			isVideoReturnText = false;
			SetButtonBackGround(0);
			ButtonClickOne();
			break;

		case R.id.Button2:
			isVideoReturnText = false;
			SetButtonBackGround(1);
			ButtonClickTwo();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
			break;

		case R.id.Button3:
			isVideoReturnText = false;
			SetButtonBackGround(2);
			ButtonClickThree();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
			break;
			
		case R.id.Button4:
			
			try {
				if(mp!=null){
				mp.seekTo(0);
				mp.pause();
				}
				videoSeekBar.setProgress(0);
				videoSeekBar.setMax(100);
				audioSeekBar.setProgress(0);
				audioSeekBar.setMax(100);
				
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			
			isVideoReturnText = false;
			SetButtonBackGround(3);
			ButtonClickFour();
			break;
			
		case R.id.Button5:
			
			try {
				if(mp!=null){
				mp.seekTo(0);
				mp.pause();
				}
				videoSeekBar.setProgress(0);
				videoSeekBar.setMax(100);
				audioSeekBar.setProgress(0);
				audioSeekBar.setMax(100);
				
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			isVideoReturnText = false;
			SetButtonBackGround(4);
			ButtonClickFive();
			break;
			
		case R.id.Button6:
			isVideoReturnText = false;
		SetButtonBackGround(5);
			ButtonClickSix();
			break;

		case R.id.Button7:
			isVideoReturnText = false;
			SetButtonBackGround(6);
			ButtonClickSeven();
			break;

		case R.id.Button8:
			isVideoReturnText = false;
			SetButtonBackGround(7);
			ButtonClickEight();
			break;
			
		// Opens the lesson list and finishes this screen.
		case R.id.lessons:
			if (CommonStrings.menuOut) {
				CommonStrings.menuOut = false;
				sliderLayout.findViewById(R.id.lessons).setOnClickListener(
						new ClickListener());
			
					Intent i=new Intent(LessonDescription.this,Hello_Lesson.class);
					startActivity(i);
					finish();
			
			}
		break;
	// Slides the menu back and opens the search dialog; menuOut is set true here and
	// onAnimationEnd flips it when the slide ends.
	case R.id.search:
		if (CommonStrings.menuOut) {

			int menuWidth = AllLessons_Layout.getMeasuredWidth();
			int menuHeight = AllLessons_Layout.getMeasuredHeight();
			int left = 0;
			if (HHLaunchScreen.screenSizePref.getString("screen",
					"b").equals("a")) {
				left = (int) (AllLessons_Layout
						.getMeasuredWidth() * .67);
			} else if (HHLaunchScreen.screenSizePref.getString(
					"screen", "b").equals("b")) {
				left = (int) (AllLessons_Layout
						.getMeasuredWidth() * .673);
			} else if (HHLaunchScreen.screenSizePref.getString(
					"screen", "b").equals("c")) {
				left = (int) (AllLessons_Layout
						.getMeasuredWidth() * .59);
			}
			TranslateAnimation anim = new TranslateAnimation(0, -left, 0,
					0);
			animParams.init(0, 0, menuWidth, menuHeight);
			anim.setDuration(500);
			anim.setAnimationListener(LessonDescription.this);
			anim.setFillAfter(true);
			AllLessons_Layout.startAnimation(anim);
			showSearchData();
			CommonStrings.menuOut = true;
		}
	
	
	break;
	// Note dialog: close saves non-empty text; view saves it, stops the video and opens the notes
	// screen for this lesson and part.
	case R.id.notes:
		if (CommonStrings.menuOut) {
			CommonStrings.menuOut = false;
			final Dialog dialog = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setContentView(R.layout.note_dialog);
			dialog.setCancelable(true);
			Button view = (Button) dialog.findViewById(R.id.ViewButton);
			final TextView title = (TextView) dialog
					.findViewById(R.id.txtLessonPartDialog);
			Button close = (Button) dialog.findViewById(R.id.CrossButton);
			final LinedEditText text = (LinedEditText) dialog
					.findViewById(R.id.EdtNotesDialog);

			view.setText(CommonStrings.localizedList.get(78));
			close.setText(CommonStrings.localizedList.get(116));

			text.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// set editable edit text to lesson name
					new Handler() {
						// A new Handler per edit posts the title update to the main loop; an empty
						// note is titled New Note.
						@Override
						public void handleMessage(Message msg) {
							String dialogHeader = text.getText().toString()
									.trim();
							if (dialogHeader.equals("")) {
								title.setText("New Note");
							} else {
								title.setText(dialogHeader);
							}
						}
					}.sendEmptyMessage(0);
				}

			});

			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String TxtNotes = text.getText().toString().trim();
					if (TxtNotes.length() > 0) {
						myDbHelper.openDB();
						myDbHelper.InsertNotes(LessonId, TxtNotes);
						myDbHelper.CloseDB();
					}

					dialog.dismiss();
				}

			});

			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					String TxtNotes = text.getText().toString().trim();
					if (TxtNotes.length() > 0) {
						myDbHelper.openDB();
						myDbHelper.InsertNotes(LessonId, TxtNotes);
						myDbHelper.CloseDB();
					}

					if (mp.isPlaying()) {
						mp.seekTo(0);
						mp.pause();
						VideoHandler.removeCallbacks(mUpdateTimeTask);
						TextVideoHandler.removeCallbacks(textWithVideo);
				
					}

					LayVideoControl.setVisibility(View.INVISIBLE);
					butPlayPlay.setVisibility(View.VISIBLE);
					Intent intent = new Intent(LessonDescription.this,
							Notes.class);
					intent.putExtra("WhichFromLesson", whichButton);
					intent.putExtra("LessonId", LessonOrder);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					dialog.dismiss();

				}

			});

			dialog.show();
		}
		break;
	// Slides the menu back and starts the mail screen through CommonStaticFunction.
	case R.id.contactus:
		if (CommonStrings.menuOut) {
			int menuWidth = AllLessons_Layout.getMeasuredWidth();
			int menuHeight = AllLessons_Layout.getMeasuredHeight();
			int left = 0;
			if (HHLaunchScreen.screenSizePref.getString("screen",
					"b").equals("a")) {
				left = (int) (AllLessons_Layout
						.getMeasuredWidth() * .67);
			} else if (HHLaunchScreen.screenSizePref.getString(
					"screen", "b").equals("b")) {
				left = (int) (AllLessons_Layout
						.getMeasuredWidth() * .673);
			} else if (HHLaunchScreen.screenSizePref.getString(
					"screen", "b").equals("c")) {
				left = (int) (AllLessons_Layout
						.getMeasuredWidth() * .59);
			}
			TranslateAnimation anim = new TranslateAnimation(0, -left, 0,
					0);
			animParams.init(0, 0, menuWidth, menuHeight);
			anim.setDuration(500);
			anim.setAnimationListener(LessonDescription.this);
			anim.setFillAfter(true);
			AllLessons_Layout.startAnimation(anim);

			CommonStaticFunction.Send_Mail(LessonDescription.this);
			CommonStrings.menuOut = true;
		}
		break;
		// Opens the settings screen.
		case R.id.settings:
		if (CommonStrings.menuOut) {
			CommonStrings.menuOut = false;
		
				Intent intent_settings = new Intent(LessonDescription.this,
						Hello_Setting.class);
				startActivity(intent_settings);
			
		}
		break;
	// Restarts this screen for the same lesson and finishes the current one.
	case R.id.restore_btn:
		if (CommonStrings.menuOut) {
			CommonStrings.menuOut = false;
			sliderLayout.findViewById(R.id.restore_btn)
					.setOnClickListener(new ClickListener());

			Intent i = new Intent(LessonDescription.this,
					LessonDescription.class);
			i.putExtra("LessonId", LessonOrder);
			startActivity(i);
			finish();
		}
		break;
	// Opens a web page with ACTION_VIEW.
	case R.id.ACTFLLogo:
		if (CommonStrings.menuOut) {
			CommonStrings.menuOut = false;
			String ACTFLUrl = "http://actfl.org";
			Intent actfl_url = new Intent(Intent.ACTION_VIEW);
			actfl_url.setData(Uri.parse(ACTFLUrl));
			startActivity(actfl_url);
		}
		break;

		default:
			break;
		}
	}
	
	/**
	 * Resumes the loaded player where it stopped, shows the controls, restarts both polling loops
	 * and syncs whichText to the current position.
	 */
	private void changeView(int Selected_button_id)
	{
		if (mp != null) 
		{

			surfaceView.setBackgroundDrawable(null);
			mp.start();
			butPlayPlay.setVisibility(View.INVISIBLE);
			LayVideoControl.setVisibility(View.VISIBLE);
			butPlay.setBackgroundResource(R.drawable.video_pause);
			updateProgressBar();
			updateText();
			whichText = getTextPosition(mp.getCurrentPosition());
		
		}
		
		
	}
	
	/**
	 * Shows msg with one localized OK button that cancels the dialog; the dialog is kept in the
	 * dialog field.
	 */
	private void showAlert(String title,String msg)
	{
		dialog = new Dialog(LessonDescription.this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.showalert);
		Button ok = (Button) dialog.findViewById(R.id.button1);
		Button cancel = (Button) dialog.findViewById(R.id.button2);
		TextView text = (TextView) dialog.findViewById(R.id.txt);
		text.setText(msg);
		ok.setText(CommonStrings.localizedList.get(97));
		cancel.setVisibility(View.GONE);
		
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
		dialog.show();
	}
	


	/**
	 * Opens part after SetButtonBackGround has marked it. It stops any flipping and clears
	 * isVideoReturnText so the part loads fresh; parts 3 and 4 also rewind and pause the player
	 * and reset the bars. Values outside 0 to 7 do nothing.
	 */
	private void WhichButtonClick(int part)
	{
		if (mFlipper.isFlipping())
			mFlipper.stopFlipping();
		isVideoReturnText = false;
		if (part == 0)
		{
			ButtonClickOne();
			
		}
		else if (part == 1) 
		{
			ButtonClickTwo();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
		
		}
		else if (part == 2)
		{
			ButtonClickThree();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
		}
		else if (part == 3)
		{
			try {
				if (mp != null) 
				{
					mp.seekTo(0);
					mp.pause();
				}
				videoSeekBar.setProgress(0);
				videoSeekBar.setMax(100);
				
				audioSeekBar.setProgress(0);
				audioSeekBar.setMax(100);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			
			ButtonClickFour();
		}
		else if (part == 4) 
		{
			try {
				if (mp != null) 
				{
					mp.seekTo(0);
					mp.pause();
				}
				videoSeekBar.setProgress(0);
				videoSeekBar.setMax(100);
				
				audioSeekBar.setProgress(0);
				audioSeekBar.setMax(100);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			ButtonClickFive();
			
		}
		else if (part == 5) 
		{
			
			ButtonClickSix();
			
		}
		else if (part == 6)
		{
			
			ButtonClickSeven();
			
		}
		else if (part == 7) 
		{
			
			ButtonClickEight();
			
		}
		
	}

	/**
	 * Part 0, the intro video. The first visit, tracked by "1" in the help screens string, or
	 * arriving from LessonComic opens full screen; otherwise playVideo(false) only sizes the
	 * surface without loading, and the play button waits.
	 */
	private void ButtonClickOne()
	{
		setSoundImage("");
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);

		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		if (HHLaunchScreen.helpPref==null)
		{
				HHLaunchScreen.helpPref=getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		// The first visit of this screen is remembered in the help preferences
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("1"))
		{
			SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			// The part digit is appended, e.g. "23" becomes "231"; contains then finds it whatever
			// the order.
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "")+1);

			editor.commit();
			LessonComic.fromLessonComic =false;
			playVideoFullScreen(true);
		}
		else
		{
			if(LessonComic.fromLessonComic)
			{
				LessonComic.fromLessonComic =false;
				playVideoFullScreen(true);
			}

			else
			{
				playVideo(false);
				this.butPlayPlay.setVisibility(View.VISIBLE);
			}
		}
		LayLessonVideo.setVisibility(View.VISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayHowToWrite.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayBottomButton.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		ButAudioNext.setBackgroundResource(R.drawable.video_next);
		ButAudioPrev.setBackgroundResource(R.drawable.video_previous);
		NowYouSayIt = false;
		CommonStrings.menuOut=false;
	}
	
	/**
	 * Part 1, video with the learning caption. After full screen Done it opens the drawer at 1 s
	 * and closes it at 2.5 s. The first visit shows help and does not load the video; later visits
	 * load it. It then loads the sentence, translation and timing lists the caption loop reads.
	 */
	private void ButtonClickTwo()
	{
		setSoundImage("");
		videoScreen2=true;
		if(FullScreen.doneClicked)
		{
			FullScreen.doneClicked=false;
			autoCloseDrawer =true;
			 Timer opentimer = new Timer();
			 opentimer.schedule(opentask, 1000);
			 Timer closetimer = new Timer();
			 closetimer.schedule(closetask, 2500);
		}
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);

		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		
		if (HHLaunchScreen.helpPref==null)
		{
				HHLaunchScreen.helpPref=getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("2"))
		{
			SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "")+2);
			editor.commit();
			callHelp();
			// isVideoReturnText means the player is already loaded, so only the play button is
			// shown.
			if (!isVideoReturnText)
			{
				playVideo(false);
			}
			else 
			{
				butPlayPlay.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (!isVideoReturnText)
			{
				playVideo(true);
			}
			else
			{
				butPlayPlay.setVisibility(View.VISIBLE);
			}
		}
		
		myDbHelper.openDB();
		learningLanguageList = myDbHelper.getLearningLanguageList(LessonSeqNo);
		translatedLanguageList = myDbHelper.getTranslatedLanguageList(LessonSeqNo);
		learningLanguageListSort = myDbHelper.getLearningLanguageShort(LessonSeqNo);
		translatedLanguageListSort = myDbHelper.getTranslatedLanguageShort(LessonSeqNo);
		TimeList = myDbHelper.getTimeList(LessonSeqNo);
		myDbHelper.CloseDB();

		LayLessonVideo.setVisibility(View.VISIBLE);
		LayHowToWrite.setVisibility(View.VISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		txtNative.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		txtLearning.setVisibility(View.VISIBLE);
		// At least one sentence is needed, since entry 0 is shown at once.
		txtLearning.setText(learningLanguageListSort.get(0));
		// Bottom bar is a fifth of the video height, e.g. 426 gives 85.
		LayBottomButton.getLayoutParams().height = (int)(videoHeight/5.0);
		LayBottomButton.setVisibility(View.VISIBLE);
		LayButton1.setVisibility(View.INVISIBLE);
		LayButton2.setVisibility(View.VISIBLE);
		LayButton3.setVisibility(View.INVISIBLE);
		BottomBut2.setBackgroundResource(R.drawable.view_text_icon);
		BottomTxt2.setText(CommonStrings.localizedList.get(67));
		BottomTxt2.setTextColor(Color.parseColor("#666666"));
		ButAudioNext.setBackgroundResource(R.drawable.video_next);
		ButAudioPrev.setBackgroundResource(R.drawable.video_previous);
		whichText = 0;
		videoView = true;
		isGetTheMeaning = false;
		NowYouSayIt = false;
		NowYouWriteIt = false;
		CommonStrings.menuOut=false;
	}
	
	/**
	 * Part 2: like part 1, but it also shows the translation caption and sets isGetTheMeaning, so
	 * the text switch opens the meanings list instead of the table.
	 */
	private void ButtonClickThree()
	{
		setSoundImage("");
		videoScreen1=true;
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);

		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		if (HHLaunchScreen.helpPref==null)
		{
				HHLaunchScreen.helpPref=getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("3"))
		{
			SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "")+3);
			editor.commit();

			callHelp();
			if (!isVideoReturnText)
			{
				playVideo(false);
			}
			else
			{
				butPlayPlay.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			if (!isVideoReturnText)
			{
				playVideo(true);
			}
			else
			{
				butPlayPlay.setVisibility(View.VISIBLE);
			}
		}
		myDbHelper.openDB();
		learningLanguageList = myDbHelper.getLearningLanguageList(LessonSeqNo);
		translatedLanguageList = myDbHelper.getTranslatedLanguageList(LessonSeqNo);
		learningLanguageListSort = myDbHelper.getLearningLanguageShort(LessonSeqNo);
		translatedLanguageListSort = myDbHelper.getTranslatedLanguageShort(LessonSeqNo);
		TimeList = myDbHelper.getTimeList(LessonSeqNo);
		myDbHelper.CloseDB();

		LayLessonVideo.setVisibility(View.VISIBLE);
		LayHowToWrite.setVisibility(View.VISIBLE);
		txtLearning.setVisibility(View.VISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		txtNative.setVisibility(View.VISIBLE);
		txtLearning.setText(learningLanguageListSort.get(0));
		txtNative.setText(translatedLanguageListSort.get(0));
		
		LayBottomButton.getLayoutParams().height = (int)(videoHeight/5.0);
		LayBottomButton.setVisibility(View.VISIBLE);
		LayButton1.setVisibility(View.INVISIBLE);
		LayButton2.setVisibility(View.VISIBLE);
		LayButton3.setVisibility(View.INVISIBLE);
		BottomBut2.setBackgroundResource(R.drawable.view_text_icon);
		BottomTxt2.setText(CommonStrings.localizedList.get(67));
		BottomTxt2.setTextColor(Color.parseColor("#666666"));

		ButAudioNext.setBackgroundResource(R.drawable.video_next);
		ButAudioPrev.setBackgroundResource(R.drawable.video_previous);
		whichText = 0;
		videoView = true;
		isGetTheMeaning = true;
		NowYouSayIt = false;
		NowYouWriteIt = false;
		CommonStrings.menuOut=false;
	}

	/**
	 * Part 3, say and record. Loads the short sentence lists, shows the record controls with both
	 * texts hidden and sets NowYouSayIt, so prev, next and play step through sentences. position
	 * goes back to 0 unless a recordings list close asked to keep it.
	 */
	public void ButtonClickFour()
	{
		setSoundImage("");
		
		
		check_layout.setVisibility(View.GONE);
		play_on_off_NYW.setVisibility(View.GONE);
		play_on_off_NYW_bottom.setVisibility(View.GONE);
		
		if (HHLaunchScreen.helpPref==null)
		{
				HHLaunchScreen.helpPref=getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("4"))
		{
				SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "")+4);
			editor.commit();
		callHelp();}
		
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);

		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));

		myDbHelper.openDB();
		learningLanguageListSort = myDbHelper.getLearningLanguageShort(LessonSeqNo);
		translatedLanguageListSort = myDbHelper.getTranslatedLanguageShort(LessonSeqNo);
		myDbHelper.CloseDB();

		LayLessonVideo.setVisibility(View.INVISIBLE);
		butPlayPlay.setVisibility(View.INVISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayHowToWrite.setVisibility(View.INVISIBLE);
		LayListView.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);

		
		LayWriteIt.setVisibility(View.VISIBLE);
		LayGetTheMeaning.setVisibility(View.VISIBLE);
		LayRecord.setVisibility(View.VISIBLE);
		
		if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
			edtWriteIt.getLayoutParams().height = 90;
		}else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")){
			edtWriteIt.getLayoutParams().height = 200;
		}else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")){
			edtWriteIt.getLayoutParams().height = 200;
		}
		
		edtWriteIt.setVisibility(View.INVISIBLE);
		txtLearning1.setVisibility(View.INVISIBLE);
		txtNative1.setVisibility(View.INVISIBLE);
		edtWriteItTemp.setVisibility(View.INVISIBLE);
		
		LayBottomButton.getLayoutParams().height = (int)(videoHeight/5.0);
		LayBottomButton.setVisibility(View.VISIBLE);
		LayButton1.setVisibility(View.VISIBLE);
		LayButton2.setVisibility(View.VISIBLE);
		LayButton3.setVisibility(View.VISIBLE);
		BottomBut1.setBackgroundResource(R.drawable.show_text);
		BottomTxt1.setText(CommonStrings.localizedList.get(34));
		BottomTxt1.setTextColor(Color.parseColor("#666666"));
		BottomBut2.setBackgroundResource(R.drawable.translate);
		BottomTxt2.setText(CommonStrings.localizedList.get(33));
		BottomTxt2.setTextColor(Color.parseColor("#666666"));
		BottomBut3.setBackgroundResource(R.drawable.show_recording);
		BottomTxt3.setText(CommonStrings.localizedList.get(104));
		BottomTxt3.setTextColor(Color.parseColor("#666666"));
		
		BottomBut3.setVisibility(View.VISIBLE);
		ButAudioPlay.setBackgroundResource(R.drawable.video_play);
		ButAudioNext.setBackgroundResource(R.drawable.audio_next);
		ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);
		
		NowYouSayIt = true;
		IsLearningVisible = false;
		IsNativeVisible = false;
		NowYouWriteIt = false;
		CommonStrings.menuOut=false;
		// Keeping position enables the prev icon unless it is 0, then restores the reset for later
		// entries.
		if(initializeRecordingPosition)
			position=0;
		else
		{
			if(position!=0)
			{
				ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);
			}
			initializeRecordingPosition=true;
		}
	}

	/**
	 * Shows the write-it section of the lesson
	 */
	private void ButtonClickFive() {
		// Part 4, write it. Shows the text field and check controls, starts at sentence 0 with its
		// text hidden, and replaces the field's click listener, so onClick's write-field case no
		// longer runs for it.
		setSoundImage("5");
		check_layout.setVisibility(View.VISIBLE);
		play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
		play_on_off_NYW.setVisibility(View.GONE);

		if(HHLaunchScreen.helpPref == null)
		{
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("5"))
		{
			SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "") + "5");
			editor.commit();
			callHelp();
		}
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		myDbHelper.openDB();
		learningLanguageListSort = myDbHelper
				.getLearningLanguageShort(LessonSeqNo);
		translatedLanguageListSort = myDbHelper
				.getTranslatedLanguageShort(LessonSeqNo);
		myDbHelper.CloseDB();
		LayLessonVideo.setVisibility(View.INVISIBLE);
		butPlayPlay.setVisibility(View.INVISIBLE);
		LayVideoControl.setVisibility(View.INVISIBLE);
		LayHowToWrite.setVisibility(View.INVISIBLE);
		LayListView.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayWriteIt.setVisibility(View.VISIBLE);
		LayGetTheMeaning.setVisibility(View.VISIBLE);
		LayRecord.setVisibility(View.INVISIBLE);
		edtWriteIt.setVisibility(View.VISIBLE);
		edtWriteItTemp.setVisibility(View.VISIBLE);
		txtLearning1.setVisibility(View.INVISIBLE);
		txtNative1.setVisibility(View.INVISIBLE);
		LayBottomButton.getLayoutParams().height = (int) (videoHeight / 5.0);  //calculate the requried height
		LayBottomButton.setVisibility(View.VISIBLE);
		LayButton1.setVisibility(View.INVISIBLE);
		LayButton2.setVisibility(View.INVISIBLE);
		LayButton3.setVisibility(View.INVISIBLE);
		BottomBut2.setBackgroundResource(R.drawable.with_punctuation);
		BottomTxt2.setText(CommonStrings.localizedList.get(28));
		position = 0;
		ButAudioNext.setBackgroundResource(R.drawable.audio_next);
		ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);
		txtLearning1.setText(learningLanguageListSort.get(position));
		txt_check.setText(CommonStrings.localizedList.get(28));
		edtWriteIt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_check.setTextColor(Color.parseColor("#666666"));
				if(inputManager.isActive()){ // soft keyboard is open
					play_on_off_NYW_bottom.setVisibility(View.GONE);
					play_on_off_NYW.setVisibility(View.VISIBLE);
				}else{
					play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
					play_on_off_NYW.setVisibility(View.GONE);

				}

			}
		});
		// The check button compares without punctuation, like the check label.
		btn_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_check.setTextColor(Color.parseColor("#234561"));
				checkWithPanctuation(false, learningLanguageListSort.get(position), edtWriteIt.getText().toString());
			}
		});

		// Margins and field height follow the screen size key.
		RelativeLayout.LayoutParams lp_check = (RelativeLayout.LayoutParams) check_layout.getLayoutParams();
		RelativeLayout.LayoutParams lp_correctText = (RelativeLayout.LayoutParams) txtLearning1.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) LayWriteIt.getLayoutParams();
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			lp_check.setMargins(40, 65, 0, 70);
			lp_correctText.setMargins(0, 10, 0, 0);
			edtWriteIt.getLayoutParams().height = 50;
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
			edtWriteIt.getLayoutParams().height = 100;
			lp_correctText.setMargins(0, 45, 0, 0);
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
			lp_check.setMargins(0, 190, 0, 0);
			lp_correctText.setMargins(0, 40, 0, 0);
			edtWriteIt.getLayoutParams().height = 130;
		}
		edtWriteIt.setText("");
		NowYouSayIt = true;
		IsLearningVisible = false;
		IsNativeVisible = false;
		NowYouWriteIt = true;
		CommonStrings.menuOut = false;
	}

	/**
	 * Shows the read-it practice section of the lesson
	 */
	private void ButtonClickSix() {
		// Part 5, read practice. Resets the queue to questions 0 to 4 and the score, loads
		// questions and solutions, picks the five question numbers and starts the first round.
		setSoundImage("6");

		if(HHLaunchScreen.helpPref == null)
		{
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("6"))
		{
			SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "") + "6");
			editor.commit();
			callHelp();
		}
		countForRepeating = new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4));
		count = -1;
		RightAnsCount = 0;
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		clearList();

		myDbHelper.openDB();
		PracticeQuestion = myDbHelper.getPracticeQuestion(LessonSeqNo);
		PracticeSolution = myDbHelper.getPracticeSolution(LessonSeqNo);
		myDbHelper.CloseDB();

		// Odd entries hold 1-based question numbers, e.g. entry 3 holding 4 makes
		// randomQuestionNo[1] 3, which selects solution entries 24 to 31.
		for (int i = 0; i < randomQuestionNo.length; i++) {
			randomQuestionNo[i] = Integer
					.parseInt(PracticeQuestion.get(i * 2 + 1)) - 1;
		}

		LayBottomButton.getLayoutParams().height = 0;
		LayLessonVideo.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayBottomButton.setVisibility(View.INVISIBLE);

		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.VISIBLE);
		setNextPartRead();
		CommonStrings.menuOut = false;
	}

	/**
	 * On Now You Listen It button clicked
	 */
	private void ButtonClickSeven() {// Now You Listen It
		// Part 6, listen practice. Loads question and answer pairs, queues every question index,
		// shows the banner and score and starts the first round.
		setSoundImage("7");
		if(HHLaunchScreen.helpPref == null)
		{
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("7"))
		{
			SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "") + "7");
			editor.commit();
			callHelp();
		}
		count = -1;
		RightAnsCount = 0;
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		clearList();
		
		//All data retrive
		myDbHelper.openDB();
		PracticeSolution = myDbHelper.getListenItQuestion(LessonSeqNo);
		myDbHelper.CloseDB();
		
		//find the total sentence
		TotalSentence = PracticeSolution.size()/2;
		//now populate this number to an ArrayList
		countForRepeating = new ArrayList<Integer>();
		this.countForRepeating.clear();
		for(int c = 0; c < TotalSentence; c++){
			this.countForRepeating.add(c);
		}

		LayBottomButton.getLayoutParams().height = 0;
		LayLessonVideo.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayBottomButton.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.VISIBLE);

		//Set Banner Image
		String imagePath = Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/HHImages"
				+ File.separator
				+ "frame"
				+ LessonOrder
				+ ".png";
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			// inSampleSize decodes at a fraction of full size, e.g. 4 keeps a quarter of the width
			// and height.
			options.inSampleSize = 4;
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
			options.inSampleSize = 2;
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
			options.inSampleSize = 3;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
		LayBanner.setBackgroundDrawable(bd);
		LayBanner.getLayoutParams().height = videoHeight/2;
		txtRightListen.setText(Html
				.fromHtml("<font color=\"GREEN\">" + RightAnsCount
						+ "</font>/<font color=\"WHITE\">" + TotalSentence
						+ "</font>"));
		setNextPartListen();
		CommonStrings.menuOut = false;
		
	}
	
	/**
	 * Shows the vocabulary list of the lesson
	 */
	private void ButtonClickEight() {
		
		// Part 7, vocabulary. Entries holding "WL " go to TotalLinks; others get their link markup
		// replaced by @ markers; NODATA and empty entries are dropped before the list is shown.
		setSoundImage("");
		if(HHLaunchScreen.helpPref == null)
		{
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("8"))
		{
			SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "") + "8");
			editor.commit();
			callHelp();
		}
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		myDbHelper.openDB();
		ArrayList<String> arrBYV = myDbHelper.getVocabularyList(LessonSeqNo);
		ArrayList<String> htmlVocList=new ArrayList<String>();
		myDbHelper.CloseDB();
		
		TotalLinks.clear();
		htmlVocList.clear();
		int listSize = arrBYV.size();
		for(int i = 0; i < listSize; i++){
			String links = arrBYV.get(i);
			if(!links.equalsIgnoreCase("NODATA")){
				if(links.contains("WL ")){
					TotalLinks.add(links);
				}else{
					// Both spacings of the opening tag are replaced, then the tag end is removed
					// and the closing tag becomes @.
					links = links.replace("<a href=\"#\"  onClick=\"javascript: linkClicked('textclick:::","@");
					links = links.replace("<a href=\"#\" onClick=\"javascript: linkClicked('textclick:::", "@");
					links = links.replace("')\">", "");
					links = links.replace("</a>", "@");
					htmlVocList.add(links);
				}
			}
		}
		ArrayList<String> htmlVocListNew = new ArrayList<String>();
		htmlVocListNew.clear();
		for(int i = 0; i < htmlVocList.size(); i++){
			if(!htmlVocList.get(i).equals("")){
				htmlVocListNew.add(htmlVocList.get(i));
			}
		}
		
		buildVocAdapter = new BuildVocAdapter(this, htmlVocListNew, LessonSeqNo, LessonOrder);
		LayBottomButton.getLayoutParams().height = 0;
		LayLessonVideo.setVisibility(View.INVISIBLE);
		LayGetTheMeaning.setVisibility(View.INVISIBLE);
		LayNowYouReadIt.setVisibility(View.INVISIBLE);
		LayNowYouListenIt.setVisibility(View.INVISIBLE);
		LayBuildYourVoc.setVisibility(View.VISIBLE);
		buildVocList.setAdapter(buildVocAdapter);
		LayBottomButton.setVisibility(View.INVISIBLE);

		CommonStrings.menuOut = false;
	}
	
	/**
	 * @param startVideo
	 * Prepares the lesson video from the expansion file in the first orientation window
	 */
	@SuppressWarnings("deprecation")
	public void playVideo(final boolean startVideo){
		// Sizes the surface and shows the lesson still image; when startVideo is true a worker
		// thread loads the lesson's video from the expansion zip, and after prepare showPlayButton
		// shows the play button. With false nothing loads and only the bars reset.
		isvideoplaying = true;
		butPlayPlay.setVisibility(View.INVISIBLE);
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth,
				videoHeight));
		
		String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/HHImages"
				+ File.separator
				+ "lessonInfo"
				+ LessonOrder + ".png";
		Drawable d = Drawable.createFromPath(imagePath);
		surfaceView.setBackgroundDrawable(d);

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					mp.reset();
					try {

						// The zip is opened once and reused later by PlayAudio.
						if (zrf == null)
							zrf = new ZipResourceFile(CommonValues.getZipPath(true));
						AssetFileDescriptor asset = zrf.getAssetFileDescriptor(
								"Video/lesson" + LessonOrder + ".mp4");
						TraceActivity.writeActivity("path to video " + asset.getDeclaredLength());
						mp.setDataSource(
								asset.getFileDescriptor(),
								asset.getStartOffset(),
								asset.getLength());
						asset.close();
						mp.setDisplay(surfaceHolder);
						mp.prepare();
						// This is a worker thread, so the UI work goes through the handler.
						showPlayButton.sendEmptyMessage(0);
					} catch (Exception e) {
						// A missing entry leaves the player unprepared and only resets the surface
						// size on the UI thread.
						runOnUiThread(new Runnable() {
							public void run() {
								surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth,
										videoHeight));
							}
						});
						Log.d("Error.... ", "Video not found....");

					}
				}
				catch (Exception e) {
					Log.d("Error Occured :::: ","line no. 1618");
				}
			}

		});
		if (startVideo) {
			t.start();
		}
		videoSeekBar.setProgress(0);
		videoSeekBar.setMax(100);

		audioSeekBar.setProgress(0);
		audioSeekBar.setMax(100);
		// Cleared before the loading thread ends, so it covers only this method's own run.
		isvideoplaying = false;
	}



	/**
	 * Starts FullScreen with the video area size and lesson order, then finishes this screen.
	 */
	public void playVideoFullScreen(final boolean startVideo){
		Intent intent = new Intent(this, FullScreen.class);
		intent.putExtra("width",videoWidth);
		intent.putExtra("height",videoHeight);
		intent.putExtra("lessonOrder", LessonOrder);
		startActivity(intent);
		finish();
	}

	/**
	 * Update timer on seekbar
	 */
	public void updateProgressBar() {
		// Each run posts itself again, so posting twice without removing it first would run two
		// loops.
		VideoHandler.postDelayed(mUpdateTimeTask, 100);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	/**
	 * Polling stops while dragging so the bar is not overwritten under the finger.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
	}

	/**
	 * Seeks to the dragged point, re-syncs the caption index and restarts both polling loops; both
	 * seek bars use this.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		VideoHandler.removeCallbacks(mUpdateTimeTask);

		// update timer progress abd text view also
		int totalDuration = mp.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);
		mp.seekTo(currentPosition);
		whichText = getTextPosition(currentPosition);

		updateProgressBar();
		updateText();
	}

	// ////////////////////////////////////////////////////////
	private int getTextPosition(int currentPosition) {

		// Counts start times passed and returns one less, the last caption already started, or 0.
		// Example: TimeList 0, 2500, 5000 at 3,000 ms passes two and returns 1.
		if (this.TimeList.size() > 0) {
			int count = 0;
			int ListTime = this.TimeList.size();
			for (int i = 0; i < ListTime; i++) {
				if (currentPosition > Integer.parseInt(TimeList.get(i)))
					count++;
			}
			if (count > 0) {
				count = count - 1;
			}
			return count;
		} else {
			return 0;
		}
	}
	
	/**
	 * Runs when the player finishes video or sentence audio. In parts 0 to 2 it records progress
	 * if the last second was reached; in parts 1 and 2 it keeps the text view if chosen, else
	 * reopens the part; every part but 0 then resets the play state.
	 */
	@Override
	public void onCompletion(MediaPlayer arg0) {
		TextVideoHandler.removeCallbacks(textWithVideo);
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		
		// Progress step is whichButton + 1, e.g. part 1 stores step 2.
		if(whichButton <3 && VideoCompleted){
			int progress = CommonStaticFunction.setProgress(LessonDescription.this, LessonOrder ,whichButton +1);
			progressLesson.setProgress(progress);
			progressLesson.setText(progress); 
			VideoCompleted = false;
		}
		if (whichButton ==1) {
			if (videoScreen1 == false) {
				BottomBut2.setBackgroundResource(R.drawable.view_video_icon);
				BottomTxt2.setText(CommonStrings.localizedList.get(66));
				LayLessonVideo.setVisibility(View.INVISIBLE);
				LayGetTheMeaning.setVisibility(View.VISIBLE);
				LayListView.setVisibility(View.VISIBLE);
				LayRecord.setVisibility(View.INVISIBLE);
				LayWriteIt.setVisibility(View.INVISIBLE);
				LayHowToWrite.setVisibility(View.INVISIBLE);
				LayVideoControl.setVisibility(View.INVISIBLE);
				if (isGetTheMeaning) {
					scrollHowToWrite.setVisibility(View.INVISIBLE);
					getListView().setVisibility(View.VISIBLE);
					getListView().setAdapter(new GetTheMeaningAdapter(LessonDescription.this,
							learningLanguageList, translatedLanguageList, audioData, false));
				}else {
					LayButton3.setVisibility(View.VISIBLE);
					BottomBut3.setBackgroundResource(R.drawable.view_video_icon);
					BottomBut3.setVisibility(View.INVISIBLE);
					BottomTxt3.setText(CommonStrings.localizedList.get(98));
					BottomTxt3.setTextColor(Color.parseColor("#666666"));
					isTextHighlightOn = true;
					isHighlightOff = false;
					tableHowToWrite.removeAllViews();
					getListView().setVisibility(View.INVISIBLE);
					scrollHowToWrite.setVisibility(View.VISIBLE);
					
					textViewArray = new TextView[learningLanguageList.size()];
					for (int i=0;i<textViewArray.length;i++) {
						// Create a new row to be added.
						final TableRow tr = new TableRow(LessonDescription.this);
						
						textViewArray[i] = new TextView(LessonDescription.this);
						textViewArray[i].setTypeface(font);
						textViewArray[i].setTextColor(Color.rgb(35, 69, 97));
						textViewArray[i].setText(learningLanguageList.get(i));
						tr.addView(textViewArray[i], new TableRow.LayoutParams(
								TableRow.LayoutParams.WRAP_CONTENT, 
								TableRow.LayoutParams.WRAP_CONTENT));
						
						if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
						tr.setPadding(5, 5, 5, 5);
						textViewArray[i].setTextSize( CommonStrings.ExtraFont1 + 15);
						}else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
							tr.setPadding(10, 10, 10, 10);
							textViewArray[i].setTextSize( 18);
						}else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
							tr.setPadding(10, 10, 10, 10);
							textViewArray[i].setTextSize( 20);
						}
						// Separator line below the row
						View line = new View(LessonDescription.this);
						line.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1));
						line.setBackgroundResource(R.drawable.but_seperator);
						// Add a TableRow.
						tableHowToWrite.addView(tr, new TableLayout.LayoutParams(
								TableLayout.LayoutParams.WRAP_CONTENT,
								TableLayout.LayoutParams.WRAP_CONTENT));
						tableHowToWrite.addView(line);
						tableHowToWrite.requestLayout();
					}
				}
			}else {
				SetButtonBackGround(1);
				WhichButtonClick(1);
				ButNextPart.setClickable(true);
			}
		}		
		if(whichButton ==2){
			if (videoScreen2 == false) {
				scrollHowToWrite.setVisibility(View.INVISIBLE);
				getListView().setVisibility(View.VISIBLE);
				getListView().setAdapter(new GetTheMeaningAdapter(LessonDescription.this,
						learningLanguageList, translatedLanguageList, audioData, false));
			}else {
				SetButtonBackGround(2);
				WhichButtonClick(2);
				ButNextPart.setClickable(true);
			}
		}
		
		if (whichButton !=0) {
			LayVideoControl.setVisibility(View.INVISIBLE);
			butPlayPlay.setVisibility(View.VISIBLE);
			String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HHImages"+ File.separator + "lessonInfo"+ LessonOrder +".png";
			Drawable d2 = Drawable.createFromPath(imagePath);
			surfaceView.setBackgroundDrawable(d2);
			ButAudioPlay.setBackgroundResource(R.drawable.video_play);
			butPlay.setBackgroundResource(R.drawable.video_play);
			videoSeekBar.setProgress(0);
			videoSeekBar.setMax(100);
			audioSeekBar.setProgress(0);
			audioSeekBar.setMax(100);
			whichText = 0;
			
			// Greys prev after stepping back to sentence 0, or next after stepping to the last
			// sentence.
			if (isNowYouSayItPrev && position == 0) {
				ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);
				ButAudioNext.setBackgroundResource(R.drawable.audio_next);
				isNowYouSayItPrev = false;
			}else if (isNowYouSayItNext && position == (learningLanguageListSort.size() -1)) {
				ButAudioPrev.setBackgroundResource(R.drawable.audio_previous);
				ButAudioNext.setBackgroundResource(R.drawable.audio_next_grey);
				isNowYouSayItNext = false;
			}
		}
	}
	
	/**
	 * Stops both polling loops and auto scroll, then releases the player.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		stopAutoScrolling();
		mp.release();
		System.gc();
	}
	
	/**
	 * Releases the player; onResume and onRestart call intializeView, which creates a new one.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		if(mp.isPlaying())
			mp.pause();
		mp.release();
		System.gc();
	}
	
	/**
	 * Surface callbacks do nothing; playVideo attaches the holder itself.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {}
	
	/**
	 * Logs and returns false, which also makes the player call its completion listener.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int whatError, int extra) {
        Log.d("Error Occured :::: ", " :::: "+ whatError+" :::: "+extra);
        return false;
    }

	/**
	 * Logs info events and returns false.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
		Log.d("Info :::: ", " :::: "+ whatInfo+" :::: "+extra);
		return false;
	}

	/**
	 * Resets the surface to the video area size once a source is ready.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
	}

	public void onSeekComplete(MediaPlayer mp) {}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {}
	
	/**
	 * Marks Selected_button_id as the current part: stops both loops, rewinds and pauses the
	 * player unless returning from the text view, highlights that side button, sets whichButton,
	 * closes the drawer, hides the keyboard and shows the bottom sound toggle.
	 */
	public void SetButtonBackGround(int Selected_button_id) {
		// method to set background of the button pressed
		try {
			VideoHandler.removeCallbacks(mUpdateTimeTask);
			TextVideoHandler.removeCallbacks(textWithVideo);
		} catch (Exception e) {}
		
		try {
			if (!isVideoReturnText) {
				if (mp != null) {
					mp.seekTo(0);
					mp.pause();
					videoSeekBar.setProgress(0);
					videoSeekBar.setMax(100);
					audioSeekBar.setProgress(0);
					audioSeekBar.setMax(100);
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		
		int size = SideButton.length;
		for (int i = 0; i < size; i++) {
			SideButton[i].setBackgroundDrawable(null);
			SideButton[i].setTextColor(Color.parseColor("#ffffff"));
		}
		SideButton[Selected_button_id].setTextColor(Color.WHITE);
		SideButton[Selected_button_id].setBackgroundResource(R.drawable.button_sel_bg);
		// whichButton is set here, so each ButtonClick method reads the new part only when this
		// runs first.
		whichButton = Selected_button_id;
		if (mDrawer.isOpened()) {
			mDrawer.animateClose();
		}
		//this code to close the keyboard opened by the write it edit text
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(edtWriteIt.getWindowToken(), 0);
		
		play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
		play_on_off_NYW.setVisibility(View.GONE);
	}
	
	
	/**
	 * Sees every touch first: each stamps the time and shows the video controls. Touches from 10
	 * pixels above to 40 below a seek bar's top pass straight on; elsewhere an up more than 200
	 * pixels left or right of the down changes part. The event is always passed on.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		oldTimeOfTouch = System.currentTimeMillis();
		LayVideoControl.setVisibility(View.VISIBLE);
		boolean returnValue = false;
		
		// touches near a seek bar are passed on without swipe handling
		int[] seekBar = new int[2];
		audioSeekBar.getLocationOnScreen(seekBar);
		// Example: a bar at y 900 lets touches from 890 to 940 through untouched.
		if (ev.getY() >= seekBar[1]-10 && ev.getY() <= seekBar[1]+40) {
			returnValue = super.dispatchTouchEvent(ev);
		}else {
			videoSeekBar.getLocationOnScreen(seekBar);
			if (ev.getY() >= seekBar[1]-10 && ev.getY() <= seekBar[1]+40) {
				returnValue = super.dispatchTouchEvent(ev);
			}else {
				progressHorizontal.getLocationOnScreen(seekBar);
				if (ev.getY() >= seekBar[1]-10 && ev.getY() <= seekBar[1]+40) {
					returnValue = super.dispatchTouchEvent(ev);
				}else {
					if (ev.getAction() == MotionEvent.ACTION_DOWN) {
						StartX = ev.getX();
					}
					if (ev.getAction() == MotionEvent.ACTION_UP) {
						EndX = ev.getX();
						// a horizontal swipe of more than 200px moves to the next or previous part
						if (StartX > EndX && (StartX - EndX) > 200) {
							// Swiping left moves forward, e.g. down at 600 and up at 350 is 250
							// pixels.
							if (whichButton < SideButton.length -1) {
								whichButton++;
								mFlipper.setInAnimation(AnimationUtils.loadAnimation(LessonDescription.this, R.anim.push_left_in));
								mFlipper.setOutAnimation(AnimationUtils.loadAnimation(LessonDescription.this, R.anim.push_left_out));
								mFlipper.startFlipping();
								SetButtonBackGround(whichButton);
								WhichButtonClick(whichButton);
							}
						}else if (EndX > StartX && (EndX - StartX) > 200 && whichButton > 0) {
							// Swiping right moves back, only above part 0.
							whichButton--;
							mFlipper.setInAnimation(AnimationUtils.loadAnimation(LessonDescription.this, R.anim.push_right_in));
							mFlipper.setOutAnimation(AnimationUtils.loadAnimation(LessonDescription.this, R.anim.push_right_out));
							mFlipper.startFlipping();
							SetButtonBackGround(whichButton);
							WhichButtonClick(whichButton);
						}
					}
					
					returnValue = super.dispatchTouchEvent(ev);
				}
			}
		}
		return returnValue;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent me) {
		// Records swipe positions on the header only and consumes every touch it gets.
		if (v.getId() == R.id.LayLessonPart) {
			if (me.getAction() == MotionEvent.ACTION_DOWN) {
				StartX = me.getX();
			}
			
			if (me.getAction() == MotionEvent.ACTION_UP) {
				EndX = me.getX();
			}
		}
		return true;
	}
	
	/**
	 * Schedules the text update that runs alongside the video
	 */
	public void updateText() {
		// Starts the caption loop 100 ms from now.
		TextVideoHandler.postDelayed(textWithVideo, 100);
	}
	
	/**
	 * Pauses playback and releases the recorder and recording player; startRecording and
	 * startPlaying make new ones.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		if(mp.isPlaying()){
			mp.pause();
			butPlay.setBackgroundResource(R.drawable.video_play);
			ButAudioPlay.setBackgroundResource(R.drawable.video_play);
			VideoHandler.removeCallbacks(mUpdateTimeTask);
			TextVideoHandler.removeCallbacks(textWithVideo);
		}
		
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
	
	/**
	 * @param start Boolean variable for start recode or stop recoding true means start recode
	 */
	public void onRecord(boolean start) {
		// true starts recording, greys play and starts the 100 ms tick with progrss 1; false stops
		// it and resets the bar.
		PlayorRecord = true;
        if (start) {
        	startRecording();
        	ButRecordPlay.setBackgroundResource(R.drawable.record_play_grey);
        	ButStartRecord.setBackgroundResource(R.drawable.stop_record);
        	progrss=1;
        	// updateRecord then reschedules itself through m_redrawHandler.
        	updateRecord();
        } else {
        	stopRecording();
        	ButRecordPlay.setBackgroundResource(R.drawable.record_play);
        	ButStartRecord.setBackgroundResource(R.drawable.record);
        	progrss=0;
        	progressHorizontal.setProgress(progrss);
        	updateRecord();   	
        }
    }
	
	/**
	 * @param start Boolean variable used to play recorded voice 
	 */
	public void onPlay(boolean start) {
        // true plays the recording and starts the tick with progrss 1; false stops it.
        if (start) {
        	startPlaying();
        	ButRecordPlay.setBackgroundResource(R.drawable.stop_record);
        	progrss = 1;
        	UpdatePlay();
        } else {
        	stopPlaying();
        	ButRecordPlay.setBackgroundResource(R.drawable.record_play);
        	progrss = 0;
        	UpdatePlay();
        }
    }
	
	/**
	 * Plays mFileName with a fresh player and keeps its duration for the tick. On completion it
	 * resets the button and bar and flips mStartPlaying back so the next press plays again.
	 */
	private void startPlaying() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				ButRecordPlay.setBackgroundResource(R.drawable.record_play);
				progrss = 0;
	        	progressHorizontal.setProgress(progrss);
	        	mStartPlaying = !mStartPlaying ;
	        	try {
	        		recListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.i("","");
				}
				
			}
		});
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            // A missing file leaves PlayDurantion unchanged and nothing plays.
            PlayDurantion = mPlayer.getDuration();
            mPlayer.start();
        } catch (IOException e) { }
    }

    /**
     * Releases the recording player and refreshes the recordings list; errors are ignored.
     */
    private void stopPlaying() {
    	try {
    		mPlayer.release();
            mPlayer = null;
            recListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
        
    }

    /**
     * Records AMR narrowband in a 3GP file at mFileName; a failed prepare leaves nothing recorded.
     */
    private void startRecording() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) { }
    }

    /**
     * Resets the button and bar, stops and releases the recorder and refreshes the list; errors,
     * such as no recorder, are ignored.
     */
    private void stopRecording() {
    	ButStartRecord.setBackgroundResource(R.drawable.record);
    	progrss=0;
    	progressHorizontal.setProgress(progrss);
    	try {
    		mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
            recListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
        
    }

    /**
     * Recording tick: while progrss is 1 to 100 it schedules the next tick 100 ms later and counts
     * up, so a take lasts about 10 seconds. Past 100 it flips mStartRecording back, resets and
     * stops.
     */
    private void updateRecord() {
    	if(progrss >0 && progrss <=100){
    		m_redrawHandler.sleep(100);
    		progrss++;
    		// Play is disabled while recording.
    		ButRecordPlay.setOnClickListener(null);
    		ButStartRecord.setOnClickListener(this);
    		try {
    			recListAdapter.progress.setProgress(progrss);
    		} catch (Exception e) {}
    		
    	}else{
    		if (progrss > 100) {
    			mStartRecording = !mStartRecording;
			}
    		progrss=0;
    		progressHorizontal.setProgress(progrss);
    		stopRecording();
    		ButRecordPlay.setOnClickListener(this);
    		ButStartRecord.setOnClickListener(this);
    	}   
    }
    /**
     * Playback tick spread over 100 steps of the recording, e.g. a 5,000 ms clip ticks every 50
     * ms; past 100 it resets and stops.
     */
    private void UpdatePlay() {
    	if(progrss >0 && progrss <=100){
    		m_redrawHandler.sleep(PlayDurantion/100);
    		progrss++;
    		ButRecordPlay.setOnClickListener(this);
    		ButStartRecord.setOnClickListener(null);
    	}else{
    		if (progrss > 100) {
    			mStartPlaying = !mStartPlaying;
			}
    		progrss=0;
    		progressHorizontal.setProgress(progrss);
    		ButRecordPlay.setBackgroundResource(R.drawable.record_play);
    		stopPlaying();
			ButRecordPlay.setOnClickListener(this);
			ButStartRecord.setOnClickListener(this);
    	}
    	
    }
    
    /**
     * Plays one mp3 from the expansion zip through the video player. "true" means the sentence at
     * position, named LessonOrder-(position+1), e.g. lesson 3 position 0 plays Audio/3-1.mp3; any
     * other value is the file name without extension. The last sentence records progress step
     * whichButton + 1.
     */
    public void PlayAudio(String Audio){
    	try {
    		// Stop and reset put the player back to idle so a new source can be set.
    		if(mp.isPlaying()) {
        		mp.stop();
        	}
    		mp.reset();
        	System.gc();
        	String PATH_TO_FILE;
        	if (!Audio.equals("true")) {
        		PATH_TO_FILE = Audio + ".mp3"; 
			}else{
				PATH_TO_FILE = LessonOrder + "-" + (position+1) + ".mp3";
				if ( position == learningLanguageListSort.size()-1 ){
					int progress = CommonStaticFunction.setProgress(LessonDescription.this, LessonOrder ,whichButton +1);
					progressLesson.setProgress(progress);
					System.out.println("progress :: " + progress);
					progressLesson.setText(progress); 
				}
				
			}
        	
        	try {
        		if ( zrf == null ){
        			zrf = new ZipResourceFile(CommonValues.getZipPath(true));
        		}
        	    AssetFileDescriptor asset = zrf.getAssetFileDescriptor("Audio/"+PATH_TO_FILE);
                
        		mp.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
        		asset.close();
    			
    			mp.prepare();
    			mp.start();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
			videoSeekBar.setProgress(0);
			videoSeekBar.setMax(100);
			audioSeekBar.setProgress(0);
			audioSeekBar.setMax(100);
			// Bars reset and polling restarts for the new clip.
			updateProgressBar();
		} catch (Exception e) {}
    }
	
	/**
	 * Shows the expected sentence and a right or wrong icon. With isString true it compares
	 * trimmed text ignoring case; otherwise both strings first lose the listed punctuation and
	 * symbols. A right answer in that mode moves to the next sentence after 2 seconds unless it
	 * was the last.
	 */
	private void checkWithPanctuation(boolean isString,String learning,String txtWrite)
	{
		txtLearning1.setVisibility(View.VISIBLE);
		txtLearning1.setText(learning);
		butRightWrong.setVisibility(View.VISIBLE);
		
		if(isString)
		{
			if(learning.toUpperCase().trim().equals(txtWrite.toUpperCase().trim()))
			{
				 butRightWrong.setBackgroundResource(R.drawable.right_icon);
				 edtWriteIt.setTextColor(Color.rgb(64, 114, 44));
				 playWrongRight(true);
			}
			else
			{
				 butRightWrong.setBackgroundResource(R.drawable.wrong_icon);
				 edtWriteIt.setTextColor(Color.rgb(169, 9, 9));
				 playWrongRight(false);
				 edtWriteIt.startAnimation(shakeAnimation);
				 
			}
		}
		else
		{
			// strip punctuation from both strings before comparing
			try{
				// The same characters are removed from both strings, so punctuation never decides
				// the result, e.g. "Hola, amigo!" matches "hola amigo".
				learning=learning.replace("\u00c2\u00a1", "");
				learning=learning.replace("!", "");
				learning=learning.replace(",", "");
				learning=learning.replace("\u00c2\u00bf", "");
				learning=learning.replace("?", "");
				learning=learning.replace(":", "");
				learning=learning.replace(";", "");
				learning=learning.replace(".", "");
				learning=learning.replace("\u00e3\u20ac\u201a", "");
				learning=learning.replace("\u00ef\u00bf\u00bd?", "");
				learning=learning.replace("\u00e0\u00a5\u00a4", "");
				learning=learning.replace("\"", "");
				learning=learning.replace("#", "");
				learning=learning.replace("$", "");
				learning=learning.replace("%", "");
				learning=learning.replace("^", "");
				learning=learning.replace("&", "");
				learning=learning.replace("*", "");
				learning=learning.replace("(", "");
				learning=learning.replace(")", "");
				learning=learning.replace("+", "");
				learning=learning.replace("-", "");
				learning=learning.replace("_", "");
				learning=learning.replace("\\", "");
				learning=learning.replace("|", "");
				learning=learning.replace("}", "");
				learning=learning.replace("{", "");
				learning=learning.replace("]", "");
				learning=learning.replace("[", "");
				learning=learning.replace("@", "");
				learning=learning.replace("/", "");
				learning=learning.replace(">", "");
				learning=learning.replace("<", "");
				learning=learning.replace(",", "");
			}catch(Exception ex){}
			
			try{
				txtWrite=txtWrite.replace("\u00c2\u00a1", "");
				txtWrite=txtWrite.replace("!", "");
				txtWrite=txtWrite.replace(",", "");
				txtWrite=txtWrite.replace("\u00c2\u00bf", "");
				txtWrite=txtWrite.replace("?", "");
				txtWrite=txtWrite.replace(":", "");
				txtWrite=txtWrite.replace(";", "");
				txtWrite=txtWrite.replace(".", "");
				txtWrite=txtWrite.replace("\u00e3\u20ac\u201a", "");
				txtWrite=txtWrite.replace("\u00ef\u00bf\u00bd?", "");
				txtWrite=txtWrite.replace("\u00e0\u00a5\u00a4", "");
				txtWrite=txtWrite.replace("\"", "");
				txtWrite=txtWrite.replace("#", "");
				txtWrite=txtWrite.replace("$", "");
				txtWrite=txtWrite.replace("%", "");
				txtWrite=txtWrite.replace("^", "");
				txtWrite=txtWrite.replace("&", "");
				txtWrite=txtWrite.replace("*", "");
				txtWrite=txtWrite.replace("(", "");
				txtWrite=txtWrite.replace(")", "");
				txtWrite=txtWrite.replace("+", "");
				txtWrite=txtWrite.replace("-", "");
				txtWrite=txtWrite.replace("_", "");
				txtWrite=txtWrite.replace("\\", "");
				txtWrite=txtWrite.replace("|", "");
				txtWrite=txtWrite.replace("}", "");
				txtWrite=txtWrite.replace("{", "");
				txtWrite=txtWrite.replace("]", "");
				txtWrite=txtWrite.replace("[", "");
				txtWrite=txtWrite.replace("@", "");
				txtWrite=txtWrite.replace("/", "");
				txtWrite=txtWrite.replace(">", "");
				txtWrite=txtWrite.replace("<", "");
				txtWrite=txtWrite.replace(",", "");
				
			}catch(Exception ex){}
			
			// Comparison ignores case and surrounding spaces.
			if(learning.toUpperCase().trim().equals(txtWrite.toUpperCase().trim()))
			{
				 butRightWrong.setBackgroundResource(R.drawable.right_icon);
				 edtWriteIt.setTextColor(Color.rgb(64, 114, 44));
				 playWrongRight(true);
				
				// move on to the next sentence after a short delay
				final Handler handler = new Handler(); 
	    	    handler.postDelayed(new Runnable() { 
	    	         @Override 
	    	         public void run() 
	    	         {
	    	        	 // The last sentence stays in place.
	    	        	 if(position<learningLanguageListSort.size()-1)
	  					 {
	  						 position++;
	  						 PlayAudio("true");
	  						 ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
	  						 txtLearning1.setText(learningLanguageListSort.get(position));
	  						 txtNative1.setText(translatedLanguageListSort.get(position));
	  						 
	  						 edtWriteIt.setText("");
	  						 edtWriteIt.setTextColor(Color.parseColor("#555555"));
	  						 if(NowYouWriteIt)
	  						 txtLearning1.setVisibility(View.INVISIBLE);
	  					 }
	    	         } 
	    	    }, 2000);		 	
			}
			else
			{
				butRightWrong.setBackgroundResource(R.drawable.wrong_icon);
				edtWriteIt.setTextColor(Color.rgb(169, 9, 9));
				playWrongRight(false);
				edtWriteIt.startAnimation(shakeAnimation);
			}
			
		}
		
	}
	 
	/**
	 * Reloads sound settings and, unless returning from help, rebuilds every view and reopens the
	 * current part, which reloads its data and runs its help check again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		 playSounfPref=getSharedPreferences("playSounfPref", MODE_PRIVATE);
		 setSoundListeners();
		
		if(!fromHelp)
		{
			if(mp==null)
			{
				mp = new MediaPlayer();
				mp.setOnCompletionListener(this);
				mp.setOnErrorListener(this);
				mp.setOnInfoListener(this);
				mp.setOnPreparedListener(this);
				mp.setOnVideoSizeChangedListener(this);
			}
			
			
			intializeView();
			setText();
			SetButtonBackGround(whichButton);
			WhichButtonClick(whichButton);
		}
		else
		{
			fromHelp=false;
		}
	}
	/**
	 * Rebuilds views and texts; onResume, which follows, rebuilds them again and reopens the part.
	 */
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		
		if(mp==null){
			mp = new MediaPlayer();
			mp.setOnCompletionListener(this);
			mp.setOnErrorListener(this);
			mp.setOnInfoListener(this);
			mp.setOnPreparedListener(this);
			mp.setOnVideoSizeChangedListener(this);
			}
		
		intializeView();
		setText();
	}
	/**
	 * Turns caption highlighting off, restores the header height per screen size (60, 100, 140)
	 * and hides the verdict icon; each part calls it when opened.
	 */
	private void clearList()
	{
		isTextHighlightOn = false;
		
		if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
			LayLessonPart.getLayoutParams().height=60;
		else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
			LayLessonPart.getLayoutParams().height=100;
			else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
				LayLessonPart.getLayoutParams().height=140;
		
		
		butRightWrong.setVisibility(View.INVISIBLE);
		System.gc();
		
	}
	/**
	 * Every answer vibrates for 500 ms; the sound plays only while isSoundEnable is set.
	 */
	private void playWrongRight(boolean isCorrect)
	{
		boolean isSound = playSounfPref.getBoolean("isSoundEnable", true);
		if(isCorrect) {
			if(isSound){
			soundPool.play(soundIdForCorrect, 1, 1, 0, 0, 1); }
			vibrator.vibrate(vibrationTime);
		} else { 
			System.gc();
			if(isSound){
			soundPool.play(soundIdForInCorrect, 1, 1, 1, 0, 1); }
			vibrator.vibrate(vibrationTime);
		}
	}
	/**
	 * Search dialog: search, done or enter needs at least 3 characters, then queries the database
	 * off the UI thread and lists learning text with translations.
	 */
	private void showSearchData()
	{
		final ArrayList<String> learningLanguageListTemp = new ArrayList<String>();		
		final ArrayList<String> translatedLanguageListTemp = new ArrayList<String>();
		
		final Dialog dialog = new Dialog(LessonDescription.this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.search_dialog);
		dialog.setCancelable(true);		
		
		Button close = (Button) dialog.findViewById(R.id.CrossButton);
		final EditText edtText = (EditText) dialog.findViewById(R.id.edtText);
		final ListView searchList=(ListView)dialog.findViewById(R.id.searchList);
		final ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.progressBar);
		
		progress.setVisibility(View.INVISIBLE);
		edtText.setHintTextColor(Color.parseColor("#aaaaaa"));
		
		edtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	           @Override
	           public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	               boolean handled = false;
	               if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
	                       || event != null && event.getAction() == KeyEvent.ACTION_DOWN
	                       && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) 
	               {
	            	   handled = true;
	                 //hide keyboard
	            	   InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	            	   imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
	            	   
	            	   // Fewer than three characters shows an alert and skips the query.
	            	   if(edtText.getText().toString().length()<3)
						 showAlert("Try Again!", "Please write minimum three character to search.");
					else
					{
					
						AsyncTask<Void, Void, Void> searchInDB = new AsyncTask<Void, Void, Void>() {

							@Override
							protected void onPreExecute() {
								progress.setVisibility(View.VISIBLE);
								super.onPreExecute();
							}

							@Override
							protected void onPostExecute(Void result) 
							{
								progress.setVisibility(View.INVISIBLE);
								super.onPostExecute(result);
								if (translatedLanguageListTemp.size() == 0)
									showAlert(CommonStrings.localizedList.get(87),	CommonStrings.localizedList.get(88));
								else
									{
										searchList.setAdapter(new GetTheMeaningAdapter(LessonDescription.this, new ArrayList<String>(learningLanguageListTemp), new ArrayList<String>(translatedLanguageListTemp), audioData,true));
										
									}
								   
							}

							@Override
							protected Void doInBackground(Void... params) {
								// Results are cleared first so an earlier search never mixes in.
								learningLanguageListTemp.clear();
								translatedLanguageListTemp.clear();
							
								
								myDbHelper.openDB();	
								try{	
									audioSearchData=myDbHelper.getSearchData(edtText.getText().toString());
								}catch (Exception e) {
									e.printStackTrace();
								}
								// Index 0 holds audio names and index 1 the text pairs.
								audioData=audioSearchData.get(0);
								SearchDataList=audioSearchData.get(1);
								
								
								// results alternate: learning language, then translation
								for (int i = 0; i < SearchDataList.size(); i++) {
	
									// Example: results A, a, B, b give learning A, B and
									// translations a, b.
									if (i % 2 == 0)
										learningLanguageListTemp.add(SearchDataList.get(i));
									else
										translatedLanguageListTemp.add(SearchDataList.get(i));
								}
								
								myDbHelper.CloseDB();
								return null;
							}
						};
						searchInDB.execute();
					}
	            	  
	            	   handled=true;
	           }
	          
	           return handled;
	       }

		});
		
		close.setText(CommonStrings.localizedList.get(69));
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// Moves the dialog 180 pixels up from its default place.
		WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
		WMLP.y = -180;
		dialog.getWindow().setAttributes(WMLP);
		dialog.show();

	}
	/**
	 * Toggles isHighlightOff while leaving isTextHighlightOn set, so textWithVideo still runs its
	 * highlight branch and only the search text changes.
	 */
	private void highLightTextOnOff()
	{
		if(!isHighlightOff)
		{
			 isTextHighlightOn = true;
			 isHighlightOff=true;
			 BottomBut3.setBackgroundResource(R.drawable.view_video_icon);
			 BottomBut3.setVisibility(View.INVISIBLE);
			 BottomTxt3.setText(CommonStrings.localizedList.get(99));
			 BottomTxt3.setTextColor(Color.rgb(90, 95, 95));
			 
			 if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
					BottomTxt3.setPadding(0, 0, 5, 0);
			 else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
					BottomTxt3.setPadding(0, 0, 0, 0);
			 else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
						BottomTxt3.setPadding(0, 0, 20, 0);
		}
		else
		{
			 isTextHighlightOn = true;
			 isHighlightOff=false;
			 BottomBut3.setBackgroundResource(R.drawable.view_video_icon);
			 BottomBut3.setVisibility(View.INVISIBLE);
			 BottomTxt3.setTextColor(Color.rgb(64, 114, 44));
			 BottomTxt3.setText(CommonStrings.localizedList.get(98));
			 
			 if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
					BottomTxt3.setPadding(0, 0, 5, 0);
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
					BottomTxt3.setPadding(0, 0, 0, 0);
				else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
							BottomTxt3.setPadding(0, 0, 20, 0);
		}
		
	}
	
	/**
	 * Builds two rows of four bubbles with ids 0 to 7, which onClick maps back to columns. Bubble
	 * i * 4 + ii shows entry randomQuestionNo[count] * 8 + ii * 2, so both rows show the same four
	 * answers, e.g. question 1 shows entries 8, 10, 12 and 14.
	 */
	private void addBubbleList() {
		LayLinearBubble.removeAllViews();
		
		for (int i = 0; i < 2; i++) {
			LinearLayout item = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.bubble_item, null);
			for (int ii = 0; ii < 4; ii++) {
				int resId = getResources().getIdentifier("bubble" + (ii + 1),
						"id", CommonValues.pkgName);
				bubble[i * 4 + ii] = (Button) item.findViewById(resId);
				bubble[i * 4 + ii].setId(i * 4 + ii);
				int resId1 = getResources().getIdentifier("bubble" + (ii + 1) + "_1",
						"drawable", CommonValues.pkgName);

				bubble[i * 4 + ii].setBackgroundResource(resId1);
				bubble[i * 4 + ii].setTypeface(font);
				bubble[i * 4 + ii].setOnClickListener(this);
				bubble[i * 4 + ii].setTextColor(Color.WHITE);
				bubble[i * 4 + ii].setVisibility(View.VISIBLE);
				bubble[i * 4 + ii].setText(PracticeSolution.get(randomQuestionNo[count]*8+ii*2));
			}
			
			LayLinearBubble.addView(item);
		}

		ViewTreeObserver vto = LayLinearBubble.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override 
			public void onGlobalLayout() {
				// The listener removes itself so it runs once per rebuild.
				LayLinearBubble.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
				
					scrollViewBubble.fullScroll(View.FOCUS_UP);
					// Scroll limit is the full list height minus the visible window height.
					bubbleScrollMax = LayLinearBubble.getMeasuredHeight()
						- LayBubbles.getHeight();
					
					
					startAutoScrolling();
				
				

			}
		});
	}
	
	
	public void moveScrollView() {
		
		// Adds 1 pixel on size a and 2 on sizes b and c, since the int cast drops the half.
		if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 1.5);
		else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 2.0);
		else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 2.0);
		
		
		// Past the limit the position resets to 0, so the next smooth scroll returns to the top.
		if (bubbleScrollPos > bubbleScrollMax) {
			bubbleScrollPos = 0;
			scrollViewBubble.fullScroll(View.FOCUS_DOWN);
		}
		scrollViewBubble.smoothScrollTo(0, bubbleScrollPos);
	}
	
	public void startAutoScrolling() {
		// A new timer starts only when none runs, so repeated calls do not stack loops.
		if (bubbleScrollTimer == null) {
			bubbleScrollTimer = new Timer();
			final Runnable Timer_Tick = new Runnable() {
				public void run() {
					moveScrollView();
				}
			};
			if (bubbleScrollScheduler != null) {
				bubbleScrollScheduler.cancel();
				bubbleScrollScheduler = null;
			}
			bubbleScrollScheduler = new TimerTask() {
				public void run() {
					runOnUiThread(Timer_Tick);
				}
			};
			
				 // First tick at once, then every 20 ms.
				 bubbleScrollTimer.schedule(bubbleScrollScheduler, 0, 20);
			 
		}
	}
	
	public void stopAutoScrolling() {

		// Cancelling and nulling the timer lets startAutoScrolling begin again next round.
		if (bubbleScrollTimer != null) {
			bubbleScrollTimer.cancel();
			bubbleScrollTimer = null;

		}

	}
	
	public void callHelp()
	{
		// Opens help for the current part after 100 ms; whichButton is read when the thread runs.
		Thread t=new Thread(new Runnable() {
			public void run() {
				try{
					Thread.sleep(100); 
					System.out.println("help:>>"+whichButton);
					Intent intentHelp=new Intent(LessonDescription.this,LessonDetailHelp.class);
					 intentHelp.putExtra("WhichClass", "LessonDetail");
					 intentHelp.putExtra("WhichButton", whichButton);
					 startActivity(intentHelp);

				}
				catch (Exception _error) {
					System.out.println("help exception thread:>>");
					Log.d("Error Occured :::: ", "line no. 1618");
				}
			}
		});
		t.start();
	}

	/**
	 * Slides the menu. When closed it pauses the player, restores the still image, stops polling
	 * and slides right by a share of the width; when open it slides back left, e.g. size c with
	 * width 1000 moves 590 pixels.
	 */
	class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int w = AllLessons_Layout.getMeasuredWidth();
			int h = AllLessons_Layout.getMeasuredHeight();

			int left = 0;
			if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("a"))
				left=(int) (AllLessons_Layout.getMeasuredWidth()*0.67);
			else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("b"))
				left=(int) (AllLessons_Layout.getMeasuredWidth()*0.673);
			else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("c"))
				left=(int) (AllLessons_Layout.getMeasuredWidth()*0.59);
			if(!CommonStrings.menuOut){
				if(mp!=null){
					// Start then pause leaves the player paused whatever its state before.
					mp.start();
					if (mp.isPlaying()) {
						mp.pause();
					}
					String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()+
							"/HHImages" + File.separator
							+ "lessonInfo"+ LessonOrder +".png";

					Drawable d = Drawable.createFromPath(imagePath);
					surfaceView.setBackgroundDrawable(d);
					butPlay.setBackgroundResource(R.drawable.video_play);
					ButAudioPlay.setBackgroundResource(R.drawable.video_play);	
					VideoHandler.removeCallbacks(mUpdateTimeTask);
					TextVideoHandler.removeCallbacks(textWithVideo);
				}
				anim = new TranslateAnimation(0, left, 0, 0);
				// Final bounds of the slide, applied by layoutApp when it ends.
				animParams.init(left, 0, left + w, h);
			} else {
				anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
			}
			anim.setDuration(500);
			anim.setAnimationListener(me);
			anim.setFillAfter(true);
			AllLessons_Layout.startAnimation(anim);			
		}
	}
	/**
	 * Shows the sound toggle for a section with its on or off icon: "" hides all, "5" the write-it
	 * pair, "6" the read toggle, "7" the listen toggle.
	 */
	public void setSoundImage(String screen)
	{
		boolean isSoundEnable=playSounfPref.getBoolean("isSoundEnable", true);

		if(screen.equals("")){
			play_on_off_NYW.setVisibility(View.GONE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			play_on_off_NYR.setVisibility(View.GONE);
			play_on_off_NYL.setVisibility(View.GONE);
		}
		if(screen.equals("5")){
			play_on_off_NYR.setVisibility(View.GONE);
			play_on_off_NYL.setVisibility(View.GONE);
			// Reads inputManager, so SetButtonBackGround must have set it before this runs.
			if(!inputManager.isActive()){
				play_on_off_NYW.setVisibility(View.VISIBLE);
				play_on_off_NYW_bottom.setVisibility(View.GONE);
				if(isSoundEnable){
					play_on_off_NYW.setBackgroundResource(R.drawable.play_on);
				}
				else{
					play_on_off_NYW.setBackgroundResource(R.drawable.play_off);
				}
			}else{
				play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
				play_on_off_NYW.setVisibility(View.GONE);
				if(isSoundEnable){
					play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_on);
				}
				else{
					play_on_off_NYW_bottom.setBackgroundResource(R.drawable.play_off);
				}				
			}
		}
		if(screen.equals("6")){
			play_on_off_NYW.setVisibility(View.GONE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			play_on_off_NYL.setVisibility(View.GONE);
			play_on_off_NYR.setVisibility(View.VISIBLE);					
			if(isSoundEnable){
				play_on_off_NYR.setBackgroundResource(R.drawable.play_on);
			}
			else{
				play_on_off_NYR.setBackgroundResource(R.drawable.play_off);
			}
		}
		if(screen.equals("7")){
			play_on_off_NYW.setVisibility(View.GONE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			play_on_off_NYR.setVisibility(View.GONE);
			play_on_off_NYL.setVisibility(View.VISIBLE);
			if(isSoundEnable){
				play_on_off_NYL.setBackgroundResource(R.drawable.play_on);
			}
			else{
				play_on_off_NYL.setBackgroundResource(R.drawable.play_off);
			}			
		}
		
	}

	/**
	 * Each toggle flips isSoundEnable, commits it and redraws the icon for its own section.
	 */
	public void setSoundListeners()
	{
		if(playSounfPref==null)
			playSounfPref = getSharedPreferences("playSounfPref", MODE_PRIVATE);
		
		play_on_off_NYW.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor soundEdit = playSounfPref.edit();
				if(playSounfPref.getBoolean("isSoundEnable", true))
					soundEdit.putBoolean("isSoundEnable", false);
				else
					soundEdit.putBoolean("isSoundEnable", true);
				soundEdit.commit();
				setSoundImage("5");
			}
		});
		play_on_off_NYW_bottom.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor soundEdit = playSounfPref.edit();
				if(playSounfPref.getBoolean("isSoundEnable", true))
					soundEdit.putBoolean("isSoundEnable", false);
				else
					soundEdit.putBoolean("isSoundEnable", true);
				soundEdit.commit();
				setSoundImage("5");
			}
		});		
		
		play_on_off_NYR.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor soundEdit = playSounfPref.edit();
				if(playSounfPref.getBoolean("isSoundEnable", true))
					soundEdit.putBoolean("isSoundEnable", false);
				else
					soundEdit.putBoolean("isSoundEnable", true);
				soundEdit.commit();
				setSoundImage("6");
			}
		});		
		
		play_on_off_NYL.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor soundEdit = playSounfPref.edit();
				if(playSounfPref.getBoolean("isSoundEnable", true))
					soundEdit.putBoolean("isSoundEnable", false);
				else
					soundEdit.putBoolean("isSoundEnable", true);
				soundEdit.commit();
				setSoundImage("7");
			}
		});		


	}

}
