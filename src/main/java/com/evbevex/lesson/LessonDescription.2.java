package com.evbevex.lesson;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.TorveRia.CommonStrings;
import com.TorveRia.Utilities;
import com.FendaVo.CustomView.AutoResizeTextView;
import com.FendaVo.CustomView.MultiDirectionSlidingDrawer;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import java.util.TimerTask;

/**
 * Lesson screen that plays media, animates text and bubbles between lesson parts, and reacts to
 * drawer, seek bar and text input events; one object serves as the listener for all of these.
 */
public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener,SeekBar.OnSeekBarChangeListener, Animation.AnimationListener, View.OnClickListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, View.OnTouchListener{
    private MultiDirectionSlidingDrawer mDrawer					= null;
	private AutoResizeTextView txtReadQuestion					= null;
	private AutoResizeTextView txtReadAnswer					= null;
	private EditText edtWriteIt									= null;
	private MediaPlayer mp 										= null;
	private Button butPlay  									= null;
	private Button ButAudioPrev  								= null;
	private Button ButAudioPlay  								= null;
	private RelativeLayout LayLessonPart 						= null;
	private RelativeLayout LayGetTheMeaning 					= null;
	private RelativeLayout LayWriteIt							= null;
	private Button butRightWrong 								= null;
	/**
	 * Both bubble animation listeners loop over all eight slots, so every element must be assigned
	 * before either animation ends.
	 */
	private Button[] bubble										= new Button[8];
	private SeekBar progressHorizontal 							= null;
	/**
	 * Seek bar drags move the player only while this is false.
	 */
	public boolean PlayorRecord 								= true;
	private boolean isVideoReturnText = false;
	public  static int fromFullScreenLessonOrder;
	public static boolean fromFullScreenVideoClass = false;

	private int progrss 									= 0;
	private int videoWidth 									= 0;
	private int videoHeight 								= 0;
	private int whichButton 								= 0;
	private int LessonOrder 								= 1;
	/**
	 * Starts at -1, which no measured height can equal, so the first layout pass with whichButton
	 * 4 always requests a layout and records the height.
	 */
	private int tempHeight 									= -1;
	private Utilities utils 								= null;
	private Handler TextVideoHandler     					= null;
	private Handler VideoHandler     						= null;
	private MediaPlayer mPlayer 							= null;
	private Typeface font									= null;
	private Animation bubbleTop								= null;
	private Animation bubbleBottom							= null;
	private Animation brickBottom							= null;
	private Animation animInvisible								= null;
	private Animation animVisible                                                           = null;
	private Animation animNoEffect                                                          = null;
	
	public  boolean autoCloseDrawer 						= false;
	Animation anim;
	TimerTask closetask;
	TimerTask opentask;
	TimerTask playvideofullscreentsak;
	TextView txt_check;
	Button play_on_off_NYR,play_on_off_NYW,play_on_off_NYW_bottom,play_on_off_NYL;
    public SharedPreferences playSounfPref;
    RelativeLayout topbar_aboutus,relativeLayout1_ref,LayAudioControl;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lesson_description);
        play_on_off_NYL=(Button)findViewById(R.id.play_on_off_NYL);
        play_on_off_NYR=(Button)findViewById(R.id.play_on_off_NYR);
		play_on_off_NYW=(Button)findViewById(R.id.play_on_off_NYW);
		play_on_off_NYW_bottom=(Button)findViewById(R.id.play_on_off_NYW_bottom);
        playSounfPref = getSharedPreferences("playSounfPref", 1);
		setSoundListeners();
        whichButton = 0;
    	
        CommonStrings.menuOut	= false;
		Bundle extras 			= getIntent().getExtras();
		if (extras != null) {
			// A missing LessonId falls back to lesson 1; extras can still be overridden below by a
			// return from full-screen video.
			LessonOrder = extras.getInt("LessonId", 1);

		}
			
		 isVideoReturnText 			= false;
	     videoWidth 						= ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	     // Integer division, e.g. a 480 x 800 display gives a video area of 480 x 266.
	     videoHeight					= ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight()/3;
		 font							= Typeface.createFromAsset(getAssets(), "Franklin Gothic Medium.ttf");
		 // Must run before the listener setup below, which dereferences progressHorizontal,
		 // edtWriteIt, mDrawer and LayGetTheMeaning.
		 intializeView();
		 setText();
		 ButAudioPrev.setBackgroundResource(R.drawable.audio_previous_grey);
		 // The static flag is consumed once and reset, so a later normal launch does not reuse the
		 // stored lesson order; this path wins over both LessonId and the notes extras.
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
	     
	     String test = Environment.getExternalStorageDirectory().getAbsolutePath();
	     System.out.println("sd card is "+test);
	     // A zero-distance translation, so it only acts as a timer: 500 ms offset plus 500 ms
	     // duration, with its listener doing the visible work.
	     bubbleTop = new TranslateAnimation(0, 0, 0, 0);
		 bubbleTop.setDuration(500);
		 bubbleTop.setInterpolator(new AccelerateDecelerateInterpolator());
		 
		 bubbleTop.setRepeatCount(0);
		 bubbleTop.setStartOffset(500);
		 animNoEffect = AnimationUtils.loadAnimation(this, R.anim.translate_no_effect);
		 // Drops the bubbles 550 px over 800 ms after a 1000 ms delay.
		 bubbleBottom = new TranslateAnimation(0, 0, 0, 550);
		 bubbleBottom.setDuration(800);
		 bubbleBottom.setInterpolator(new LinearInterpolator());
		 bubbleBottom.setRepeatCount(0);
		 bubbleBottom.setStartOffset(1000);	
		 // Drop distance grows with the stored screen class, a to d, with b and 650 px when
		 // nothing is stored; brickBottom is set only for these four values, and the setDuration
		 // call below needs it non-null.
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
		 // Slides the answer 750 px to the right; its start collapses the answer width and its end
		 // moves on to the next read part.
		 animInvisible = new TranslateAnimation(0, 750, 0, 0);
		 animInvisible.setDuration(1000);
		 animInvisible.setInterpolator(new LinearInterpolator());
		 animInvisible.setRepeatCount(0);
		 animInvisible.setStartOffset(1000);
		 animInvisible.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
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
		 animVisible = new TranslateAnimation(750, 0, 0, 0);
		 animVisible.setDuration(1000);
		 animVisible.setInterpolator(new LinearInterpolator());
		 animVisible.setStartOffset(1000);
		 animVisible.setRepeatCount(0);
		 
		 
		 // Chain for the read step: the start widens both text views and slides the answer in, the
		 // end hides all bubbles and slides the answer out, and animInvisible then calls
		 // setNextPartRead.
		 bubbleTop.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {						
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
					for(int i=0;i<8;i++)
					{
						bubble[i].setVisibility(AutoResizeTextView.INVISIBLE);
					}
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
						bubble[i].setVisibility(AutoResizeTextView.INVISIBLE);
					}	
					// The question is cleared first, then the next part waits a further 500 ms;
					// the Handler is created in the animation callback, so the runnable is posted
					// back to that same thread.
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
					setNextPartListen();							
				}
			});

	     progressHorizontal.setOnSeekBarChangeListener
	     (new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				  
				  // Any failure while seeking, such as a player that is null or not ready, is
				  // swallowed and leaves playback where it was; the progress value is stored
				  // either way.
				  if(!PlayorRecord)
				  {
					progrss	= seekBar.getProgress();
					try{
					int totalDuration 	= mPlayer.getDuration();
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
	     
	     edtWriteIt.addTextChangedListener(new TextWatcher() {

			 public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // Any edit resets the text colours to grey and hides the right/wrong mark, so a
				 // verdict for earlier text is never shown against new text.
				 txt_check.setTextColor(Color.parseColor("#555555"));
	         }
	         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	               }
	         public void afterTextChanged(Editable s){
	        	 edtWriteIt.setTextColor(Color.parseColor("#555555"));
                 butRightWrong.setVisibility(AutoResizeTextView.INVISIBLE);
                 
	         }
	        }); 
	     
	     topbar_aboutus = (RelativeLayout) findViewById(R.id.topbar_aboutus);
	     relativeLayout1_ref = (RelativeLayout) findViewById(R.id.relativeLayout1_ref);
	     LayAudioControl = (RelativeLayout) findViewById(R.id.LayAudioControl);
	     LayWriteIt = (RelativeLayout) findViewById(R.id.LayWriteIt);
	     
	     // Collapses or restores the header views depending on the height left for the meaning area
	     edtWriteIt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
	    	    @Override 
	    	    public void onGlobalLayout()
	    	    { 
	    	    	// The listener stays attached and fires on every layout pass, so all work is
	    	    	// limited to the write-it part, whichButton 4.
	    	    	if(whichButton==4){ 
	    	        	
	    	    		final RelativeLayout.LayoutParams audio_layout = (RelativeLayout.LayoutParams) LayAudioControl.getLayoutParams();
	    	    		final RelativeLayout.LayoutParams editTextLay = (RelativeLayout.LayoutParams) LayWriteIt.getLayoutParams();
		                  
		    	    	// Heights over the threshold for the screen class (a 200, b 500, c 700)
		    	    	// show the header views and the bottom sound button; lower ones collapse
		    	    	// the headers to 0 and move the sound button to the top. Class d has no
		    	    	// branch, so nothing changes there.
		    	    	if(HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a")){
		    	    		int h = LayGetTheMeaning.getHeight();
		    	    		
		    	    		if (h > 200){
		    	    			LayLessonPart.getLayoutParams().height 		=  60;
		    	    			
		    	    			topbar_aboutus.getLayoutParams().height 	=  40;
		    	    			relativeLayout1_ref.getLayoutParams().height =  330;
		    	    			play_on_off_NYW_bottom.setVisibility(View.VISIBLE);
		    	    			play_on_off_NYW.setVisibility(View.GONE);
		    	    			// The top button's icon is set even while it is GONE, so it
		    	    			// already matches the isSoundEnable preference (default true) when
		    	    			// it is shown again.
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
		    	    		
		    	    		// requestLayout inside onGlobalLayout starts another layout pass;
		    	    		// requesting it only when the height has changed stops the listener
		    	    		// from looping on itself.
		    	    		if (h != tempHeight ){
		    	    			LayLessonPart.requestLayout();
		    	    			tempHeight = h;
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
		    	    		
		    	    		if (h != tempHeight ){
		    	    			LayLessonPart.requestLayout();
		    	    			tempHeight = h;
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
		                	  if (h != tempHeight ){
		  	    	    			LayLessonPart.requestLayout();
		  	    	    			tempHeight = h;
		  	    	    		}
		                  }
	    	    	}
	    	    }
	    	});
	     
	     mDrawer.setOnDrawerScrollListener(new MultiDirectionSlidingDrawer.OnDrawerScrollListener() {
				
				@Override
				public void onScrollStarted() {
					
						// Opening or closing the drawer pauses playback and removes both periodic
						// callbacks, so progress and subtitle updates stop until play is pressed
						// again.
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
	     
	     // These tasks run on a Timer thread, so every view call is posted with runOnUiThread; a
	     // java.util.TimerTask can be scheduled only once, so each instance is good for one use.
	     opentask = new TimerTask() {
	    	    public void run() {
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
		    	            	 // Closes only when armed and then disarms, so each arming gives
		    	            	 // at most one automatic close.
		    	            	 if(autoCloseDrawer)
			    	               {
			    	               	autoCloseDrawer = false;
			    	                  mDrawer.animateClose();
			    	               }
		    	            }
		    	        });
		    	    }
		    	};
		    	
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
}
