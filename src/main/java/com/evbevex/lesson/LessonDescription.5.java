package com.evbevex.lesson;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.IntroVedio;
import com.FendaVo.English.Main.R;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.adaptor.RecListAdapter;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.help.LessonDetailHelp;
import com.evbevex.notes.LinedEditText;
import com.evbevex.notes.Notes;
import com.evbevex.setting.Hello_Setting;

import java.io.File;
import java.util.ArrayList;

public class LessonDescription extends ListActivity implements
		MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
		Animation.AnimationListener, View.OnClickListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback, View.OnTouchListener {

	public static RelativeLayout LayButton3 = null;

	private ImageView ButPrevPart = null, ButNextPart = null;
	private TextView txtLearning1 = null, txtNative1 = null;
	private EditText edtWriteIt = null;

	private Button[] SideButton = new Button[8];

	private MediaPlayer mp = null;
	private SurfaceView surfaceView = null;
	private SeekBar videoSeekBar = null;
	private Button butPlayPlay = null, butPlay = null;

	private SeekBar audioSeekBar = null;
	private Button ButAudioPrev = null, ButAudioPlay = null,
			ButAudioNext = null;

	private RelativeLayout LayLessonPart = null, LayLessonVideo = null,
			LayVideoControl = null, LayHowToWrite = null,
			LayGetTheMeaning = null, LayRecord = null, LayWriteIt = null,
			LayListView = null, LayBuildYourVoc = null, LayButton1 = null,
			LayButton2 = null;
	private Button ButListenPlay = null, butRightWrong = null;

	private ScrollView scrollHowToWrite = null;
	private TableLayout tableHowToWrite = null;

	private Button BottomBut1 = null, BottomBut2 = null, BottomBut3 = null;
	private TextView BottomTxt1 = null, BottomTxt2 = null, BottomTxt3 = null;

	private Button ButStartRecord = null, ButRecordPlay = null,
			ButRecordCheck = null;
	private ListView buildVocList = null;

	public String mFileName = null;
	public static boolean mStartPlaying = true;

	private boolean videoView = true, isGetTheMeaning = false,
			NowYouSayIt = false, IsLearningVisible = false,
			mStartRecording = true;
	public boolean PlayorRecord = true;
	private boolean IsNativeVisible = false, NowYouWriteIt = false,
			FlagRecList = false, isTextHighlightOn = false,
			isHighlightOff = false, isVideoReturnText = false;
	public boolean isNowYouSayItPrev;

	public int position = 0;
	private int whichText = 0;
	private int videoWidth = 0, videoHeight = 0;
	private int whichButton = 0, LessonOrder = 1, seekForwardTime = 5000,
			seekBackwardTime = 5000;

	private Handler TextVideoHandler = null, VideoHandler = null;
	public MainDatabase myDbHelper = null;

	private Typeface font = null;
	private ArrayList<String> learningLanguageList = new ArrayList<String>();
	private ArrayList<String> translatedLanguageList = new ArrayList<String>();
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort = new ArrayList<String>();
	private ArrayList<Integer> RecLists = new ArrayList<Integer>();

	private RecListAdapter recListAdapter = null;
	private TextView textViewArray[] = null;

	int LessonId = 0;

	AnimParams animParams = new AnimParams();
	public static boolean moveToNextLesson = false;
	public static int moveToNextLessonNumber = 0;
 
	ImageView restore_btn, ACTFLLogo;
	LinearLayout lessons, search, notes, help, contactus, settings;
	RelativeLayout sliderLayout;
	Animation anim;
	RelativeLayout AllLessons_Layout;
	Dialog dialog;
	Button play_on_off_NYL, play_on_off_NYR, play_on_off_NYW,
			play_on_off_NYW_bottom;
	TextView txt_check;
	
	public boolean videoScreen1 = true, videoScreen2 = true, initializeRecordingPosition = true;
	public boolean isvideoplaying = false, isplayplay = false,
			isplaypause = false, isNowYouSayItNext = false;
	private ArrayList<String> audioData = new ArrayList<String>();

	@Override
	public void onClick(View v) {
		
		// Menu items pause playback before acting. mp must already exist here, because isPlaying()
		// is called on it directly.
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
			if (CommonStrings.menuOut) {
				// The menu is slid left by a fraction of its measured width that depends on the
				// stored screen class (default "b"). For a width of 1000: "a" gives 670, "b" gives
				// 673 and "c" gives 590. Any other value leaves left at 0, so the menu does not
				// move.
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
				// setFillAfter keeps the menu at its shifted position after the 500 ms animation.
				// Without it the menu would snap back.
				TranslateAnimation anim = new TranslateAnimation(0, -left, 0,
						0);
				animParams.init(0, 0, menuWidth, menuHeight);
				anim.setDuration(500);
				anim.setAnimationListener(LessonDescription.this);
				anim.setFillAfter(true);
				AllLessons_Layout.startAnimation(anim);

				// The help screen opens from a background thread after a 100 ms pause, while the
				// slide is still running. Any exception there is only logged, so a failed start
				// leaves the user on this screen with no message.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(100);
		 

							System.out.println("help:>>" + whichButton);
							Intent intentHelp = new Intent(LessonDescription.this,
									LessonDetailHelp.class);
							intentHelp.putExtra("WhichClass", "LessonDetail");
							// The help screen gets the current part index so it can show help for
							// that part.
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
			// In "now you say it" mode, prev and next step through phrases instead of seeking. The
			// two sorted lists are indexed together, so they must have the same length.
			if (NowYouSayIt) {
				isNowYouSayItPrev=true;
					// At the first phrase (position 0) only isNowYouSayItPrev changes. No audio
					// plays and the texts stay as they are.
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
						// In write mode the learning text stays hidden so the user cannot copy the
						// answer.
						if(NowYouWriteIt) {
							txtLearning1.setVisibility(View.INVISIBLE);
					}
				}
	
			} else {
				// This overwrites the 5000 ms default, so backward seeks are always 7 s. At 12000
				// ms the player seeks to 5000. At 5000 ms it clamps to 0.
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

				// After a seek, the highlighted line is recomputed from the new play position so
				// the text stays in step with playback.
				whichText = LessonDescription.this.getTextPosition(mp
						.getCurrentPosition());
			}
			break;

		case R.id.ButAudioPlay:
			if (mp.isPlaying()) {
				mp.pause();
				butPlay.setBackgroundResource(R.drawable.video_play);
				ButAudioPlay.setBackgroundResource(R.drawable.video_play);
				VideoHandler.removeCallbacks(mUpdateTimeTask);
				TextVideoHandler.removeCallbacks(textWithVideo);
			} else {
				// In "say it" mode, play replays the current phrase through PlayAudio instead of
				// resuming mp.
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
			if (NowYouSayIt) {
				isNowYouSayItNext =true;
					// Stops at the last phrase. With 10 phrases, position never goes past 9.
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

				whichText = LessonDescription.this.getTextPosition(mp
						.getCurrentPosition());
			}
			break;

		case R.id.ButVideoPlayPlay:
			// Part 0 plays only in full screen. Other parts play inline with the control bar
			// shown.
			if (whichButton == 0) {
				playVideoFullScreen(true);
			} else {
				if (mp != null) {
					isplayplay = true;
					surfaceView.setBackgroundDrawable(null);
					mp.start();
					butPlayPlay.setVisibility(View.INVISIBLE);
					LayVideoControl.setVisibility(View.VISIBLE);
					butPlay.setBackgroundResource(R.drawable.video_pause);
					updateProgressBar();
					updateText();
					// whichText is resynced after start so the highlighting begins on the right
					// line.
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

		case R.id.But_Video_Done:
			// The player rewinds and pauses only if it is playing. A paused player keeps its
			// position.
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

				// Part 0 restores the surface to its stored size and shows the lesson's info image
				// from external storage. If the file cannot be decoded, the background is set to
				// null.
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
			// Prev on the first part (index 0) closes the activity instead of wrapping around.
			if (whichButton > 0) {
				whichButton--;
				SetButtonBackGround(whichButton);
				WhichButtonClick(whichButton);
			} else {
				LessonDescription.this.finish();
			}
			break;

		case R.id.ButNextPart:
			// Next moves through the 8 side buttons, indexes 0 to 7. Past the last one, the lesson
			// ends.
			if (whichButton < SideButton.length - 1) {
				whichButton++;
				SetButtonBackGround(whichButton);
				WhichButtonClick(whichButton);
			}else{
                //show the intro video
				CommonStrings.menuOut = true;
				SharedPreferences introvideo2Pref = LessonDescription.this
						.getSharedPreferences("INTROVIDEO2", 0);
				
				// While the stored intro flag is "intro1.mp4" (case-insensitive), the second intro
				// video plays instead of moving on.
				if (introvideo2Pref.getString("FlagVideo", "")
						.equalsIgnoreCase("intro1.mp4") == true) {
					Intent intent11 = new Intent(LessonDescription.this
							.getApplicationContext(), IntroVedio.class);
					intent11.putExtra("VideoName", "intro2.mp4");
					intent11.putExtra("isplayVideo", "playing");
					startActivity(intent11);
				}else{
				// The next lesson is offered only if "lesson_<n+1>" was bought or the full course
				// is owned. From lesson 3 the check is "lesson_4". Otherwise the lesson list opens
				// with moveToNextLesson false.
				int newLessonNumber = LessonOrder+1;
				if(!(Hello_Lesson.purchasedLesson.contains("lesson_"+newLessonNumber)) && !(CommonStrings.hasCompleteCourse)){
					moveToNextLesson = false;
					Intent i=new Intent(LessonDescription.this,Hello_Lesson.class);
					startActivity(i);
					finish();
				}else{
					// LessonOrder is advanced before it is copied into the static
					// moveToNextLessonNumber.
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

		case R.id.edtWriteIt:
			// Focusing the answer box collapses the lesson part area to zero height, leaving room
			// for typing.
			LayLessonPart.getLayoutParams().height = 0;
			butRightWrong.setVisibility(View.INVISIBLE);
			edtWriteIt.setTextColor(Color.parseColor("#555555"));
			play_on_off_NYW.setVisibility(View.VISIBLE);
			play_on_off_NYW_bottom.setVisibility(View.GONE);
			break;

		case R.id.txt_check:
			checkWithPanctuation(false,
					learningLanguageListSort.get(position), edtWriteIt
							.getText().toString());
			break;

		case R.id.ButRecordCheck:
			PlayAudio("true");
			ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
			break;
		case R.id.BottomBut2:
		case R.id.LayButton2:
			// Each video part keeps its own video/text toggle: videoScreen1 for part 1 and
			// videoScreen2 for part 2.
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

			// In write mode this button only hides the soft keyboard.
			if (NowYouWriteIt) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edtWriteIt.getWindowToken(), 0);
			} else {
				// Part 3 toggles the translation. Any other part switches between the video and
				// the text view.
				if (whichButton == 3) {
					if (IsNativeVisible) {
						IsNativeVisible = false;
						BottomTxt2.setTextColor(Color.parseColor("#666666"));
						txtNative1.setVisibility(View.INVISIBLE);
					} else {

						// If the recordings list is open, it is closed first by rebuilding part 3,
						// so the translation shows over the phrase view.
						if (FlagRecList) {
							FlagRecList = false;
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

						// The meaning part shows a list of phrase/translation pairs. Other parts
						// show a table of the learning text.
						if (isGetTheMeaning) {
							scrollHowToWrite.setVisibility(View.INVISIBLE);
							getListView().setVisibility(View.VISIBLE);

							// The play icon shows pause only if something was already playing. The
							// isplaypause check must come after this, because it overrides the
							// icon back to play.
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

							isTextHighlightOn = true;
							isHighlightOff = false;

							// Rows are cleared before the rebuild. Without this, each toggle would
							// append a second copy of the text.
							tableHowToWrite.removeAllViews();
							getListView().setVisibility(View.INVISIBLE);
							scrollHowToWrite.setVisibility(View.VISIBLE);
							// textViewArray[i] matches learningLanguageList[i], one row per line.
							// A row of height 1 separates the lines.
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
								// Text size and padding follow the stored screen class. An unknown
								// class keeps the default size and padding.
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

						// Returning to video re-enters part 2 if the meaning text was shown,
						// otherwise part 1. isVideoReturnText marks that playback resumes from
						// text.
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

		case R.id.LayButton3:
		case R.id.BottomBut3:
			if (whichButton == 1) {
				highLightTextOnOff();
			} else {
				if (whichButton == 3) {

					// A second tap while the recordings list is open closes it.
					// initializeRecordingPosition is cleared first.
					if (FlagRecList) {
						initializeRecordingPosition = false;
						FlagRecList = false;
						SetButtonBackGround(3);
						ButtonClickFour();
					} else {

						// The recordings folder for this lesson must exist, because list() returns
						// null otherwise. Each file name must start with a number before its first
						// dot: "3.3gp" becomes phrase 3.
						String[] recfiles = new File(
								CommonStrings.RecordingPath + LessonOrder)
								.list();

						RecLists.clear();
						if (recfiles.length != 0) {
							// Names are added in reverse of the order list() returns, and that
							// order is not guaranteed.
							for (int i = recfiles.length - 1; i >= 0; i--) {
								RecLists
										.add(Integer.parseInt(recfiles[i]
												.split("\\.")[0]));
							}

							IsNativeVisible = false;
							IsLearningVisible = false;
							FlagRecList = true;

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
							// An empty folder shows an alert and leaves the list closed.
							showAlert("No Recording", CommonStrings.localizedList
									.get(107));
						}
					}

				} else {
					// The first tap shows both the learning and the native text. The next tap
					// hides only the native text.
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

				// Opening the learning text closes the recordings list first.
				if (FlagRecList) {
					FlagRecList = false;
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

		case R.id.ButStartRecord:

			// The recording for phrase index p is stored as "<p+1>.3gp" in the lesson's folder.
			// Index 0 gives "1.3gp". It is the same file that playback and the recordings list
			// read.
			mFileName = CommonStrings.RecordingPath + LessonOrder + "/" + (position+1)+ ".3gp";
		        PlayorRecord = true;
				onRecord(mStartRecording);
				// One button both starts and stops recording. The flag flips after each call, so
				// the next tap does the opposite.
				mStartRecording = !mStartRecording;
			
			break;

		case R.id.ButRecordPlay:
			mFileName = CommonStrings.RecordingPath + LessonOrder + "/" + (position+1)+ ".3gp";
				PlayorRecord = false;
				onPlay(mStartPlaying);
				// Playback toggles the same way, through a static flag shared by all instances.
				mStartPlaying = !mStartPlaying;
			break;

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
			
			// Parts 4 and 5 start with the player rewound and paused, and both seek bars reset to
			// 0 of 100. An IllegalStateException from the player is caught so the part still
			// opens.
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
			
		case R.id.lessons:
			// Menu actions run only while the menu is out. Clearing menuOut first stops a second
			// tap from acting again.
			if (CommonStrings.menuOut) {
				CommonStrings.menuOut = false;
				sliderLayout.findViewById(R.id.lessons).setOnClickListener(
						new ClickListener());
			
					Intent i=new Intent(LessonDescription.this,Hello_Lesson.class);
					startActivity(i);
					finish();
			
			}
		break;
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
			// Search leaves menuOut true after showing its data.
			showSearchData();
			CommonStrings.menuOut = true;
		}
	
	
	break;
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

			// Closing saves the note only if it is non-blank after trimming. Blank notes are
			// dropped.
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

					// Before opening the notes screen, playback is stopped and rewound so it does
					// not keep running behind it.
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
					// FLAG_ACTIVITY_CLEAR_TOP reuses an existing notes screen in the task instead
					// of stacking another one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					dialog.dismiss();

				}

			});

			dialog.show();
		}
		break;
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

			// Contact slides the menu back, then opens mail. menuOut stays true.
			CommonStaticFunction.Send_Mail(LessonDescription.this);
			CommonStrings.menuOut = true;
		}
		break;
		case R.id.settings:
		if (CommonStrings.menuOut) {
			CommonStrings.menuOut = false;
		
				Intent intent_settings = new Intent(LessonDescription.this,
						Hello_Setting.class);
				startActivity(intent_settings);
			
		}
		break;
	case R.id.restore_btn:
		if (CommonStrings.menuOut) {
			CommonStrings.menuOut = false;
			sliderLayout.findViewById(R.id.restore_btn)
					.setOnClickListener(new ClickListener());

			// Restore restarts this activity and finishes the current instance.
			Intent i = new Intent(LessonDescription.this,
					LessonDescription.class);
			startActivity(i);
			finish();
		}
		break;
	case R.id.ACTFLLogo:
		if (CommonStrings.menuOut) {
			CommonStrings.menuOut = false;
			// The logo opens the organisation's site in a browser.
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

}
