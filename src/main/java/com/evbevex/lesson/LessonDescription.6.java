package com.evbevex.lesson;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.dataBase.MainDatabase;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LessonDescription extends ListActivity
implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener, View.OnClickListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback , View.OnTouchListener
{
	private Button BottomBut1 = null;
	private Button BottomBut2 = null;
	private Button BottomBut3 = null;
	private Button ButAudioNext = null;
	private Button ButAudioPlay = null;
	private Button ButAudioPrev = null;
	public static RelativeLayout LayButton3 = null;
	private int LessonSeqNo = 1;
	private TextView txtLessonPart = null;
	private TextView txtLearning = null;
	private TextView txtLearning1 = null;
	private TextView txtNative1 = null;
	private TextView txtNative = null;
	private EditText edtWriteIt = null;
	private View edtWriteItTemp=null;
	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private SeekBar videoSeekBar = null;
	private Button butPlayPlay = null;
	private Button butPlay = null;
	private SeekBar audioSeekBar = null;
	private ViewFlipper mFlipper = null;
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
	private LinearLayout LayBottomButton = null;
	private RelativeLayout LayButton1 = null;
	private RelativeLayout LayButton2 = null;
	private TextView BottomTxt1 = null;
	private TextView BottomTxt2 = null;
	private TextView BottomTxt3 = null;
	private boolean videoView = true;
	private boolean isGetTheMeaning = false;
	private boolean NowYouSayIt = false;
	private boolean IsLearningVisible = false;
	private boolean IsNativeVisible = false;
	private boolean NowYouWriteIt = false;
	private boolean isVideoReturnText = false;
public	int position =0;
	private int whichText = 0;
	private int videoHeight = 0;
	private int whichButton = 0;

	private Handler TextVideoHandler = null;
	private Handler VideoHandler = null;
	public MainDatabase myDbHelper = null;
	private ArrayList<String> learningLanguageList = new ArrayList<String>();
	private ArrayList<String> translatedLanguageList = new ArrayList<String>();
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort = new ArrayList<String>();
	private ArrayList<String> TimeList = new ArrayList<String>();

	Dialog dialog ;
	
	public boolean videoScreen1 = true;
	public boolean videoScreen2 = true;
	public boolean initializeRecordingPosition = true;
	public boolean autoCloseDrawer = false;
	TimerTask opentask ;
	TimerTask closetask ;
Button play_on_off_NYW;
Button play_on_off_NYW_bottom;
	RelativeLayout check_layout;
	
	private void changeView(int Selected_button_id)
	{
		// Resumes playback only when a player exists; otherwise nothing happens. The text index is
		// recomputed from the current playback time so subtitle sync continues from the right
		// line.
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
	 * Each call replaces the dialog field. Only the OK button is shown, and it cancels the dialog.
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
	 * Maps the selected index 0 to 7 onto ButtonClickOne to ButtonClickEight; any other value
	 * changes nothing. Flipping is stopped first so the flipper cannot change pages while the
	 * screen is being rebuilt.
	 */
	private void WhichButtonClick(int ii)
	{
		if (mFlipper.isFlipping())
			mFlipper.stopFlipping();
		// Cleared before dispatch, so ButtonClickTwo and ButtonClickThree reached from here always
		// call playVideo.
		isVideoReturnText = false;
		if (ii == 0)
		{
			ButtonClickOne();
			
		}
		else if (ii == 1) 
		{
			ButtonClickTwo();
			// These screens start playback, so the play button shows the pause icon.
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
		
		}
		else if (ii == 2)
		{
			ButtonClickThree();
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
		}
		else if (ii == 3)
		{
			// Rewind and pause before leaving the video screens so the recording screen starts
			// from a stopped player. IllegalStateException is caught because the player may be in
			// a state that rejects seekTo or pause; the seek bars are still reset and the screen
			// switch below still happens.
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
		else if (ii == 4) 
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
		else if (ii == 5) 
		{
			
			ButtonClickSix();
			
		}
		else if (ii == 6)
		{
			
			ButtonClickSeven();
			
		}
		else if (ii == 7) 
		{
			
			ButtonClickEight();
			
		}
		
	}

	private void ButtonClickOne()
	{
		setSoundImage("");
		// Stop the progress and text-sync callbacks of the previous screen before rebuilding this
		// one, otherwise they would keep updating views that are now hidden.
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);

		clearList();
		txtLessonPart.setText(CommonStrings.lessonPartText.get(whichButton));
		// The shared help preferences are loaded lazily if they are still null; mode 0 is private
		// to the app.
		if (HHLaunchScreen.helpPref==null)
		{
				HHLaunchScreen.helpPref=getApplicationContext().getSharedPreferences("HelpPref", 0);
		}
		// The first visit of this screen is remembered in the help preferences
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("1"))
		{
			SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			// Appending an int adds its digit to the stored string, for example "" becomes "2" and
			// "1" becomes "12". The contains check above then skips the help on later visits.
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "")+1);

			editor.commit();
			// Full-screen video is shown on the first visit, or once after returning from
			// LessonComic. The flag is cleared so the next entry plays inline.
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
	
	private void ButtonClickTwo()
	{
		setSoundImage("");
		videoScreen2=true;
		// After the full-screen Done button, the drawer is opened after 1 s and closed after 2.5
		// s.
		if(FullScreen.doneClicked)
		{
			FullScreen.doneClicked=false;
			autoCloseDrawer =true;
			 // Each Timer runs its task on its own background thread, not the UI thread. A
			 // TimerTask instance can be scheduled only once, so opentask and closetask must be
			 // new instances each time this branch runs, or schedule throws IllegalStateException.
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
				HHLaunchScreen.helpPref=getApplicationContext().getSharedPreferences("HelpPref", 0);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("2"))
		{
			SharedPreferences.Editor editor = HHLaunchScreen.helpPref.edit();
			editor.putString("screens", HHLaunchScreen.helpPref.getString("screens", "")+2);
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
		
		// The database is opened only for these reads and closed right after. Each list is
		// replaced, not appended to, for the current LessonSeqNo.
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
		// The lesson must have at least one short learning-language entry; an empty list makes
		// get(0) throw IndexOutOfBoundsException.
		txtLearning.setText(learningLanguageListSort.get(0));
		// The bottom bar is a fifth of the video height, truncated: 403 gives 80. If videoHeight
		// is still 0 the bar gets height 0.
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
		// The sync index restarts at 0 to match the first text line shown above.
		whichText = 0;
		videoView = true;
		isGetTheMeaning = false;
		NowYouSayIt = false;
		NowYouWriteIt = false;
		CommonStrings.menuOut=false;
	}
	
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
				HHLaunchScreen.helpPref=getApplicationContext().getSharedPreferences("HelpPref", 0);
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
		// Same as ButtonClickTwo, except the translation is shown under the learning text and
		// isGetTheMeaning is set.
		isGetTheMeaning = true;
		NowYouSayIt = false;
		NowYouWriteIt = false;
		CommonStrings.menuOut=false;
	}

	/**
	 * Shows the say-it screen with no video. Only the short text lists are loaded, and the
	 * learning text, translation and write box start hidden until their bottom buttons are
	 * pressed.
	 */
	public void ButtonClickFour()
	{
		setSoundImage("");
		
		
		check_layout.setVisibility(View.GONE);
		play_on_off_NYW.setVisibility(View.GONE);
		play_on_off_NYW_bottom.setVisibility(View.GONE);
		
		if (HHLaunchScreen.helpPref==null)
		{
				HHLaunchScreen.helpPref=getApplicationContext().getSharedPreferences("HelpPref", 0);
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
		
		// The stored screen size defaults to "b". "a" gives 90 px, "b" and "c" give 200 px, and
		// any other value leaves the layout height unchanged.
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
		// The previous button starts grey because the recording position normally starts at 0.
		ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);
		
		NowYouSayIt = true;
		IsLearningVisible = false;
		IsNativeVisible = false;
		NowYouWriteIt = false;
		CommonStrings.menuOut=false;
		// The recording position survives only one entry into this screen. When
		// initializeRecordingPosition is false, position is kept, the previous button is enabled
		// unless position is 0, and the flag is set back to true so the next entry starts again at
		// 0.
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
	
}
