/*
 * Plays an intro video stored in the app's expansion zip, shows timed captions from the database
 * over it, and then moves on to the next screen. onCreate reads the intent extras and the lesson
 * and caption lists, sizes the video surface, and calls playVideo. playVideo loads and prepares
 * the player on a background thread, then messages showPlayButton, which starts playback and the
 * textWithVideo loop on the main thread. When playback ends or the video fails to load,
 * onCompletion runs CampingAsync or opens the first "Low" lesson. The lifecycle methods pause,
 * resume and release the one MediaPlayer that all of these share.
 */
package com.FendaVo.English.Main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.sellebex.apkExpConstant.CommonValues;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.lesson.Hello_Lesson;

import java.util.ArrayList;
import java.util.Arrays;

public class IntroVedio extends Activity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback, View.OnClickListener {
	/**
	 * Names of the "Low" lessons. When offline, onCompletion passes element 0 to Hello_Lesson.
	 */
	private ArrayList<String> LessonList = new ArrayList<String>();
	/**
	 * Lesson descriptions in the same order as LessonList, so index 0 matches LessonList.get(0).
	 */
	private ArrayList<String[]> LessonDescList = new ArrayList<String[]>();
	private MainDatabase myDbHelper = null;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	/**
	 * Surface size. onCreate sets it from the display, and the screen preference may replace the
	 * height.
	 */
	private int videoWidth = 0;
	private int videoHeight = 0;
	private MediaPlayer mp = null;
	private ProgressBar Videoprogress = null;
	private String videoName = null;
	private TextView txtIntro = null;
	private Typeface font = null;
	private ArrayList<String> txtArrayList = null;
	private ArrayList<String> timeArrayList = null;
	private Button closeVideo = null;
	/**
	 * Index into txtArrayList and timeArrayList of the next caption to show. It starts at 0 for
	 * intro1.mp4 and at 19 for any other video.
	 */
	private int whichText = 0;
	private Handler TextVideoHandler = null;
	/**
	 * Values of whichText that pick the centred caption layout in textWithVideo.
	 */
	private ArrayList<Integer> all_center_text = new ArrayList<Integer>(Arrays
			.asList(7, 22, 27));
	/**
	 * Values of whichText that pick the top-aligned layout with a small top margin.
	 */
	private ArrayList<Integer> intro_video1 = new ArrayList<Integer>(Arrays
			.asList(0, 1, 2, 3));
	/**
	 * Values of whichText that pick the top-aligned layout with a large top margin.
	 */
	private ArrayList<Integer> intro_video2 = new ArrayList<Integer>(Arrays
			.asList(23, 24, 25, 26));
	SharedPreferences introvideo2Pref;
	/**
	 * "playing" shows the close button and "notplaying" hides it.
	 */
	String isplayVideo = null;
	// Set when onStop pauses the video, so that onRestart plays it on.
	private boolean pausedOnStop = false;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.intro_vedio);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		introvideo2Pref = getSharedPreferences("INTROVIDEO2",
				Context.MODE_PRIVATE);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			videoName = extras.getString("VideoName");
			// intro2.mp4 is shown only once: playVideo records it in INTROVIDEO2, and any later
			// launch finishes here without showing anything.
			if (videoName.equals("intro2.mp4")) {
				if (introvideo2Pref.getBoolean("isplayedOnce", false)) {
					this.finish();
					return;
				}
			}
			isplayVideo = extras.getString("isplayVideo");
			System.out.println("videoName : " + videoName);
			System.out.println("isplayVideo : " + isplayVideo);
			if (!videoName.equals("intro1.mp4")) {
				whichText = 19;
			}
		}
		font = Typeface.createFromAsset(getAssets(),
		"Franklin Gothic Medium.ttf");
		txtArrayList = new ArrayList<String>();
		timeArrayList = new ArrayList<String>();
		TextVideoHandler = new Handler();
		myDbHelper = new MainDatabase(this);
		myDbHelper.openDB();
		LessonList = myDbHelper.getLesson("Low");
		LessonDescList = myDbHelper.getLessonDescription("Low");
		txtArrayList = myDbHelper.getTextListForIntro();
		timeArrayList = myDbHelper.getTimeListForIntro();
		// Every list is read before the database is closed, so nothing below touches the database.
		myDbHelper.CloseDB();
		videoWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		videoHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();
		// Screen class "a" keeps the display height, "b" forces 700 and "c" forces 1100. Any other
		// value keeps the display height. For example, a 1080x1920 display with class "c" gives a
		// 1080x1100 surface.
		if (!(HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("a"))) {
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
					"b")) {
				videoHeight = 700;
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("c")) {
				videoHeight = 1100;
			}
		}
		mp = new MediaPlayer();
		mp.setOnCompletionListener(this);
		mp.setOnInfoListener(this);
		mp.setOnPreparedListener(this);
		mp.setOnVideoSizeChangedListener(this);
		surfaceView = (SurfaceView) findViewById(R.id.videoView);
		Videoprogress = (ProgressBar) findViewById(R.id.Videoprogress);
		txtIntro = (TextView) findViewById(R.id.txtIntro);
		closeVideo = (Button) findViewById(R.id.closeVideo);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		if (isplayVideo.equalsIgnoreCase("playing")) {
			System.out.println("IntroVideo isplayVideo : " + isplayVideo);
			closeVideo.setVisibility(View.VISIBLE);
			closeVideo.setOnClickListener(this);
		} else if (isplayVideo.equalsIgnoreCase("notplaying")) {
			System.out.println("IntroVideo isplayVideo : " + isplayVideo);
			closeVideo.setVisibility(View.INVISIBLE);
		}
		// On screen classes "a" and "b", intro2.mp4 always hides the close button, overriding the
		// isplayVideo choice made above.
		if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("a")) {
			if (videoName.equals("intro2.mp4")) {
				closeVideo.setVisibility(View.INVISIBLE);
			}
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("b")) {
			if (videoName.equals("intro2.mp4")) {
				closeVideo.setVisibility(View.INVISIBLE);
			}
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
				.equals("c")) {

		}
		playVideo();

	}

	public void playVideo() {
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth,
				videoHeight));
		// A background thread is used because the two-second sleep and the synchronous prepare
		// would otherwise block the UI.
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					mp.reset();
					try {
						AssetFileDescriptor afd = null;
						// The played-once flag is stored before the video is loaded, so a failed
						// load still counts as shown.
						if (videoName.equals("intro2.mp4")) {
							SharedPreferences.Editor edits = introvideo2Pref.edit();
							edits.putBoolean("isplayedOnce", true);
							edits.commit();

						}
						// The video comes from the "Video/" folder of the expansion zip, read
						// through an offset and length into the zip file.
						ZipResourceFile zrf = new ZipResourceFile(CommonValues.getZipPath(true));
						afd = zrf.getAssetFileDescriptor("Video/" + videoName);
						mp.setDataSource(afd.getFileDescriptor(), afd
								.getStartOffset(), afd.getLength());
						afd.close();
						// Display Video
						mp.setDisplay(surfaceHolder);
						// The thread waits two seconds before prepare.
						Thread.sleep(2000);
						mp.prepare();

						// Playback is started through showPlayButton so that the UI and the player
						// are touched on the main thread.
						showPlayButton.sendEmptyMessage(0);

					} catch (Exception e) {
						// the video cannot be loaded: go on as when it ends, unless the screen is
						// closing
						runOnUiThread(new Runnable() {
							public void run() {
								if (!isFinishing()) {
									onCompletion(mp);
								}
							}
						});
						Log.d("Error.... ", "Video not found....");
					}

				} catch (Exception e) {
					Log.d("Error Occured :::: ", "line no. 97 Intro Video");
					e.printStackTrace();
				}
			}

		});
		t.start();

	}
	/**
	 * Stops the caption loop, then picks the next step. For intro1.mp4 it runs CampingAsync with
	 * "NotStart". For any other video it runs CampingAsync with "Start" when online; offline, it
	 * opens lesson 1 with the first "Low" lesson's name and description, clearing the stack above
	 * it.
	 */
	public void onCompletion(MediaPlayer mediaPlayer) {

		TextVideoHandler.removeCallbacks(textWithVideo);
		if (videoName.equals("intro1.mp4")) {
			new CampingAsync(getApplicationContext(), IntroVedio.this)
					.execute("NotStart");
		} else {
			if (SplashScreen.isOnline(getApplicationContext())) {
				new CampingAsync(getApplicationContext(), IntroVedio.this)
						.execute("Start");
			} else {
				Intent intent = new Intent(IntroVedio.this,
						Hello_Lesson.class);
				intent.putExtra("LessonId", 1);
				intent.putExtra("LessonName", LessonList.get(0));
				intent.putExtra("Description", LessonDescList.get(0));
				intent
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();

			}
		}
	}

	/**
	 * The caption loop is removed before release so it cannot query a released player.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (mp != null) {
			TextVideoHandler.removeCallbacks(textWithVideo);
			mp.release();
		}
		System.gc();
	}

	protected void onStop() {
		super.onStop();
		try {
			// pausedOnStop is set only when the video was actually playing, so onRestart does not
			// start a video that had not begun.
			if (mp.isPlaying()) {
				mp.pause();
				pausedOnStop = true;
			}
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		}
		try {
			// A screen that only goes to the background keeps its player for onRestart.
			if (mp != null && isFinishing()) {
				mp.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	/**
	 * Resumes only a video that onStop paused.
	 */
	protected void onRestart() {
		super.onRestart();
		if (pausedOnStop) {
			pausedOnStop = false;
			mp.start();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public boolean onError(MediaPlayer mp, int whatError, int extra) {
		Log.d("Error Occured :::: ", " :::: " + whatError + " :::: " + extra);
		return false;
	}

	/**
	 * Logs the info code and returns false, which leaves the event unhandled.
	 */
	public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
		Log.d("Info :::: ", " :::: " + whatInfo + " :::: " + extra);
		return false;
	}

	/**
	 * Applies the surface size again once the player is prepared.
	 */
	public void onPrepared(MediaPlayer mp) {
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth,
				videoHeight));
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

	}

	/**
	 * The handler is created with the activity on the main thread, so handleMessage runs there.
	 */
	private Handler showPlayButton = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A screen closed while the video loaded has released its player.
			if (isFinishing()) {
				return;
			}
			SharedPreferences sPref = getSharedPreferences("INTROVIDEO2",
					Context.MODE_PRIVATE);

			// FlagVideo records the name of the video being started. Once it holds intro2.mp4, it
			// is never overwritten.
			String flagVideo = sPref.getString("FlagVideo", "");
			if (!flagVideo.equalsIgnoreCase("intro2.mp4")) {
				SharedPreferences.Editor edits = sPref.edit();
				edits.putString("FlagVideo", videoName);
				edits.commit();

			}

			// Hides the loading indicator, starts playback, and schedules the first caption check.
			Videoprogress.setVisibility(View.INVISIBLE);
			mp.start();
			updateText();

		}
	};

	/**
	 * The first caption check runs 100 ms after playback starts; textWithVideo then repeats every
	 * 500 ms.
	 */
	public void updateText() {
		TextVideoHandler.postDelayed(textWithVideo, 100);
		txtIntro.bringToFront();
	}

	// Shows the subtitle matching the current playback position and places it for the screen size
	private Runnable textWithVideo = new Runnable() {
		public void run() {
			try {
				RelativeLayout.LayoutParams lp = null;
				long CurrentDuration = mp.getCurrentPosition();
				// Once whichText passes the end of the list, no new caption is set, but the layout
				// below is still applied on every tick.
				if (whichText < timeArrayList.size()) {
					String timeToShow = timeArrayList.get(whichText);
					// These three cue values are replaced by earlier times before the comparison.
					if (timeToShow.equals("86530")) {
						timeToShow = "83560";
					}

					if (timeToShow.equals("72900")) {
						timeToShow = "71700";
					}

					if (timeToShow.equals("38310")) {
						timeToShow = "37800";
					}
					// Playback position and cue are both in milliseconds. A cue that cannot be
					// parsed throws, and the empty catch below swallows it.
					if (CurrentDuration >= Integer.parseInt(timeToShow)) {
						Log.i(txtArrayList.get(whichText), timeArrayList
								.get(whichText));
						txtIntro.setText(txtArrayList.get(whichText));
						// For intro1.mp4, whichText stops at 18, so caption 18 stays on screen.
						// intro2.mp4 advances through to the end of the list. Any other video
						// keeps showing caption 19.
						if (videoName.equals("intro2.mp4") || whichText < 18)
							whichText++;
					}
				}
				// The same LayoutParams object is reused on every tick, so each branch clears with
				// addRule(rule, 0) the rule another branch may have set. The branch is chosen by
				// whichText after the increment.
				lp = (RelativeLayout.LayoutParams) txtIntro.getLayoutParams();
				if (intro_video1.contains(whichText)) {
					// On screen class "d", this group leaves the layout as it was.
					if (HHLaunchScreen.screenSizePref.getString("screen", "b")
							.equals("a")) {
						lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.setMargins(0, 25, 0, 0);
						txtIntro.setTextSize(16);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("b")) {
						lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.setMargins(0, 40, 0, 0);
						txtIntro.setTextSize(18);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("c")) {
						lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.setMargins(0, 64, 0, 0);
						txtIntro.setTextSize(20);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("d")) {

					}
				}  else if (all_center_text.contains(whichText)) {
					if (HHLaunchScreen.screenSizePref.getString("screen", "b")
							.equals("a")) {
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
						lp.addRule(RelativeLayout.CENTER_VERTICAL);
						lp.setMargins(2, 0, 2, 0);
						txtIntro.setTextSize(16);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("b")) {
						lp.addRule(RelativeLayout.CENTER_HORIZONTAL,0);
						lp.addRule(RelativeLayout.CENTER_VERTICAL);
						lp.setMargins(40, 320, 40, 0);
						txtIntro.setTextSize(18);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("c")) {
						lp.addRule(RelativeLayout.CENTER_HORIZONTAL,0);
						lp.addRule(RelativeLayout.CENTER_VERTICAL);
						lp.setMargins(50, 500, 50, 0);
						txtIntro.setTextSize(20);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("d")) {
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
						lp.addRule(RelativeLayout.CENTER_VERTICAL);
						lp.setMargins(3, 0, 3, 0);
						txtIntro.setTextSize(23);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					}
				} else if (intro_video2.contains(whichText)) {
					if (HHLaunchScreen.screenSizePref.getString("screen", "b")
							.equals("a")) {
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.addRule(RelativeLayout.CENTER_VERTICAL,0);
						lp.setMargins(3, 180, 3, 0);
						txtIntro.setTextSize(18);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("b")) {
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.addRule(RelativeLayout.CENTER_VERTICAL,0);
						lp.setMargins(3, 185, 3, 0);
						txtIntro.setTextSize(18);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("c")) {
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.addRule(RelativeLayout.CENTER_VERTICAL,0);
						lp.setMargins(5, 290, 5, 0);
						txtIntro.setTextSize(20);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("d")) {
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.addRule(RelativeLayout.CENTER_VERTICAL,0);
						lp.setMargins(5, 200, 5, 0);
						txtIntro.setTextSize(22);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					}
				} else {
					if (HHLaunchScreen.screenSizePref.getString("screen", "b")
							.equals("a")) {
						lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.setMargins(3, 25, 3, 0);
						txtIntro.setTextSize(16);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("b")) {
						lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.setMargins(3, 40, 3, 0);
						txtIntro.setTextSize(18);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("c")) {
						lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.setMargins(5, 64, 5, 0);
						txtIntro.setTextSize(20);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					} else if (HHLaunchScreen.screenSizePref.getString(
							"screen", "b").equals("d")) {
						lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
						lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						lp.setMargins(5, 80, 5, 0);
						txtIntro.setTextSize(23);
						txtIntro.setTypeface(Typeface.DEFAULT_BOLD);
					}
				}
				// Applies the changed rules and margins on every tick, even when the caption text
				// did not change.
				txtIntro.setLayoutParams(lp);
			} catch (Exception e) {
			}
			// Repeats until removeCallbacks in onCompletion, onClick or onDestroy, so a caption can
			// appear up to 500 ms after its cue.
			TextVideoHandler.postDelayed(this, 500);
		}
	};

	/**
	 * Stops the caption loop and finishes the screen whatever the video. The next step in
	 * onCompletion is not run.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closeVideo:
			System.out.println("close clicked:");
			TextVideoHandler.removeCallbacks(textWithVideo);
			if (videoName.equals("intro1.mp4")
					|| videoName.equals("intro2.mp4")) {
				this.finish();
			} else {
				this.finish();
			}
			break;
		default:
			break;
		}
	}
}
