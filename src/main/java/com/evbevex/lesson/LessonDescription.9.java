package com.evbevex.lesson;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.sellebex.apkExpConstant.CommonValues;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.help.LessonDetailHelp;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener,
		SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, View.OnClickListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
		SurfaceHolder.Callback, View.OnTouchListener
{
	private TextView txtLearning1 = null,txtNative1=null;
	private EditText edtWriteIt=null;
	private MediaPlayer mp=null;
	public SharedPreferences playSounfPref;
	private Button ButAudioPlay=null;
	private RelativeLayout LayLessonPart=null,LayBubbles=null;
	private ScrollView scrollViewBubble=null;
	private Button butRightWrong=null;
	private Button BottomBut3=null;
	private TextView BottomTxt3=null;
	/**
	 * Eight slots match the 2 rows of 4 built in addBubbleList.
	 */
	private Button bubble[]=new Button [8];
	private boolean NowYouWriteIt = false, isTextHighlightOn = false, isHighlightOff = false;
	public int position = 0;
	private int count = 0;
	private int whichButton = 0;
	public MainDatabase myDbHelper=null;
	private Typeface font=null;
	private ArrayList<String> learningLanguageListSort = new ArrayList<String>();
	private ArrayList<String> translatedLanguageListSort = new ArrayList<String>();
	private ArrayList<String> PracticeSolution = new ArrayList<String>();
	private ArrayList<String> SearchDataList=new ArrayList<String>();
	private SoundPool soundPool=null;
	private int explosionIdForCorrect=-1,  explosionIdForInCorrect=-1; 
	private Vibrator vibrator=null;
	private long vibrationTime=500;
	private Animation hyperspaceJumpAnimation=null;
	/**
	 * count indexes this array, so it must stay below 5.
	 */
	private int[] randomQuestionNo = new int[5];
	private ArrayList<ArrayList<String>> audioSearchData= new ArrayList<ArrayList<String>>();
	private ArrayList<String> audioData= new ArrayList<String>();
	public static boolean fromHelp=false;
	
	/**
	 * In both modes this shows the expected text and the right/wrong icon. With isString it
	 * compares only case- and trim-insensitively and stays on the sentence. Otherwise it strips
	 * the listed characters first, and a match moves to the next sentence 2000 ms later.
	 */
	private void checkWithPanctuation(boolean isString,String learning,String txtWrite)
	{
		// 0 is the value of View.VISIBLE.
		txtLearning1.setVisibility(0);
		txtLearning1.setText(learning);
		butRightWrong.setVisibility(0);
		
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
				 edtWriteIt.startAnimation(hyperspaceJumpAnimation);
				 
			}
		}
		else
		{
			// strip punctuation from both strings before comparing
			try{
				// Both strings must lose exactly the same characters, or a reply could fail on
				// punctuation alone. Keep this list and the txtWrite list in step.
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
			
			// After stripping, "Hello, world!" and " hello world" match, because case and outer
			// spaces are ignored.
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
	    	        	 // Advances only while a next sentence exists. On the last sentence
	    	        	 // nothing changes, and position+1 must also be a valid index into
	    	        	 // translatedLanguageListSort.
	    	        	 if(position<learningLanguageListSort.size()-1)
	  					 {
	  						 position++;
	  						 PlayAudio("true");
	  						 ButAudioPlay.setBackgroundResource(R.drawable.video_pause);
	  						 txtLearning1.setText(learningLanguageListSort.get(position));
	  						 txtNative1.setText(translatedLanguageListSort.get(position));
	  						 
	  						 edtWriteIt.setText("");
	  						 edtWriteIt.setTextColor(Color.parseColor("#555555"));
	  						 // In write mode the answer is hidden again for the new sentence.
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
				edtWriteIt.startAnimation(hyperspaceJumpAnimation);
			}
			
		}
		
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		
		 playSounfPref=getSharedPreferences("playSounfPref", 1);
		 setSoundListeners();
		
		// When fromHelp is set, this resume keeps the current view and clears the flag, so only
		// one resume is skipped.
		if(!fromHelp)
		{
			// The player is created once and reused. All its callbacks go to this activity.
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
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		
		// onRestart is always followed by onResume, so the view is built here whether or not
		// fromHelp is set.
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
	private void clearList()
	{
		isTextHighlightOn = false;
		
		// Screen classes "a"/"b"/"c" give 60/100/140. An unset preference counts as "b", and any
		// other value leaves the height as it is.
		if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
			LayLessonPart.getLayoutParams().height=60;
		else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
			LayLessonPart.getLayoutParams().height=100;
			else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
				LayLessonPart.getLayoutParams().height=140;
		
		
		butRightWrong.setVisibility(View.INVISIBLE);
		System.gc();
		
	}
	private void playWrongRight(boolean isCorrect)
	{
		// Sound is on when the preference is missing. Vibration happens whatever the sound
		// setting.
		boolean isSound = playSounfPref.getBoolean("isSoundEnable", true);
		if(isCorrect) {
			if(isSound){
			// Priority 0 for a right answer and 1 for a wrong one. Loop 0 plays once at normal
			// rate.
			soundPool.play(explosionIdForCorrect, 1, 1, 0, 0, 1); }
			vibrator.vibrate(vibrationTime);
		} else { 
			System.gc();
			if(isSound){
			soundPool.play(explosionIdForInCorrect, 1, 1, 1, 0, 1); }
			vibrator.vibrate(vibrationTime);
		}
	}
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
	            	   
	            	   // Fewer than three characters never start a search.
	            	   if(edtText.getText().toString().length()<3)
						 showAlert("Try Again!", "Please write minimum three character to search.");
					else
					{
					
						// The temp lists are filled on the worker thread and read in
						// onPostExecute, on the UI thread, after the task finishes.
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
								// An empty result shows a message and leaves the list's previous
								// adapter in place.
								if (translatedLanguageListTemp.size() == 0)
									showAlert(CommonStrings.localizedList.get(87),	CommonStrings.localizedList.get(88));
								else
									{
										searchList.setAdapter(new GetTheMeaningAdapter(LessonDescription.this, learningLanguageListTemp, translatedLanguageListTemp, audioData,true));
										
									}
								   
							}

							@Override
							protected Void doInBackground(Void... params) {
								learningLanguageListTemp.clear();
								translatedLanguageListTemp.clear();
							
								
								// The database is opened and closed inside the worker thread for
								// each search.
								myDbHelper.openDB();	
								try{	
									audioSearchData=myDbHelper.getSearchData(edtText.getText().toString());
								}catch (Exception e) {
									e.printStackTrace();
								}
								// Index 0 holds the audio list and index 1 holds the text list.
								audioData=audioSearchData.get(0);
								SearchDataList=audioSearchData.get(1);
								
								
								// results alternate: learning language, then translation
								for (int i = 0; i < SearchDataList.size(); i++) {
	
									// Text entries alternate learning, translation. [a, A, b, B]
									// gives [a, b] and [A, B]. With an odd count the learning list
									// ends one longer.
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
	            	  
	            	   // Search, done and enter are reported as handled even when rejected. Any
	            	   // other action returns false and keeps its default handling.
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
		
		WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
		// y is an offset from the dialog's gravity position. -180 moves the dialog 180 px up.
		WMLP.y = -180;
		dialog.getWindow().setAttributes(WMLP);
		dialog.show();

	}
	/**
	 * Toggles isHighlightOff. Both branches set isTextHighlightOn and hide BottomBut3, and they
	 * differ only in label and colour.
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
	private int bubbleScrollMax;
	private int bubbleScrollPos = 0;
	private Timer bubbleScrollTimer = null;
	
	private TimerTask bubbleScrollScheduler;
	private LinearLayout LayLinearBubble=null;
	
	private void addBubbleList() {
		LayLinearBubble.removeAllViews();
		
		for (int i = 0; i < 2; i++) {
			LinearLayout item = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.bubble_item, null);
			for (int ii = 0; ii < 4; ii++) {
				// Ids "bubble1".."bubble4" and drawables "bubble1_1".."bubble4_1" are looked up by
				// name, so the layout and resources must keep those names.
				int resId = getResources().getIdentifier("bubble" + (ii + 1),
						"id", CommonValues.pkgName);
				bubble[i * 4 + ii] = (Button) item.findViewById(resId);
				// Ids 0..7 equal the index into bubble[], so a click handler can map a view id
				// back to its bubble.
				bubble[i * 4 + ii].setId(i * 4 + ii);
				int resId1 = getResources().getIdentifier("bubble" + (ii + 1) + "_1",
						"drawable", CommonValues.pkgName);

				bubble[i * 4 + ii].setBackgroundResource(resId1);
				bubble[i * 4 + ii].setTypeface(font);
				bubble[i * 4 + ii].setOnClickListener(this);
				bubble[i * 4 + ii].setTextColor(Color.WHITE);
				bubble[i * 4 + ii].setVisibility(View.VISIBLE);
				// The index ignores the row, so both rows show the same four entries. For question
				// number 3 and ii = 2 it reads 3*8+2*2 = 28. PracticeSolution needs at least
				// randomQuestionNo[count]*8+7 entries, and count must stay within 0..4.
				bubble[i * 4 + ii].setText(PracticeSolution.get(randomQuestionNo[count]*8+ii*2));
			}
			
			LayLinearBubble.addView(item);
		}

		ViewTreeObserver vto = LayLinearBubble.getViewTreeObserver();
		// Heights are only known after layout. The listener removes itself, so it fires once per
		// addBubbleList call.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override 
			public void onGlobalLayout() {
				LayLinearBubble.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
				
					scrollViewBubble.fullScroll(View.FOCUS_UP);
					// Content height minus visible height. For 800 and 300 the scroll can travel
					// 500 px before wrapping.
					bubbleScrollMax = LayLinearBubble.getMeasuredHeight()
						- LayBubbles.getHeight();
					
					
					startAutoScrolling();
				
				

			}
		});
	}
	
	
	public void moveScrollView() {
		
		// The int cast truncates, so screen "a" moves 1 px per tick and "b"/"c" move 2 px. Any
		// other screen value leaves bubbleScrollPos unchanged.
		if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 1.5);
		else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 2.0);
		else if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
			bubbleScrollPos = (int) (scrollViewBubble.getScrollY() + 2.0);
		
		
		// Past the end, the view jumps to the bottom and then smooth-scrolls back to 0, which
		// restarts the cycle.
		if (bubbleScrollPos > bubbleScrollMax) {
			bubbleScrollPos = 0;
			scrollViewBubble.fullScroll(View.FOCUS_DOWN);
		}
		scrollViewBubble.smoothScrollTo(0, bubbleScrollPos);
	}
	
	/**
	 * Only one timer runs at a time, so repeated calls do nothing until stopAutoScrolling clears
	 * it. Ticks run every 20 ms with no initial delay, about 100 px/s at 2 px per tick.
	 */
	public void startAutoScrolling() {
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
					// Timer tasks run on the timer thread, so the scroll is posted to the UI
					// thread, where views may be touched.
					runOnUiThread(Timer_Tick);
				}
			};
			
				 bubbleScrollTimer.schedule(bubbleScrollScheduler, 0, 20);
			 
		}
	}
	
	public void stopAutoScrolling() {

		if (bubbleScrollTimer != null) {
			bubbleScrollTimer.cancel();
			// Clearing the field lets the next startAutoScrolling create a new timer.
			bubbleScrollTimer = null;

		}

	}
	
	public void callHelp()
	{
		// The help screen starts 100 ms later from a separate thread and receives whichButton.
		// Failures are only logged.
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
	
}
