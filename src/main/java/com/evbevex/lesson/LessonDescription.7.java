package com.evbevex.lesson;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.TorveRia.CommonStrings;
import com.TorveRia.TraceActivity;
import com.TorveRia.Utilities;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.sellebex.apkExpConstant.CommonValues;
import com.evbevex.adaptor.BuildVocAdapter;
import com.evbevex.dataBase.MainDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class LessonDescription extends ListActivity implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener, View.OnClickListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback, View.OnTouchListener {

	// //// declaration of ui components//////
	public static RelativeLayout LayButton3 = null;
	private TextView txtLessonPart = null;
	private TextView txtRightListen = null;
	private TextView txtLearning1 = null;
	private TextView txtNative1 = null;
	private EditText edtWriteIt = null;
	private View edtWriteItTemp = null;
	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	private SeekBar videoSeekBar = null;
	private Button butPlayPlay = null;
	private SeekBar audioSeekBar = null;
	private Button ButAudioPrev = null;
	private Button ButAudioNext = null;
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
	private RelativeLayout LayBanner = null;
	private Button BottomBut2 = null;
	private TextView BottomTxt2 = null;
	private ListView buildVocList = null;
	Button play_on_off_NYW;
	Button play_on_off_NYW_bottom;
	Button btn_check;
	RelativeLayout check_layout;
	TextView txt_check;
	InputMethodManager inputManager;

	// ////////////////////////////////////////////////////////////////////////////

	// ///// declaration of variables/////
	private boolean NowYouSayIt = false;
	private boolean IsLearningVisible = false;
	private boolean IsNativeVisible = false;
	private boolean NowYouWriteIt = false;
	public int position = 0;
	private int count = 0;
	private ArrayList<Integer> countForRepeating = null;
	private int whichText = 0;
	private int videoWidth = 0;
	private int videoHeight = 0;
	private int whichButton = 0;
	private int LessonOrder = 1;
	private int LessonSeqNo = 1;
	private int RightAnsCount = 0;
	private int TotalSentence = 0;

	private Utilities utils = null;
	private Handler TextVideoHandler = null;
	private Handler VideoHandler = null;
	public MainDatabase myDbHelper = null;

	// All list
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort = new ArrayList<String>();
	private ArrayList<String> TimeList = new ArrayList<String>();
	public ArrayList<String> TotalLinks = new ArrayList<String>();
	private ArrayList<String> PracticeQuestion = new ArrayList<String>();
	private ArrayList<String> PracticeSolution = new ArrayList<String>();
	private BuildVocAdapter buildVocAdapter = null;
	// expansion file holding the lesson videos
	ZipResourceFile zrf;

	private int randomQuestionNo[] = new int[5];

	public boolean isvideoplaying = false;  // to check if any video is playing or not

	/**
	 * Shows the write-it section of the lesson
	 */
	private void ButtonClickFive() {
		setSoundImage("5");
		check_layout.setVisibility(View.VISIBLE);
		play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
		play_on_off_NYW.setVisibility(View.GONE);

		// The shared help preferences may not be loaded yet, so they are opened here before first
		// use.
		if(HHLaunchScreen.helpPref == null)
		{
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", 0);
		}
		// Each section's help is shown only the first time it opens. The section's digit is
		// appended to the "screens" preference, and the help stays suppressed once that digit is
		// present.
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("5"))
		{
			SharedPreferences.Editor pes = HHLaunchScreen.helpPref.edit();
			pes.putString("screens", HHLaunchScreen.helpPref.getString("screens", "") + "5");
			pes.commit();
			callHelp();
		}
		// Stop the seek bar and subtitle callbacks so they no longer update the video views that
		// this section hides.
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
		// The bottom bar is one fifth of the video height. For example, a video height of 400
		// gives 80.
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
		// This needs at least one sentence for the lesson. An empty list throws here.
		txtLearning1.setText(learningLanguageListSort.get(position));
		txt_check.setText(CommonStrings.localizedList.get(28));
		edtWriteIt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_check.setTextColor(Color.parseColor("#666666"));
				// Swap between the two play buttons depending on whether the soft keyboard is
				// reported as active.
				if(inputManager.isActive()){ // soft keyboard is open
					play_on_off_NYW_bottom.setVisibility(View.GONE);
					play_on_off_NYW.setVisibility(View.VISIBLE);
				}else{
					play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
					play_on_off_NYW.setVisibility(View.GONE);

				}

			}
		});
		btn_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_check.setTextColor(Color.parseColor("#234561"));
				checkWithPanctuation(false, learningLanguageListSort.get(position), edtWriteIt.getText().toString());
			}
		});

		RelativeLayout.LayoutParams lp_check = (RelativeLayout.LayoutParams) check_layout.getLayoutParams();
		RelativeLayout.LayoutParams lp_correctText = (RelativeLayout.LayoutParams) txtLearning1.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) LayWriteIt.getLayoutParams();
		// The stored screen class is "a", "b" or "c", defaulting to "b". Any other value leaves
		// the current layout params unchanged. Margins and heights are in pixels.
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
		setSoundImage("6");

		if(HHLaunchScreen.helpPref == null)
		{
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", 0);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("6"))
		{
			SharedPreferences.Editor pes = HHLaunchScreen.helpPref.edit();
			pes.putString("screens", HHLaunchScreen.helpPref.getString("screens", "") + "6");
			pes.commit();
			callHelp();
		}
		// Five fixed slots, one for each entry of randomQuestionNo.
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

		// Questions come in pairs, and the odd entry holds a 1-based number that is stored
		// 0-based. For example, "3" becomes 2. This needs at least 10 entries, each odd one
		// numeric.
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
		setSoundImage("7");
		if(HHLaunchScreen.helpPref == null)
		{
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", 0);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("7"))
		{
			SharedPreferences.Editor pes = HHLaunchScreen.helpPref.edit();
			pes.putString("screens", HHLaunchScreen.helpPref.getString("screens", "") + "7");
			pes.commit();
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
		// Decode the banner scaled down. A sample size of 4 keeps a quarter of the width and
		// height. An unrecognized screen class leaves the default of 1, which decodes at full
		// size.
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")) {
			options.inSampleSize = 4;
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b")) {
			options.inSampleSize = 2;
		} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c")) {
			options.inSampleSize = 3;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
		LayBanner.setBackgroundDrawable(bd);
		// The banner takes half the video height.
		LayBanner.getLayoutParams().height = videoHeight/2;
		// The score is shown as right answers in green over total sentences in white, starting at
		// 0.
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
		
		setSoundImage("");
		if(HHLaunchScreen.helpPref == null)
		{
			HHLaunchScreen.helpPref = getApplicationContext().getSharedPreferences("HelpPref", 0);
		}
		if(!HHLaunchScreen.helpPref.getString("screens", "").contains("8"))
		{
			SharedPreferences.Editor pes = HHLaunchScreen.helpPref.edit();
			pes.putString("screens", HHLaunchScreen.helpPref.getString("screens", "") + "8");
			pes.commit();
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
		
		// TotalLinks is rebuilt each time this section opens.
		TotalLinks.clear();
		htmlVocList.clear();
		int listSize = arrBYV.size();
		for(int i = 0; i < listSize; i++){
			String links = arrBYV.get(i);
			// "NODATA" entries are dropped. Entries containing "WL " go to TotalLinks instead of
			// the visible list.
			if(!links.equalsIgnoreCase("NODATA")){
				if(links.contains("WL ")){
					TotalLinks.add(links);
				}else{
					// Both spacings of the anchor markup are handled. The link target and link
					// text end up back to back between "@" markers. For example,
					// linkClicked('textclick:::cat')">cat</a> becomes "@catcat@".
					links = links.replace("<a href=\"#\"  onClick=\"javascript: linkClicked('textclick:::","@");
					links = links.replace("<a href=\"#\" onClick=\"javascript: linkClicked('textclick:::", "@");
					links = links.replace("')\">", "");
					links = links.replace("</a>", "@");
					htmlVocList.add(links);
				}
			}
		}
		// Drop entries left empty after the markup stripping.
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

		// prepare() blocks, so the video is prepared off the UI thread. When startVideo is false
		// the thread is never started, and only the seek bars are reset.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					mp.reset();
					try {

						// The expansion zip is opened once and reused for later lessons.
						if (zrf == null)
							zrf = new ZipResourceFile(CommonValues.getZipPath(true));
						// The entry name follows the lesson order. For example, LessonOrder 3
						// reads "Video/lesson3.mp4".
						AssetFileDescriptor asset = zrf.getAssetFileDescriptor(
								"Video/lesson" + LessonOrder + ".mp4");
						TraceActivity.writeActivity("path to video " + asset.getDeclaredLength());
						// The video is read in place inside the zip through its offset and length.
						// This only works for entries stored uncompressed.
						mp.setDataSource(
								asset.getFileDescriptor(),
								asset.getStartOffset(),
								asset.getLength());
						mp.setDisplay(surfaceHolder);
						mp.prepare();
						// The play button is shown through a handler because views belong to the
						// UI thread.
						showPlayButton.sendEmptyMessage(0);
					} catch (Exception e) {
						surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(videoWidth,
								videoHeight));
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
		isvideoplaying = false;
	}



	public void playVideoFullScreen(final boolean startVideo){
		Intent intent = new Intent(this, FullScreen.class);
		intent.putExtra("width",videoWidth);
		intent.putExtra("height",videoHeight);
		intent.putExtra("lessonOrder", LessonOrder);
		startActivity(intent);
		// This activity is closed so that the full-screen player replaces it. Width, height and
		// lesson order are passed so the player can rebuild the lesson.
		finish();
	}

	/**
	 * Update timer on seekbar
	 */
	public void updateProgressBar() {
		// The progress task runs again after 100 ms.
		VideoHandler.postDelayed(mUpdateTimeTask, 100);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Updates are paused while the user drags so they don't move the thumb under the finger.
		VideoHandler.removeCallbacks(mUpdateTimeTask);
		TextVideoHandler.removeCallbacks(textWithVideo);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		VideoHandler.removeCallbacks(mUpdateTimeTask);

		// update timer progress abd text view also
		int totalDuration = mp.getDuration();
		// Map the seek bar position to milliseconds. The bars are set to a maximum of 100 in
		// playVideo.
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);
		mp.seekTo(currentPosition);
		// Re-sync the subtitle index to the new playback position before updates resume.
		whichText = getTextPosition(currentPosition);

		updateProgressBar();
		updateText();
	}

	// ////////////////////////////////////////////////////////
	private int getTextPosition(int currentPosition) {

		// Returns the index of the last cue that started strictly before the position. With cue
		// times 0, 2000 and 5000, a position of 3000 gives 1, and a position of exactly 2000 gives
		// 0. An empty list gives 0. Every entry must parse as an integer.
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

}
