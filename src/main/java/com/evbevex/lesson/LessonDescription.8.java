package com.evbevex.lesson;
import android.app.ListActivity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.FendaVo.CustomView.MultiDirectionSlidingDrawer;
import com.FendaVo.CustomView.TextProgressBar;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.sellebex.apkExpConstant.CommonValues;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.adaptor.RecListAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lesson screen with parts chosen by whichButton, which indexes the eight SideButton entries:
 * lesson video, sentence table, meanings list, voice recording and write-it. It handles video,
 * clip and recording playback and swipe navigation between parts.
 */
public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener,
		SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, View.OnClickListener, MediaPlayer.OnErrorListener, 
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnTouchListener {

	private MultiDirectionSlidingDrawer mDrawer = null;
	/** Progress bar of the lesson percentage */
	public TextProgressBar progressLesson = null;
	/** Button which is used to navigation to next part in the lesson */
	private ImageView ButNextPart = null;
	/** Contain EditText control where we write the sentence for speach to Text */
	private EditText edtWriteIt = null;
	/** Sliding drawer button array */
	private Button[] SideButton = new Button[8];
	
	/** Video control for playing */
	private MediaPlayer mp = null;
	/** Surface view for video playing */
	private SurfaceView surfaceView = null; 
	/** Seekbar for control playing position of video */
	private SeekBar videoSeekBar = null;
	/** Paly button which is placed middle of video frame */
	private Button butPlayPlay = null;
	/** Control video playing */
	private Button butPlay = null;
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
	/** Contain the table of the sentences */
	private ScrollView scrollHowToWrite = null;
	/** Contain the table of the sentence words */
	private TableLayout tableHowToWrite = null;
	/** Button of the layout which is contain BottomTxt2 */
	private Button BottomBut2 = null;
	/** Button of the layout which is contain BottomTxt3 */
	private Button BottomBut3 = null;
	/** Text shown beside BottomBut2 */
	private TextView BottomTxt2 = null;
	/** Text shown beside BottomBut3 */
	private TextView BottomTxt3 = null;
	/** Button which is used to start recording the voice */
	private Button ButStartRecord = null;
	/** Button which is used to play recorded voice  */
	private Button ButRecordPlay = null;
	/** Progress bar which used on Sound Recoding section */
	private SeekBar progressHorizontal = null;
	/** Record file name */
	public String mFileName = null;
	
	/** This boolen variable is to check weather get meaning selected or not */
	private boolean isGetTheMeaning = false;
	/** Boolen variable to check whether the recording is going on or not */
	private boolean mStartRecording = true;
	/** Boolen variable telling whether the record progress belongs to recording (true) or playing (false) */
	public boolean PlayorRecord = true;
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
	
	/** Handler used for update text with the video */
	private Handler TextVideoHandler = null;
	/** Handler used for update video time */
	private Handler VideoHandler = null;
	
	/** Media recorder to record voice */
	private MediaRecorder mRecorder = null;
	/** Media player to play voice */
	private MediaPlayer mPlayer = null;
	/** Refresh Handler used to redraw the screen while set it's sleep */
	private RefreshHandler m_redrawHandler = null;
	/** Typeface used for the sentence rows */
	private Typeface font = null;
	
	/** String array used to get data of learning language */
	private ArrayList<String> learningLanguageList = new ArrayList<String>();
	/** String array used to get data of transtale language */
	private ArrayList<String> translatedLanguageList = new ArrayList<String>();
	/** String array used to get data of learning language in sorted order */
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	/** Adapter used to list view in Read & Record screen*/
	private RecListAdapter recListAdapter = null;
	/** Text view array used to contain text view which is used for create TableLayout in LessonDescription(screen) */
	private TextView[] textViewArray = null;
	/** Time of the last touch on the screen */
	private long oldTimeOfTouch = 0L;
	/** String array which used to contain audio file name list */
	private ArrayList<String> audioData = new ArrayList<String>();
	
	/** X position where a swipe started */
	private float StartX = 0.0f;
	/** X position where a swipe ended */
	private float EndX = 0.0f;
	
	/** This variable used to check which screen is now playing view or not 
	 * these values are set when previous button for the audio section clicked*/
	public boolean videoScreen1 = true;
	/** This variable used to check which screen is now playing or not here this screen means that how to write */
	public boolean videoScreen2 = true;
	/** This variable is used to check previous audio button click true or not */
	public boolean isNowYouSayItPrev;
	/** This variable is used to check next audio button click then true or not */
	public boolean isNowYouSayItNext = false;
	
	/** Layout holding the third bottom button */
	public static RelativeLayout LayButton3 = null;
	/** Whether a recording is played when the record play button is pressed */
	public static boolean mStartPlaying = true;
	/** Play on/off buttons of the sliding drawer */
	Button play_on_off_NYW_bottom, play_on_off_NYW;
	
	/** Expansion zip file used for getting audio data */
	ZipResourceFile zrf;
	
	InputMethodManager inputManager;
	/**
	 * onCompletion records lesson progress only while this is true, then clears it.
	 */
	public boolean VideoCompleted;
	
	@Override
	public void onCompletion(MediaPlayer arg0) {
		// Both periodic updates are stopped first so they no longer move the seek bars or text
		// after playback ends.
		TextVideoHandler.removeCallbacks(textWithVideo);
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		
		// Progress is only recorded for parts 0 to 2, reported as parts 1 to 3, and only once per
		// completed video, since VideoCompleted is cleared right after.
		if(whichButton <3 && VideoCompleted){
			int progress = CommonStaticFunction.setProgress(LessonDescription.this, LessonOrder ,whichButton +1);
			progressLesson.setProgress(progress);
			progressLesson.setText(progress); 
			VideoCompleted = false;
		}
		if (whichButton ==1) {
			// With videoScreen1 false the part stays on text: the meanings list when get-meaning
			// is selected, otherwise the sentence table.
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
					// The table is cleared first so repeated completions do not add duplicate
					// rows.
					tableHowToWrite.removeAllViews();
					getListView().setVisibility(View.INVISIBLE);
					scrollHowToWrite.setVisibility(View.VISIBLE);
					
					// Each sentence adds two children to the table, a row and a 1 px separator, so
					// n sentences give 2n children.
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
						
						// The screen preference defaults to "b" when unset; a value other than
						// "a", "b" or "c" keeps the default padding and text size.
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
				// Otherwise part 1 is selected again through the usual button path and the
				// next-part button is re-enabled.
				SetButtonBackGround(1);
				WhichButtonClick(1);
				ButNextPart.setClickable(true);
			}
		}		
		if(whichButton ==2){
			// With videoScreen2 false the meanings list replaces the sentence table.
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
		
		// Every part except 0 returns to the still image lessonInfo<LessonOrder>.png, for example
		// lessonInfo3.png for lesson 3, with play buttons and seek bars reset.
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
			
			// The previous arrow is greyed at the first sentence and the next arrow at the last;
			// each flag is cleared so this happens once per press.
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
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
		mp.release();
		System.gc();
	}
	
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
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {}
	
	@Override
	public boolean onError(MediaPlayer mp, int whatError, int extra) {
        Log.d("Error Occured :::: ", " :::: "+ whatError+" :::: "+extra);
        // Returning false leaves the error unhandled, so the player then calls onCompletion, and
        // an error runs the same screen switching and button resets as a normal end of playback.
        return false;
    }

	@Override
	public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {
		Log.d("Info :::: ", " :::: "+ whatInfo+" :::: "+extra);
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The surface is sized from the stored videoWidth and videoHeight, not from the size the
		// player reports.
		surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth, videoHeight));
	}

	public void onSeekComplete(MediaPlayer mp) {}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {}
	
	/**
	 * Selects part Selected_button_id, which must be 0..7 to index SideButton. It stops both
	 * update callbacks, rewinds the video unless returning to text mid-video, highlights the
	 * chosen button, closes the drawer and hides the keyboard.
	 */
	public void SetButtonBackGround(int Selected_button_id) {
		// method to set background of the button pressed
		try {
			// Any exception here, such as a handler not yet created, is ignored so the selection
			// still happens.
			VideoHandler.removeCallbacks(mUpdateTimeTask);
			TextVideoHandler.removeCallbacks(textWithVideo);
		} catch (Exception e) {}
		
		try {
			// When turning to text in the middle of a video, the playback position is kept.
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
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch stores its time and shows the video controls again.
		oldTimeOfTouch = System.currentTimeMillis();
		LayVideoControl.setVisibility(View.VISIBLE);
		boolean returnValue = false;
		
		// touches near a seek bar are passed on without swipe handling
		int[] seekBar = new int[2];
		audioSeekBar.getLocationOnScreen(seekBar);
		// Touches within 10 px above to 40 px below the top of a seek bar go straight to the
		// views, so dragging a seek bar is never read as a swipe.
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
							if (whichButton < SideButton.length -1) {
								whichButton++;
								mFlipper.setInAnimation(AnimationUtils.loadAnimation(LessonDescription.this, R.anim.push_left_in));
								mFlipper.setOutAnimation(AnimationUtils.loadAnimation(LessonDescription.this, R.anim.push_left_out));
								mFlipper.startFlipping();
								SetButtonBackGround(whichButton);
								WhichButtonClick(whichButton);
							}
						}else if (EndX > StartX && (EndX - StartX) > 200 && whichButton > 0) {
							whichButton--;
							mFlipper.setInAnimation(AnimationUtils.loadAnimation(LessonDescription.this, R.anim.push_right_in));
							mFlipper.setOutAnimation(AnimationUtils.loadAnimation(LessonDescription.this, R.anim.push_right_out));
							mFlipper.startFlipping();
							SetButtonBackGround(whichButton);
							WhichButtonClick(whichButton);
						}
					}
					
					// The event is still dispatched after swipe handling, so child views receive
					// every touch.
					returnValue = super.dispatchTouchEvent(ev);
				}
			}
		}
		return returnValue;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent me) {
		// Records swipe start and end on the lesson part layout; returning true consumes every
		// touch on any view this listener is attached to.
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
		// Runs textWithVideo once after 100 ms.
		TextVideoHandler.postDelayed(textWithVideo, 100);
	}
	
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
		
        // The recorder and player are released and set to null, so the next start creates fresh
        // ones.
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
		// Marks the record progress as belonging to recording, not playing.
		PlayorRecord = true;
        if (start) {
        	startRecording();
        	ButRecordPlay.setBackgroundResource(R.drawable.record_play_grey);
        	ButStartRecord.setBackgroundResource(R.drawable.stop_record);
        	// Starting at 1 puts updateRecord in its counting range; 0 takes its stop branch.
        	progrss=1;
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
	
	private void startPlaying() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				ButRecordPlay.setBackgroundResource(R.drawable.record_play);
				progrss = 0;
	        	progressHorizontal.setProgress(progrss);
	        	// mStartPlaying is toggled so the next press of the play button starts playback
	        	// again.
	        	mStartPlaying = !mStartPlaying ;
	        	try {
	        		// Any exception from refreshing the list, such as a missing adapter, is
	        		// swallowed.
	        		recListAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.i("","");
				}
				
			}
		});
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            PlayDurantion = mPlayer.getDuration();
            mPlayer.start();
        } catch (IOException e) { }
    }

    private void stopPlaying() {
    	try {
    		mPlayer.release();
            mPlayer = null;
            recListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
        
    }

    private void startRecording() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs this order: audio source, then output format, then output file and
        // encoder, all before prepare. The output is 3GPP with AMR narrowband audio.
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mRecorder.prepare();
        } catch (IOException e) { }

        mRecorder.start();
    }

    private void stopRecording() {
    	ButStartRecord.setBackgroundResource(R.drawable.record);
    	progrss=0;
    	progressHorizontal.setProgress(progrss);
    	try {
    		// Any exception from stop or release, such as when no recorder exists, is swallowed.
    		mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
            recListAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
        
    }

    private void updateRecord() {
    	// progrss counts steps 1..100 for a recording; outside that range recording is stopped and
    	// both buttons are re-enabled.
    	if(progrss >0 && progrss <=100){
    		m_redrawHandler.sleep(100);
    		progrss++;
    		// While recording, the play button is disconnected so playback cannot start, but the
    		// record button stays active so recording can be stopped.
    		ButRecordPlay.setOnClickListener(null);
    		ButStartRecord.setOnClickListener(this);
    		try {
    			recListAdapter.progress.setProgress(progrss);
    		} catch (Exception e) {}
    		
    	}else{
    		// Only a run that passed 100 steps flips mStartRecording; a stop from onRecord(false)
    		// arrives here with progrss 0 and leaves it as is.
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
    private void UpdatePlay() {
    	if(progrss >0 && progrss <=100){
    		// Each of the 100 steps waits a hundredth of the clip length; for example a 4000 ms
    		// clip gives 40 ms per step. Clips under 100 ms give 0 by integer division.
    		m_redrawHandler.sleep(PlayDurantion/100);
    		progrss++;
    		// During playback the record button is disconnected so recording cannot start over the
    		// clip.
    		ButRecordPlay.setOnClickListener(this);
    		ButStartRecord.setOnClickListener(null);
    	}else{
    		// Only a run that passed 100 steps flips mStartPlaying.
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
    
    public void PlayAudio(String Audio){
    	try {
    		if(mp.isPlaying()) {
        		mp.stop();
        	}
    		// reset returns the player to the idle state, because setDataSource is only accepted
    		// there, whether the last clip finished, was stopped or failed.
    		mp.reset();
        	System.gc();
        	String PATH_TO_FILE;
        	if (!Audio.equals("true")) {
        		PATH_TO_FILE = Audio + ".mp3"; 
			}else{
				// "true" selects the current sentence's clip, named <LessonOrder>-<position+1>;
				// for example lesson 2, position 0 plays "2-1.mp3". Any other value is taken as a
				// base name and only ".mp3" is appended.
				PATH_TO_FILE = LessonOrder + "-" + (position+1) + ".mp3";
				// Starting the last sentence's clip records lesson progress for part
				// whichButton+1, whether or not the clip then loads.
				if ( position == learningLanguageListSort.size()-1 ){
					int progress = CommonStaticFunction.setProgress(LessonDescription.this, LessonOrder ,whichButton +1);
					progressLesson.setProgress(progress);
					System.out.println("progress :: " + progress);
					progressLesson.setText(progress); 
				}
				
			}
        	
        	try {
        		// The expansion zip is opened on first use and reused for later clips.
        		if ( zrf == null ){
        			zrf = new ZipResourceFile(CommonValues.getZipPath(true));
        		}
        	    AssetFileDescriptor asset = zrf.getAssetFileDescriptor("Audio/"+PATH_TO_FILE);
                
        		// The clip is read in place inside the zip, using the entry's offset and length,
        		// not a separate file.
        		mp.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
    			
    			mp.prepare();
    			mp.start();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		
			// The seek bars are reset and updateProgressBar runs even when loading the clip failed
			// above.
			videoSeekBar.setProgress(0);
			videoSeekBar.setMax(100);
			audioSeekBar.setProgress(0);
			audioSeekBar.setMax(100);
			updateProgressBar();
		} catch (Exception e) {}
    }
    
}
