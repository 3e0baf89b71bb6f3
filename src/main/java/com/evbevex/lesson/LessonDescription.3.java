package com.evbevex.lesson;
import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.FendaVo.CustomView.AutoResizeTextView;
import com.FendaVo.CustomView.TextProgressBar;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.dataBase.MainDatabase;
import java.util.ArrayList;

/**
 * Practice screen with a read section (eight bubbles) and a listen section (four bricks).
 * RightAnsCount counts right answers in the current section.
 */
public class LessonDescription extends ListActivity implements MediaPlayer.OnCompletionListener,
                                                                                       SeekBar.OnSeekBarChangeListener,
                                                                                       Animation.AnimationListener, View.OnClickListener,
                                                                                       MediaPlayer.OnErrorListener,
                                                                                       MediaPlayer.OnInfoListener,
                                                                                       MediaPlayer.OnPreparedListener,
                                                                                       MediaPlayer.OnVideoSizeChangedListener,
                                                                                       SurfaceHolder.Callback,
                                                                                       View.OnTouchListener {
	public TextProgressBar progressLesson = null;
	
	private TextView txtRightQuestion = null;
	private TextView txtRightListen = null;
	private AutoResizeTextView txtReadQuestion = null;
	private AutoResizeTextView txtReadAnswer = null;
	private ViewFlipper mFlipper = null;
	private RelativeLayout LayBubbles = null;
	private Button bubble[] = new Button[8];
	private Button butText[] = new Button[4];
	
	public int position = 0;

    private int count = 0;
    /**
     * Pending question indices. The head is shown next and right answers remove entries.
     */
    private ArrayList<Integer> countForRepeating = null;

    private int videoWidth = 0;
	private int whichButton = 0;
    private int LessonOrder = 1;
	private int RightAnsCount = 0;
	private int TotalSentence = 0;

	public MainDatabase myDbHelper = null;

	private AnimationDrawable[] bubbleAnimation = new AnimationDrawable[8];
	private AnimationDrawable[] brickAnimation = new AnimationDrawable[4];

    private Typeface font = null;
	private ArrayList<String> PracticeQuestion = new ArrayList<String>();
	private ArrayList<String> PracticeSolution = new ArrayList<String>();
	private int[] randomQuestionNo = new int[5];

	private Animation bubbleTop = null;
	private Animation bubbleBottom = null;
	private Animation brickBottom = null;
	private Animation animNoEffect = null;
	
    private void checkRightOrWrongRead(int bublePos)
    {
		try{
		stopAutoScrolling();
		// Listeners are cleared first so no second tap can be scored while the feedback plays.
		for(int i=0;i<8;i++) {
            bubble[i].setOnClickListener(null);
            System.gc();
        }
		// a solution marked with "IC" is a wrong answer
		if(PracticeSolution.get(randomQuestionNo[count]*8 + bublePos*2 + 1).indexOf("IC") != -1)
		{
			playWrongRight(false);
            int BubbleId = 0;
			 for(int i=0;i<8;i++)
			 {
                 // i % 4 + 1 selects buble_animation1..4, so bubbles i and i+4 share the same
                 // drawable.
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
			 // Only a right answer removes the current question: setNextPartRead moves the head of
			 // countForRepeating to the tail, so the last entry is always the one just shown. A
			 // wrong answer leaves it queued to come back later.
			 countForRepeating.remove(countForRepeating.size()-1);
			 RightAnsCount++;
			 txtRightQuestion.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>/<font color=\"WHITE\">5</font>"));
	         int BubbleId = 0;
	         Drawable d = getResources().getDrawable(R.drawable.transparent);
	         bubbleAnimation = null;
	         bubbleAnimation = new AnimationDrawable[8];

            for(int i=0; i < 8;i++){
				 BubbleId = getResources().getIdentifier("buble_animation" + ((i % 4) + 1), "drawable",
                         CommonStrings.StringCommonPkg);
                bubble[i].setBackgroundResource(BubbleId);
                bubbleAnimation[i] = (AnimationDrawable) bubble[i].getBackground();
				// The transparent 200 ms frame is appended only after all eight backgrounds are
				// loaded, and only to the chosen bubble. bublePos must be 0..3 because
				// bubble[bublePos+4] is its pair.
				if(i == 7)
					bubbleAnimation[bublePos].addFrame(d, 200);
                bubbleAnimation[i].start();
				bubble[bublePos].startAnimation(bubbleTop);
				bubble[bublePos].setTextColor(Color.rgb(64, 114, 44));
				bubble[bublePos+4].setTextColor(Color.rgb(64, 114, 44));
				bubble[bublePos].setTypeface(font, Typeface.BOLD);
				bubble[bublePos+4].setTypeface(font, Typeface.BOLD);

				txtReadAnswer.setText(bubble[bublePos].getText());
				txtReadAnswer.setTextColor(Color.rgb(64, 114, 44));
				// The screen preference defaults to "b"; any value other than a, b or c leaves the
				// text size as it was.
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
			// Five right answers finish the read section. This matches the "/5" counter and the
			// RightAnsCount < 5 check in setNextPartRead.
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
    protected void setNextPartRead()
    {		try
		{
    	if(RightAnsCount <5 )
    	{
            // countForRepeating acts as a rotating queue: the head becomes the current question
            // and goes to the tail. It must not be empty here, since get(0) on an empty list
            // throws IndexOutOfBoundsException, which the NullPointerException catch does not
            // handle.
            count = countForRepeating.get(0);

            countForRepeating.remove(0);
            countForRepeating.add(count);

            addBubbleList();
    	 txtRightQuestion.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>/<font color=\"WHITE\">5</font>"));
		 // The question spans the video width and the answer is collapsed to zero width for the
		 // new question.
		 txtReadQuestion.getLayoutParams().width = videoWidth;
		 txtReadAnswer.getLayoutParams().width = 0;

		    txtReadQuestion.requestLayout();
		    txtReadAnswer.requestLayout();

		LayBubbles =  (RelativeLayout)findViewById(R.id.LayBubbles);
			 // PracticeQuestion holds pairs and the even slot is the question text; for example,
			 // count = 3 reads index 6.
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
    		
    			// Once the section is done, whichButton advances to the next section and the
    			// flipper slides it in.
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
        // Clearing every brick's listener blocks further taps until this answer is handled.
        for(int i=0;i<4;i++)
        {
            butText[i].setOnClickListener(null);
            System.gc();
        }
        if(PracticeSolution.get((count*2)+1).equals(butText[btn_id].getText()))
        {
            playWrongRight(true);
            // Same queue rule as the read section: the current sentence is the last entry, and
            // only a right answer drops it.
            countForRepeating.remove(countForRepeating.size()-1);
            butText[btn_id].setTextColor(Color.rgb(64, 114, 44));
            RightAnsCount++;
            txtRightListen.setText(Html.fromHtml("<font color=\"GREEN\">"+RightAnsCount+"</font>/<font color=\"WHITE\">"+TotalSentence+"</font>"));
            brickAnimation = null;
            brickAnimation = new AnimationDrawable[4];
            for(int i=0; i < 4;i++){
                butText[i].clearAnimation();
                if(i != btn_id){
                    butText[i].setBackgroundResource(R.drawable.brick_animation);
                    brickAnimation[i] = (AnimationDrawable) butText[i].getBackground();
                    brickAnimation[i].start();
                    butText[i].startAnimation(brickBottom);
                }
                else{
                    // The chosen brick slides up by a per-position, per-screen pixel offset; brick
                    // 0 stays in place. For example, brick 3 on screen "b" moves -230 px, and
                    // fillAfter keeps it there.
                    switch(i){
                        case 0: {
                            Animation brickTop1 = null;
                            // Cases 0 and 1 need the screen value to be "a", "b" or "c"; any other
                            // value leaves the animation null before setDuration. Cases 2 and 3
                            // fall back to fixed offsets.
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
            // The listen section is complete only when every sentence has been answered right
            // once.
            if(RightAnsCount == TotalSentence)
            {
                int prgRes = CommonStaticFunction.setProgress(this,LessonOrder, 7);
                progressLesson.setProgress(prgRes);
                progressLesson.setText(prgRes);
            }
        }
        else{
            playWrongRight(false);
            for(int i=0;i<4;i++)
            {
                butText[i].setTextColor(Color.rgb(169, 9, 9));
                // Listeners come back only on a wrong answer, so the same sentence can be tried
                // again.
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
    protected void setNextPartListen()
    {

        // RightAnsCount < TotalSentence means TotalSentence is at least 1 here, so the modulo
        // below never divides by zero.
        if(RightAnsCount<TotalSentence){

            myDbHelper.openDB();
            PracticeQuestion = myDbHelper.getRandomArray();
            myDbHelper.CloseDB();
            for (int i = 0; i < 4; i++) {
                // The first four DB values are used as 1-based brick numbers. Every brick gets new
                // text only if they are a permutation of 1..4.
                randomQuestionNo[i] = Integer.parseInt(PracticeQuestion.get(i));
            }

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
                // Button randomQuestionNo[i]-1 gets the answer of sentence (count+i) mod
                // TotalSentence, so the right answer lands on a shuffled brick. For example,
                // TotalSentence = 6, count = 4 and i = 3 give (7*2+1) % 12 = 3, the answer of
                // sentence 1. Choices are distinct only when TotalSentence is at least 4.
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
             // The even PracticeSolution slot is a 1-based number, stored 0-based. This also runs
             // after the flipper advances, and a parse failure is only logged.
             position = Integer.parseInt(PracticeSolution.get((count*2)))-1;

            PlayAudio("true");
        }catch(Exception e)
        {
            e.printStackTrace();
        }



    }


}
