package com.evbevex.lesson;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;

import java.io.File;

/**
 * List screen that plays lesson media on a SurfaceView and slides its whole lesson layout sideways
 * to show or hide a menu.
 */
public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener,
		SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, View.OnClickListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnTouchListener{

	/**
	 * Layout bounds to hold once the slide animation finishes.
	 */
	static class AnimParams {
		int left;
		int top;
		int right;
		int bottom;
		void init(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}

	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private Button butPlay = null;
	private Button ButAudioPlay = null;
	private SeekBar progressHorizontal = null;
	public boolean PlayorRecord = true;
	private int progrss = 0;
	private int LessonOrder = 1;
	private Handler TextVideoHandler = null;
	private Handler VideoHandler = null;

	AnimParams animParams = new AnimParams();
	LessonDescription me = this;

	Animation anim;
	RelativeLayout AllLessons_Layout;
	InputMethodManager inputManager;
	public SharedPreferences playSounfPref;	

	Button play_on_off_NYL,play_on_off_NYR,play_on_off_NYW,play_on_off_NYW_bottom;

	class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int w = AllLessons_Layout.getMeasuredWidth();
			int h = AllLessons_Layout.getMeasuredHeight();

			// Stays 0 when the screen preference is not "a", "b" or "c", so the slide then moves
			// nothing. With "b" and a 480 px layout, left = (int)(480 * 0.673) = 323.
			int left = 0;
			if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("a"))
				left=(int) (AllLessons_Layout.getMeasuredWidth()*0.67);
			else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("b"))
				left=(int) (AllLessons_Layout.getMeasuredWidth()*0.673);
			else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("c"))
				left=(int) (AllLessons_Layout.getMeasuredWidth()*0.59);
			if(!CommonStrings.menuOut){
				if(mp!=null){
					// Starting and then pausing leaves the player paused whatever its prior state,
					// before the lesson image covers the video.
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
					// Stop the progress and caption updates while the player is paused behind the
					// menu.
					VideoHandler.removeCallbacks(mUpdateTimeTask);
					TextVideoHandler.removeCallbacks(textWithVideo);
				}
				// While menuOut is false the layout slides right by left pixels and its bounds
				// shift with it. Otherwise it slides back and keeps its full size.
				anim = new TranslateAnimation(0, left, 0, 0);
				animParams.init(left, 0, left + w, h);
			} else {
				anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
			}
			anim.setDuration(500);
			anim.setAnimationListener(me);
			// Keeps the layout drawn at its end position; without it the view snaps back when the
			// animation ends.
			anim.setFillAfter(true);
			AllLessons_Layout.startAnimation(anim);			
		}
	}
	public void setSoundImage(String screen)
	{
		// A missing preference counts as sound on.
		boolean isSoundEnable=playSounfPref.getBoolean("isSoundEnable", true);

		// "" hides all four buttons. "5" shows the top or bottom button depending on whether the
		// input method is active. "6" shows only the right button, "7" only the left. Any other
		// value changes nothing.
		if(screen.equals("")){
			play_on_off_NYW.setVisibility(View.GONE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			play_on_off_NYR.setVisibility(View.GONE);
			play_on_off_NYL.setVisibility(View.GONE);
		}
		if(screen.equals("5")){
			play_on_off_NYR.setVisibility(View.GONE);
			play_on_off_NYL.setVisibility(View.GONE);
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
	 * Each button flips the stored sound flag, commits it, then redraws using its own screen code.
	 * Both top and bottom buttons use "5".
	 */
	public void setSoundListeners()
	{
		if(playSounfPref==null)
			playSounfPref = getSharedPreferences("playSounfPref", 1);
		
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

	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Pushes the current progress to the seek bar before the mode-specific update.
			progressHorizontal.setProgress(progrss);
			if (PlayorRecord) {
				updateRecord();
			} else {
				UpdatePlay();
			}
		}

		/**
		 * Only one refresh message is ever queued: a pending one is dropped before the new one is
		 * posted, so repeated calls reschedule rather than stack.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

}
