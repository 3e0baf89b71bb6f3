/*
 * Plays one lesson's video full screen from an expansion zip file, with controls that hide
 * themselves, 7-second skip buttons and a seek bar. Playback begins when the surface is created:
 * surfaceCreated calls playVideo, which resets the player, opens the zip once, loads
 * "Video/lesson<LessonOrder>.mp4" and starts it. A Handler reruns mUpdateTimeTask every 100 ms to
 * show remaining time, move the seek bar and hide the controls after two seconds without a touch;
 * pausing, completion, surface loss and onDestroy remove it. Done and completion both pass the
 * lesson order to LessonDescription through its static fields, open it and finish; completion also
 * records progress first.
 */
package com.evbevex.lesson;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.TorveRia.TraceActivity;
import com.TorveRia.Utilities;
import com.FendaVo.English.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.sellebex.apkExpConstant.CommonValues;

import java.io.IOException;

public class FullScreen extends Activity implements SurfaceHolder.Callback {

	/**
	 * Set to true when Done is pressed; nothing in this class sets it back to false.
	 */
	public static boolean doneClicked = false;

	// Media Related
	MediaPlayer mediaPlayer;
	int videoWidth, videoHeight;
	SurfaceHolder surfaceHolder;
	SurfaceView surfaceView;

	boolean hasActiveHolder;

	// Main layout Related
	Button next, previous, playPause, done, butPlayPlay;
	private Handler VideoHandler = null;
	/**
	 * Time in milliseconds of the last touch, read by mUpdateTimeTask to decide when to hide the
	 * controls.
	 */
	private long oldTimeOfTouch = 0;
	RelativeLayout videoLayout;
	Button buttonPlayVideo;
	// Playing related
	int seekForwardTime;
	int seekBackwardTime;
	// Seekbar related
	private Utilities utils = null;
	/**
	 * The task reposts itself, so each call to updateProgressBar starts a chain that keeps running
	 * until removeCallbacks drops the pending post.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			// For example, a touch at time T keeps the controls up on ticks up to T+2000; the
			// first tick after that hides them, and the next touch shows them again.
			if (System.currentTimeMillis() - oldTimeOfTouch > 2000) {
				LayVideoControl.setVisibility(View.INVISIBLE);
			}
			long totalDuration = mediaPlayer.getDuration();
			long currentDuration = mediaPlayer.getCurrentPosition();

			// Displaying remaining time
			txtVideoTime.setText("-"
					+ utils.milliSecondsToTimer(totalDuration - currentDuration));
			// Updating progress bar
			int progress = utils.getProgressPercentage(currentDuration,
					totalDuration);
			videoSeekBar.setProgress(progress);

			// Running this thread after 100 milliseconds
			VideoHandler.postDelayed(this, 100);
		}
	};

	SeekBar videoSeekBar;
	RelativeLayout videoControlLayout;
	RelativeLayout LayVideoControl;
	TextView txtVideoTime;
	int LessonOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreenvideo);
		butPlayPlay = (Button) findViewById(R.id.ButVideoPlayPlay);
		next = (Button) findViewById(R.id.ButVideoNext);
		previous = (Button) findViewById(R.id.ButVideoPrev);
		playPause = (Button) findViewById(R.id.ButVideoPlay);
		done = (Button) findViewById(R.id.But_Video_Done);
		surfaceView = (SurfaceView) findViewById(R.id.videoLesson);
		videoSeekBar = (SeekBar) findViewById(R.id.video_seekBar);
		videoControlLayout = (RelativeLayout) findViewById(R.id.LayVideoControl);
		buttonPlayVideo = (Button) findViewById(R.id.ButVideoPlayPlay);
		LayVideoControl = (RelativeLayout) findViewById(R.id.LayVideoControl);
		videoLayout = (RelativeLayout) findViewById(R.id.tempLay);
		txtVideoTime = (TextView) findViewById(R.id.txt_video_time);
		VideoHandler = new Handler();
		utils = new Utilities();
		done.setText(CommonStrings.localizedList.get(69));

		Bundle bun = getIntent().getExtras();
		// The lessonOrder extra chooses the video entry and the lesson whose progress is recorded;
		// the intent must carry extras.
		LessonOrder = bun.getInt("lessonOrder");

		getWindow().setFormat(PixelFormat.UNKNOWN);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Fixes the surface buffer at 176 by 144 pixels.
		surfaceHolder.setFixedSize(176, 144);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mediaPlayer = new MediaPlayer();

		/**
		 * handler for done button
		 */
		done.setOnClickListener(new View.OnClickListener() {

			// Rewinds and pauses only when playing, then hands the lesson order to
			// LessonDescription through its static fields; finish removes this screen so it is not
			// returned to.
			public void onClick(View v) {
				doneClicked = true;// boolean set to true
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.seekTo(0);
					mediaPlayer.pause();
					VideoHandler.removeCallbacks(mUpdateTimeTask);
				}
				LayVideoControl.setVisibility(View.INVISIBLE);
				butPlayPlay.setVisibility(View.VISIBLE);
				LessonDescription.fromFullScreenVideoClass = true;
				LessonDescription.fromFullScreenLessonOrder = LessonOrder;
				startActivity(new Intent(FullScreen.this,
						LessonDescription.class));
				finish();
			}
		});
		previous.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// get current video position
				seekBackwardTime = 7000;
				int currentPosition = mediaPlayer.getCurrentPosition();
				// check if seekBackward time is greater than 0 sec
				if (currentPosition - seekBackwardTime >= 0) {
					// rewind video
					mediaPlayer.seekTo(currentPosition - seekBackwardTime);
				} else {
					mediaPlayer.seekTo(0);

				}
			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// get current video position
				seekForwardTime = 7000;
				int currentPos = mediaPlayer.getCurrentPosition();

				// check if seekForward time is lesser than video duration
				if (currentPos + seekForwardTime <= mediaPlayer.getDuration()) {
					// forward video
					mediaPlayer.seekTo(currentPos + seekForwardTime);
				} else {
				 
					mediaPlayer.seekTo(mediaPlayer.getDuration());

				}
			}
		});

		playPause.setOnClickListener(new View.OnClickListener() {

			// The start branch clears the surface background so video frames can show, hides the
			// large play button, shows the controls and restarts the timer chain.
			public void onClick(View v) {

				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.pause();
							VideoHandler.removeCallbacks(mUpdateTimeTask);
							butPlayPlay.setVisibility(View.VISIBLE);
							playPause
									.setBackgroundResource(R.drawable.video_play);
						}

					} else {
						surfaceView.setBackgroundDrawable(null);
						mediaPlayer.start();
						butPlayPlay.setVisibility(View.INVISIBLE);
						LayVideoControl.setVisibility(View.VISIBLE);
						playPause.setBackgroundResource(R.drawable.video_pause);
						updateProgressBar();
					}
				}
			}
		});

		// buttonPlayVideo is the same view as butPlayPlay, since both come from ButVideoPlayPlay;
		// it toggles exactly as playPause does.
		buttonPlayVideo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						if (mediaPlayer.isPlaying()) {
							mediaPlayer.pause();
							VideoHandler.removeCallbacks(mUpdateTimeTask);
							butPlayPlay.setVisibility(View.VISIBLE);
							playPause
									.setBackgroundResource(R.drawable.video_play);
						}

					} else {
						surfaceView.setBackgroundDrawable(null);
						mediaPlayer.start();
						butPlayPlay.setVisibility(View.INVISIBLE);
						LayVideoControl.setVisibility(View.VISIBLE);
						playPause.setBackgroundResource(R.drawable.video_pause);
						updateProgressBar();
					}
				}
			}
		});


		videoSeekBar
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					// Seeks only when the thumb is released and only while playing; the percentage
					// is turned back into milliseconds, and any exception is ignored.
					public void onStopTrackingTouch(SeekBar seekBar) {
						if (mediaPlayer.isPlaying()) {
							try {
								int totalDuration = mediaPlayer.getDuration();
								int currentPosition = utils.progressToTimer(
										seekBar.getProgress(), totalDuration);

								// forward or backward to certain seconds
								mediaPlayer.seekTo(currentPosition);
							} catch (Exception e) {
							}
						}
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
					}
				});

		// Rewinds, stops the timer and stores progress value 1 for this lesson, then hands off to
		// LessonDescription the same way Done does.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				mediaPlayer.seekTo(0);
				mediaPlayer.pause();
				VideoHandler.removeCallbacks(mUpdateTimeTask);
				CommonStaticFunction.setProgress(FullScreen.this, LessonOrder,
						1);
				LayVideoControl.setVisibility(View.INVISIBLE);
				butPlayPlay.setVisibility(View.VISIBLE);
				LessonDescription.fromFullScreenVideoClass = true;
				LessonDescription.fromFullScreenLessonOrder = LessonOrder;
				startActivity(new Intent(FullScreen.this,
						LessonDescription.class));
				finish();
			}
		});

		// Tapping the control bar restarts the two-second hide countdown.
		LayVideoControl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				oldTimeOfTouch = System.currentTimeMillis();
				LayVideoControl.setVisibility(View.VISIBLE);

			}

		});
	}

	/**
	 * Opened by the first playVideo call and kept for later calls, such as when the surface is
	 * created again.
	 */
	ZipResourceFile zrf;

	/**
	 * Loads the lesson video from the expansion file and starts playback
	 */
	public void playVideo() {

		// A video loaded before, playing or paused, is cleared so the entry can be set again.
		mediaPlayer.reset();

		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDisplay(surfaceHolder);
		try {
		
			if(zrf==null)
			{
				
				zrf = new ZipResourceFile(CommonValues.getZipPath(true));
				
			}
		
			AssetFileDescriptor descriptor = zrf
					.getAssetFileDescriptor("Video/lesson" + LessonOrder
							+ ".mp4");
			// Logs the declared length of the zip entry.
			TraceActivity.writeActivity("path to video "+descriptor.getDeclaredLength());
			 
			// The descriptor's start offset and length point at the mp4 entry inside the zip, so
			// the player reads it in place.
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			
			// prepare is synchronous, and because surfaceCreated calls playVideo it runs on the UI
			// thread.
			mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {

			e.printStackTrace();
			return;
		}
		
		// Runs only once the video is prepared: a failed load returns above, leaving the player
		// unstarted.
		buttonPlayVideo.setVisibility(View.INVISIBLE);
		LayVideoControl.setVisibility(View.VISIBLE);
		mediaPlayer.start();

		 
		updateProgressBar();
		// Starts the bar at zero on the same 0–100 scale that mUpdateTimeTask uses.
		videoSeekBar.setProgress(0);
		videoSeekBar.setMax(100);
	}

	/**
	 * Update timer on seekbar
	 * */
	public void updateProgressBar() {
		// The first run comes 100 ms later; each later one is posted by the task itself.
		VideoHandler.postDelayed(mUpdateTimeTask, 100);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is removed before release so no pending tick queries a released player.
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		surfaceHolder.removeCallback(this);
		mediaPlayer.release();
	}

	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {

	}

	/**
	 * Called each time the surface appears, so returning to the screen reloads the video from the
	 * start.
	 */
	public void surfaceCreated(SurfaceHolder holder) {

		playVideo();

	}

	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		// The surface goes when the screen is left (home); the video and its timer stop with it,
		// and surfaceCreated plays it again on return.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		VideoHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch shows the controls and restarts the hide countdown; the event is still passed
		// on normally.
		oldTimeOfTouch = System.currentTimeMillis();
		LayVideoControl.setVisibility(View.VISIBLE);
		return super.dispatchTouchEvent(ev);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so this screen is only left through Done or the end of the video.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
