/*
 * Shows a full-screen overlay of help callouts for one screen of the lesson flow, then closes on
 * the first touch. onCreate reads a caller name and a button index from the launching intent,
 * inflates the layout, binds every view once in intialiseViewForLesson, and then setTextForLesson
 * sizes and styles the labels from a saved screen-size preference. setTextForLesson also picks, by
 * page number, which callouts are visible and which localized strings they show. The order is
 * required: views must be bound before they are styled, and onCreate's last visibility change must
 * run after setTextForLesson so that it overrides the page's choice.
 */
package com.evbevex.help;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.lesson.LessonDescription;

public class LessonDetailHelp extends Activity
{
	/**
	 * Loaded once in onCreate and applied in setTextForLesson to most labels; the two NYL text
	 * views are left with the typeface their layout gives them.
	 */
	private Typeface font = null;

	/**
	 * Header labels; the first four below get the same localized text on every page, while the
	 * rest are filled only by the pages that use them.
	 */
	private TextView txtHelpMenu = null;
	private TextView txtHelpLessonNev = null;
	private TextView txtHelpRight = null;
	private TextView txtHelpLeft = null;
	private TextView txtHelp = null;
	private TextView txtHelpNew = null;
	
	/**
	 * Captions inside the three bottom-button callouts; only pages 2 to 4 set text on them, and
	 * only the callouts those pages make visible show it.
	 */
	private TextView txtHelpLeftBottom = null;
	private TextView txtHelpCenterBottom = null;
	private TextView txtHelpRightBottom = null;
	
	/**
	 * Labels inside the per-control callouts; each page sets text only on the labels whose
	 * callouts it shows, so an unused label keeps whatever text the layout gives it.
	 */
	private TextView txtHelp_Notes = null;
	private TextView txtHelp_Lessons = null;
	private TextView txtHelp_Previous = null;
	private TextView txtHelp_Play_Sentence = null;
	private TextView txtHelp_Next = null;
	private TextView txtHelp_How_To_Listen = null;
	private TextView txtHelp_Stop_Recording = null;
	private TextView txtHelp_Play_Recording = null;
	private TextView txtHelp_Native_Speaker = null;
	private TextView txtHelp_Meaning = null;
	private TextView txtHelp_Translated = null;
	private TextView txtHelp_Swipe_Right = null;
	private TextView txtHelp_Swipe_Left = null;
	private TextView txtHelp_Score = null;
	private TextView txtHelp_read_the_question = null;
	private TextView NYLclicktolistentext = null;
	private TextView NYLclickonCorrectMeaningtext = null;
	
	/**
	 * Callout containers whose visibility each page sets; GONE frees their layout space, while
	 * INVISIBLE hides them but keeps their space, which changes where neighbouring views are
	 * placed.
	 */
	private RelativeLayout layHelp1Extra = null;
	private RelativeLayout layHelpSlideDown = null;
	private RelativeLayout layHelp3NextStep = null;
	private RelativeLayout layHelp4PreviousStep = null;
	private RelativeLayout layHelp5Progress = null;
	private RelativeLayout layHelp6BottomButtonLeft = null;
	private RelativeLayout layHelp7BottomButtonCenter = null;
	private RelativeLayout layHelp8BottomButtonRight = null;
	private RelativeLayout layHelp_Notes = null;
	private RelativeLayout layHelp_All_Lessons = null;
	private RelativeLayout layHelp_Previous = null;
	private RelativeLayout layHelp_Play = null;
	private RelativeLayout layHelp_Next_Sentence = null;
	private RelativeLayout layHelp_How_To_Listen = null;
	private RelativeLayout layHelp_Score = null;
	private RelativeLayout layHelp_Stop_Recording = null;
	private RelativeLayout layHelp_Play_Recording = null;
	private RelativeLayout layHelp_Native_Speaker = null;
	private RelativeLayout layHelp_Text_Meaning = null;
	private RelativeLayout layHelp_Text_Translated = null;
	private RelativeLayout layHelp_Swipe_Right = null;
	private RelativeLayout layHelp_Swipe_Left = null;
	private RelativeLayout layHelp_read_the_question = null;
	private RelativeLayout NYLclicktolistenRel = null;
	private RelativeLayout NYLclickonCorrectMeaningRel = null;
	private ImageView imageHelp_Progress = null;
	
	int screen_height;
	int screen_width;
	
	/**
	 * Check row: hidden in intialiseViewForLesson and hidden again by every page branch except
	 * page 5, which shows it with localized string 28.
	 */
	private RelativeLayout checkLayNew = null;
	private ImageView checkImageNew = null;
	private TextView checkTextNew = null;
	
	/**
	 * Name of the calling screen; it is read only once, in onCreate, where any value other than
	 * "LessonDetail" (compared ignoring case) hides the slide-down and progress callouts.
	 */
	private String WhichClass = "";
	/**
	 * One-based page selector used by setTextForLesson. The values 1 to 8 each pick a layout, and
	 * any other value falls through to the final else branch, which hides almost everything. That
	 * includes 0, which is what it keeps when the intent has no extras.
	 */
	private int WhichButton = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The typeface must exist before setTextForLesson runs, since that method applies this
		// field to the labels.
		font = Typeface.createFromAsset(getAssets(), "Franklin Gothic Medium.ttf");
		
		// Without extras WhichClass stays empty, so the views are hidden further below
		Bundle bundle = getIntent().getExtras();
		// Two cases differ here: with no extras at all WhichButton stays 0 and the fallback page
		// is shown, but with extras lacking the "WhichButton" key getInt returns 0 and the result
		// is page 1; an extra of 3 becomes page 4.
		if (bundle != null)
		{
			WhichClass = bundle.getString("WhichClass");
			// help pages are numbered from 1
			WhichButton = bundle.getInt("WhichButton", 0) + 1;
		}
		
		// Has to come before intialiseViewForLesson, because findViewById searches only the
		// inflated content and would otherwise find none of the ids.
		setContentView(R.layout.lesson_detail_help);
		
		screen_width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		screen_height = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();

		// Binding must precede setTextForLesson, which dereferences every bound field without null
		// checks.
		intialiseViewForLesson();
		setTextForLesson();

		// Runs after setTextForLesson, so it overrides the page branch. For example, page 4 sets
		// layHelpSlideDown to GONE, but when the caller is not "LessonDetail" it becomes INVISIBLE
		// here and occupies its layout space again. An empty WhichClass (no extras) also takes
		// this path.
		if (!WhichClass.equalsIgnoreCase("LessonDetail"))
		{
			layHelpSlideDown.setVisibility(View.INVISIBLE);
			layHelp5Progress.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Binds each field to its view in the inflated layout and sets a baseline state. Both help
	 * text views start invisible and the check row starts GONE; each page branch in
	 * setTextForLesson then shows what it needs.
	 */
	private void intialiseViewForLesson()
	{
		layHelp1Extra = (RelativeLayout) findViewById(R.id.layHelp1Extra);
		layHelpSlideDown = (RelativeLayout) findViewById(R.id.layHelpSlideDown);
		layHelp3NextStep = (RelativeLayout) findViewById(R.id.layHelp3NextStep);
		layHelp4PreviousStep = (RelativeLayout) findViewById(R.id.layHelp4PreviousStep);
		layHelp5Progress = (RelativeLayout) findViewById(R.id.layHelp5Progress);
		layHelp6BottomButtonLeft = (RelativeLayout) findViewById(R.id.layHelp6BottomButtonLeft);
		layHelp7BottomButtonCenter = (RelativeLayout) findViewById(R.id.layHelp7BottomButtonCenter);
		layHelp8BottomButtonRight = (RelativeLayout) findViewById(R.id.layHelp8BottomButtonRight);
		
		layHelp_Notes = (RelativeLayout) findViewById(R.id.layHelp_Notes);
		layHelp_All_Lessons = (RelativeLayout) findViewById(R.id.layHelp_All_Lessons);
		layHelp_Previous = (RelativeLayout) findViewById(R.id.layHelp_Previous);
		layHelp_Play = (RelativeLayout) findViewById(R.id.layHelp_Play);
		layHelp_Next_Sentence = (RelativeLayout) findViewById(R.id.layHelp_Next_Sentence);
		layHelp_How_To_Listen = (RelativeLayout) findViewById(R.id.layHelp_How_To_Listen);
		layHelp_Score = (RelativeLayout) findViewById(R.id.layHelp_Score);
		layHelp_Stop_Recording = (RelativeLayout) findViewById(R.id.layHelp_Stop_Recording);
		layHelp_Play_Recording = (RelativeLayout) findViewById(R.id.layHelp_Play_Recording);
		layHelp_Native_Speaker = (RelativeLayout) findViewById(R.id.layHelp_Native_Speaker);
		layHelp_Text_Meaning = (RelativeLayout) findViewById(R.id.layHelp_Text_Meaning);
		layHelp_Text_Translated = (RelativeLayout) findViewById(R.id.layHelp_Text_Translated);
		layHelp_Swipe_Right = (RelativeLayout) findViewById(R.id.layHelp_Swipe_Right);
		layHelp_Swipe_Left = (RelativeLayout) findViewById(R.id.layHelp_Swipe_Left);
		layHelp_read_the_question = (RelativeLayout) findViewById(R.id.layHelp_read_the_question);
		NYLclicktolistenRel = (RelativeLayout) findViewById(R.id.NYLclicktolistenRel);
		NYLclickonCorrectMeaningRel = (RelativeLayout) findViewById(R.id.NYLclickonCorrectMeaningRel);
		
		
		
		txtHelpMenu = (TextView) findViewById(R.id.txtHelpMenu);
		// The field name and the id name differ here; the field is bound to R.id.txtLessonNev.
		txtHelpLessonNev = (TextView) findViewById(R.id.txtLessonNev);
		txtHelpRight = (TextView) findViewById(R.id.txtHelpRight);
		txtHelpLeft = (TextView) findViewById(R.id.txtHelpLeft);
		txtHelp = (TextView) findViewById(R.id.txtHelp);
		txtHelpNew = (TextView) findViewById(R.id.txtHelpNew);
		txtHelpLeftBottom = (TextView) findViewById(R.id.txtHelpLeftBottom);
		txtHelpCenterBottom = (TextView) findViewById(R.id.txtHelpCenterBottom);
		txtHelpRightBottom = (TextView) findViewById(R.id.txtHelpRightBottom);
		
		txtHelp_Notes = (TextView) findViewById(R.id.txtHelp_Notes);
		txtHelp_Lessons = (TextView) findViewById(R.id.txtHelp_Lessons);
		txtHelp_Previous = (TextView) findViewById(R.id.txtHelp_Previous);
		txtHelp_Play_Sentence = (TextView) findViewById(R.id.txtHelp_Play_Sentence);
		txtHelp_Next = (TextView) findViewById(R.id.txtHelp_Next);
		txtHelp_How_To_Listen = (TextView) findViewById(R.id.txtHelp_How_To_Listen);
		txtHelp_Stop_Recording = (TextView) findViewById(R.id.txtHelp_Stop_Recording);
		txtHelp_Play_Recording = (TextView) findViewById(R.id.txtHelp_Play_Recording);
		txtHelp_Native_Speaker = (TextView) findViewById(R.id.txtHelp_Native_Speaker);
		txtHelp_Meaning = (TextView) findViewById(R.id.txtHelp_Meaning);
		txtHelp_Translated = (TextView) findViewById(R.id.txtHelp_Translated);
		txtHelp_Swipe_Right = (TextView) findViewById(R.id.txtHelp_Swipe_Right);
		txtHelp_Swipe_Left = (TextView) findViewById(R.id.txtHelp_Swipe_Left);
		txtHelp_Score = (TextView) findViewById(R.id.txtHelp_Score);
		txtHelp_read_the_question = (TextView) findViewById(R.id.txtHelp_read_the_question);
		NYLclicktolistentext = (TextView) findViewById(R.id.NYLclicktolistentext);
		NYLclickonCorrectMeaningtext = (TextView) findViewById(R.id.NYLclickonCorrectMeaningtext);
		
		imageHelp_Progress = (ImageView) findViewById(R.id.imageHelp_Progress);
		
		// Each numbered page turns on at most one of these two: pages 1 to 4, 6 and 8 use txtHelp,
		// and page 5 uses txtHelpNew.
		txtHelp.setVisibility(View.INVISIBLE);
		txtHelpNew.setVisibility(View.INVISIBLE);
		
		checkLayNew = (RelativeLayout) findViewById(R.id.layCheckNew);
		checkImageNew = (ImageView) findViewById(R.id.imageCheckNew);
		checkTextNew = (TextView) findViewById(R.id.txtCheckNew);
		// GONE rather than INVISIBLE, so the row takes no space on any page that does not re-show
		// it.
		checkLayNew.setVisibility(View.GONE);
	}

	/**
	 * Works in three passes: text size from the screen-size preference, then the typeface, then
	 * per-page visibility and localized text chosen by WhichButton. Every string comes from
	 * CommonStrings.localizedList by a fixed index. Page 7 reads index 262, so the list must hold
	 * at least 263 entries for that page to avoid an index error.
	 */
	private void setTextForLesson()
	{

		// HHLaunchScreen.screenSizePref must already be set before this activity starts. A missing
		// "screen" key falls back to "b" and so to 13; a stored value other than "a", "b" or "c"
		// skips all three branches and leaves the layout's own sizes.
		if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
		{
			// setTextSize(float) uses scaled pixels, so "a" gives 10sp labels; "b" and "c" both
			// give 13sp.
			txtHelpMenu.setTextSize(10);
			txtHelpLessonNev.setTextSize(10);
			txtHelpRight.setTextSize(10);
			txtHelpLeft.setTextSize(10);
			txtHelp.setTextSize(10);
			txtHelpNew.setTextSize(10);
			txtHelpCenterBottom.setTextSize(10);
			txtHelpLeftBottom.setTextSize(10);
			txtHelpRightBottom.setTextSize(10);
			txtHelp_Notes.setTextSize(10);
			txtHelp_Lessons.setTextSize(10);
			txtHelp_Previous.setTextSize(10);
			txtHelp_Play_Sentence.setTextSize(10);
			txtHelp_Next.setTextSize(10);
			txtHelp_How_To_Listen.setTextSize(10);
			txtHelp_Stop_Recording.setTextSize(10);
			txtHelp_Play_Recording.setTextSize(10);
			txtHelp_Native_Speaker.setTextSize(10);
			txtHelp_Meaning.setTextSize(10);
			txtHelp_Translated.setTextSize(10);
			txtHelp_Swipe_Right.setTextSize(10);
			txtHelp_Swipe_Left.setTextSize(10);
			txtHelp_Score.setTextSize(10);
			txtHelp_read_the_question.setTextSize(10);
			checkTextNew.setTextSize(10);
		}
		else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
		{
			txtHelpMenu.setTextSize(13);
			txtHelpLessonNev.setTextSize(13);
			txtHelpRight.setTextSize(13);
			txtHelpLeft.setTextSize(13);
			txtHelp.setTextSize(13);
			txtHelpNew.setTextSize(13);
			
			txtHelpCenterBottom.setTextSize(13);
			txtHelpLeftBottom.setTextSize(13);
			txtHelpRightBottom.setTextSize(13);
			
			txtHelp_Notes.setTextSize(13);
			txtHelp_Lessons.setTextSize(13);
			txtHelp_Previous.setTextSize(13);
			txtHelp_Play_Sentence.setTextSize(13);
			txtHelp_Next.setTextSize(13);
			txtHelp_How_To_Listen.setTextSize(13);
			txtHelp_Stop_Recording.setTextSize(13);
			txtHelp_Play_Recording.setTextSize(13);
			txtHelp_Native_Speaker.setTextSize(13);
			txtHelp_Meaning.setTextSize(13);
			txtHelp_Translated.setTextSize(13);
			txtHelp_Swipe_Right.setTextSize(13);
			txtHelp_Swipe_Left.setTextSize(13);
			txtHelp_Score.setTextSize(13);
			txtHelp_read_the_question.setTextSize(13);
			checkTextNew.setTextSize(13);
		}
		else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
		{
			txtHelpMenu.setTextSize(13);
			txtHelpLessonNev.setTextSize(13);
			txtHelpRight.setTextSize(13);
			txtHelpLeft.setTextSize(13);
			txtHelp.setTextSize(13);
			txtHelpNew.setTextSize(13);
			
			txtHelpCenterBottom.setTextSize(13);
			txtHelpLeftBottom.setTextSize(13);
			txtHelpRightBottom.setTextSize(13);
			
			txtHelp_Notes.setTextSize(13);
			txtHelp_Lessons.setTextSize(13);
			txtHelp_Previous.setTextSize(13);
			txtHelp_Play_Sentence.setTextSize(13);
			txtHelp_Next.setTextSize(13);
			txtHelp_How_To_Listen.setTextSize(13);
			txtHelp_Stop_Recording.setTextSize(13);
			txtHelp_Play_Recording.setTextSize(13);
			txtHelp_Native_Speaker.setTextSize(13);
			txtHelp_Meaning.setTextSize(13);
			txtHelp_Translated.setTextSize(13);
			txtHelp_Swipe_Right.setTextSize(13);
			txtHelp_Swipe_Left.setTextSize(13);
			txtHelp_Score.setTextSize(13);
			txtHelp_read_the_question.setTextSize(13);
			checkTextNew.setTextSize(13);
		}

		// Applied whatever the size branch was, including when no size branch matched; the two NYL
		// labels are not in this list.
		txtHelpMenu.setTypeface(font);
		txtHelpLessonNev.setTypeface(font);
		txtHelpRight.setTypeface(font);
		txtHelpLeft.setTypeface(font);
		txtHelp.setTypeface(font);
		txtHelpNew.setTypeface(font);
		txtHelpCenterBottom.setTypeface(font);
		txtHelpLeftBottom.setTypeface(font);
		txtHelpRightBottom.setTypeface(font);
		
		checkTextNew.setTypeface(font);
		
		
		txtHelp_Notes.setTypeface(font);
		txtHelp_Lessons.setTypeface(font);
		txtHelp_Previous.setTypeface(font);
		txtHelp_Next.setTypeface(font);
		txtHelp_Play_Sentence.setTypeface(font);
		txtHelp_How_To_Listen.setTypeface(font);
		txtHelp_Stop_Recording.setTypeface(font);
		txtHelp_Play_Recording.setTypeface(font);
		txtHelp_Native_Speaker.setTypeface(font);
		txtHelp_Meaning.setTypeface(font);
		txtHelp_Translated.setTypeface(font);
		txtHelp_Swipe_Right.setTypeface(font);
		txtHelp_Swipe_Left.setTypeface(font);
		txtHelp_Score.setTypeface(font);
		txtHelp_read_the_question.setTypeface(font);
		
		// These four header labels get the same strings on every page, including the fallback
		// page.
		txtHelpMenu.setText(CommonStrings.localizedList.get(161));
		txtHelpLessonNev.setText(CommonStrings.localizedList.get(159));
		txtHelpLeft.setText(CommonStrings.localizedList.get(157));
		txtHelpRight.setText(CommonStrings.localizedList.get(158));
		
		// Page 1 shows only txtHelp with string 181, the two swipe hints, and the notes and
		// lessons labels. All bottom buttons, playback and recording callouts and the progress
		// image are hidden, and layHelp_Notes and layHelp_All_Lessons keep their layout
		// visibility.
		if (WhichButton == 1)
		{
			checkLayNew.setVisibility(View.GONE);
			txtHelp.setText(CommonStrings.localizedList.get(181));
			txtHelp.setVisibility(View.VISIBLE);
			txtHelpNew.setVisibility(View.INVISIBLE);
			
			layHelp6BottomButtonLeft.setVisibility(View.INVISIBLE);
			layHelp7BottomButtonCenter.setVisibility(View.INVISIBLE);
			layHelp8BottomButtonRight.setVisibility(View.INVISIBLE);
			
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			
			
			layHelp_Swipe_Right.setVisibility(View.VISIBLE);
			layHelp_Swipe_Left.setVisibility(View.VISIBLE);
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
			
			txtHelp_Notes.setText(CommonStrings.localizedList.get(160));
			txtHelp_Lessons.setText(CommonStrings.localizedList.get(162));
		}
		else if (WhichButton == 2)
		{
			checkLayNew.setVisibility(View.GONE);
			txtHelp.setText(CommonStrings.localizedList.get(182));
			
			txtHelpNew.setVisibility(View.INVISIBLE);
			layHelp6BottomButtonLeft.setVisibility(View.INVISIBLE);
			layHelp7BottomButtonCenter.setVisibility(View.VISIBLE);
			layHelp8BottomButtonRight.setVisibility(View.INVISIBLE);
			
			txtHelpCenterBottom.setText(CommonStrings.localizedList.get(174));
			
			txtHelp.setVisibility(View.VISIBLE);
			
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			
			
			layHelp_Swipe_Right.setVisibility(View.VISIBLE);
			layHelp_Swipe_Left.setVisibility(View.VISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
			
			txtHelp_Notes.setText(CommonStrings.localizedList.get(160));
			txtHelp_Lessons.setText(CommonStrings.localizedList.get(162));
			txtHelp_Meaning.setText(CommonStrings.localizedList.get(165));
		}
		else if (WhichButton == 3)
		{
			checkLayNew.setVisibility(View.GONE);
			txtHelp.setText(CommonStrings.localizedList.get(183));
			
			layHelp6BottomButtonLeft.setVisibility(View.INVISIBLE);
			layHelp7BottomButtonCenter.setVisibility(View.VISIBLE);
			layHelp8BottomButtonRight.setVisibility(View.INVISIBLE);
			
			txtHelpCenterBottom.setText(CommonStrings.localizedList.get(174));
			
			txtHelp.setVisibility(View.VISIBLE);
			txtHelpNew.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.VISIBLE);
			layHelp_Text_Translated.setVisibility(View.VISIBLE);
			
			layHelp_Swipe_Right.setVisibility(View.VISIBLE);
			layHelp_Swipe_Left.setVisibility(View.VISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
			txtHelp_Meaning.setText(CommonStrings.localizedList.get(165));
			txtHelp_Translated.setText(CommonStrings.localizedList.get(167));
			txtHelp_Lessons.setText(CommonStrings.localizedList.get(162));
			txtHelp_Notes.setText(CommonStrings.localizedList.get(160));
		}
		else if (WhichButton == 4)
		{
			checkLayNew.setVisibility(View.GONE);
			// Top padding in pixels pushes the progress callout down by screen size: 60 for "a",
			// 130 for "b", 210 for "c". Any other value leaves the layout's padding.
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
			{
				layHelp5Progress.setPadding(0, 60, 0, 0);
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
			{
				layHelp5Progress.setPadding(0, 130, 0, 0);
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
			{
				layHelp5Progress.setPadding(0, 210, 0, 0);
			}
			txtHelp.setText(CommonStrings.localizedList.get(184));
			
			layHelp6BottomButtonLeft.setVisibility(View.VISIBLE);
			layHelp7BottomButtonCenter.setVisibility(View.VISIBLE);
			layHelp8BottomButtonRight.setVisibility(View.VISIBLE);
			
			txtHelpCenterBottom.setText(CommonStrings.localizedList.get(175));
			txtHelpLeftBottom.setText(CommonStrings.localizedList.get(174));
			txtHelpRightBottom.setText(CommonStrings.localizedList.get(176));
			
			txtHelp.setVisibility(View.VISIBLE);
			txtHelpNew.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.VISIBLE);
			layHelp_Play.setVisibility(View.VISIBLE);
			layHelp_Next_Sentence.setVisibility(View.VISIBLE);
			
			// These step callouts are made INVISIBLE, so they keep their space, while the
			// slide-down and extra callouts below become GONE and free theirs.
			layHelp3NextStep.setVisibility(View.INVISIBLE);
			layHelp4PreviousStep.setVisibility(View.INVISIBLE);
			
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			
			layHelp_Stop_Recording.setVisibility(View.VISIBLE);
			layHelp_Play_Recording.setVisibility(View.VISIBLE);
			layHelp_Native_Speaker.setVisibility(View.VISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
			txtHelp_Play_Sentence.setText(CommonStrings.localizedList.get(169));
			txtHelp_Previous.setText(CommonStrings.localizedList.get(168));
			txtHelp_Next.setText(CommonStrings.localizedList.get(170));
			txtHelp_Play_Recording.setText(CommonStrings.localizedList.get(172));
			txtHelp_Stop_Recording.setText(CommonStrings.localizedList.get(171));
			txtHelp_Native_Speaker.setText(CommonStrings.localizedList.get(173));
			
			txtHelp_Notes.setText(CommonStrings.localizedList.get(160));
			txtHelp_Lessons.setText(CommonStrings.localizedList.get(162));
			
			layHelpSlideDown.setVisibility(View.GONE);
			layHelp1Extra.setVisibility(View.GONE);
		}
		else if (WhichButton == 5)
		{
			checkLayNew.setVisibility(View.VISIBLE);
			checkTextNew.setText(CommonStrings.localizedList.get(28));
			
			// Same padding scheme as page 4 with different values: 80, 140 and 210 pixels for "a",
			// "b" and "c".
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
			{
				layHelp5Progress.setPadding(0, 80, 0, 0);
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))
			{
				layHelp5Progress.setPadding(0, 140, 0, 0);
			}
			else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
			{
				layHelp5Progress.setPadding(0, 210, 0, 0);
			}
			txtHelpNew.setText(CommonStrings.localizedList.get(185));
			
			layHelp6BottomButtonLeft.setVisibility(View.INVISIBLE);
			layHelp7BottomButtonCenter.setVisibility(View.INVISIBLE);
			layHelp8BottomButtonRight.setVisibility(View.INVISIBLE);
			
			txtHelp.setVisibility(View.INVISIBLE);
			txtHelpNew.setVisibility(View.VISIBLE);
			layHelp_Previous.setVisibility(View.VISIBLE);
			layHelp_Play.setVisibility(View.VISIBLE);
			layHelp_Next_Sentence.setVisibility(View.VISIBLE);
			
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.VISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			imageHelp_Progress.setVisibility(View.INVISIBLE);
			
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
			txtHelp_Previous.setText(CommonStrings.localizedList.get(168));
			txtHelp_Next.setText(CommonStrings.localizedList.get(170));
			txtHelp_Play_Sentence.setText(CommonStrings.localizedList.get(169));
			txtHelp_Play_Recording.setText(CommonStrings.localizedList.get(177));
			
			txtHelp_Notes.setText(CommonStrings.localizedList.get(160));
			txtHelp_Lessons.setText(CommonStrings.localizedList.get(162));
			
			layHelp3NextStep.setVisibility(View.INVISIBLE);
			layHelp4PreviousStep.setVisibility(View.INVISIBLE);
			// GONE removes these two from layout; onCreate may later change layHelpSlideDown to
			// INVISIBLE when the caller is not LessonDetail.
			layHelpSlideDown.setVisibility(View.GONE);
			layHelp1Extra.setVisibility(View.GONE);
			
		}
		else if (WhichButton == 6)
		{
			checkLayNew.setVisibility(View.GONE);
			txtHelp.setText(CommonStrings.localizedList.get(180));
			layHelp6BottomButtonLeft.setVisibility(View.INVISIBLE);
			layHelp7BottomButtonCenter.setVisibility(View.INVISIBLE);
			layHelp8BottomButtonRight.setVisibility(View.INVISIBLE);
			
			txtHelp.setVisibility(View.VISIBLE);
			txtHelpNew.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.VISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			layHelp_Notes.setVisibility(View.INVISIBLE);
			layHelp_All_Lessons.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.VISIBLE);
			
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
			txtHelp_read_the_question.setText(CommonStrings.localizedList.get(239));
			txtHelp_Score.setText(CommonStrings.localizedList.get(261));
			
			imageHelp_Progress.setVisibility(View.VISIBLE);
			
			layHelpSlideDown.setVisibility(View.GONE);
			layHelp1Extra.setVisibility(View.GONE);
			layHelp3NextStep.setVisibility(View.GONE);
			layHelp4PreviousStep.setVisibility(View.GONE);
		}
		else if (WhichButton == 7)
		{
			checkLayNew.setVisibility(View.GONE);
			txtHelp.setText(CommonStrings.localizedList.get(185));
			layHelp6BottomButtonLeft.setVisibility(View.INVISIBLE);
			layHelp7BottomButtonCenter.setVisibility(View.INVISIBLE);
			layHelp8BottomButtonRight.setVisibility(View.INVISIBLE);
			
			txtHelp.setVisibility(View.INVISIBLE);
			txtHelpNew.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.VISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			layHelp_Notes.setVisibility(View.INVISIBLE);
			layHelp_All_Lessons.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			
			layHelp1Extra.setVisibility(View.INVISIBLE);
			layHelpSlideDown.setVisibility(View.INVISIBLE);
			layHelp3NextStep.setVisibility(View.INVISIBLE);
			layHelp4PreviousStep.setVisibility(View.INVISIBLE);
			
			NYLclicktolistenRel.setVisibility(View.VISIBLE);
			NYLclickonCorrectMeaningRel.setVisibility(View.VISIBLE);
			NYLclicktolistentext.setText(CommonStrings.localizedList.get(240));
			NYLclickonCorrectMeaningtext.setText(CommonStrings.localizedList.get(262));
			
			txtHelp_Swipe_Right.setText(CommonStrings.localizedList.get(163));
			txtHelp_Swipe_Left.setText(CommonStrings.localizedList.get(164));
			// The meaning label is made visible and given string 242, but its container
			// layHelp_Text_Meaning is not changed on this page, so what appears depends on that
			// container's layout visibility.
			txtHelp_Meaning.setVisibility(View.VISIBLE);
			txtHelp_Meaning.setText(CommonStrings.localizedList.get(242));
			txtHelp_How_To_Listen.setText(CommonStrings.localizedList.get(240));
			txtHelp_Score.setText(CommonStrings.localizedList.get(261));
			// Overrides nothing set earlier on this page; the progress image stays hidden for page
			// 7.
			imageHelp_Progress.setVisibility(View.INVISIBLE);
		}
		else if (WhichButton == 8)
		{
			checkLayNew.setVisibility(View.GONE);
			txtHelp.setText(CommonStrings.localizedList.get(243));
			layHelp6BottomButtonLeft.setVisibility(View.INVISIBLE);
			layHelp7BottomButtonCenter.setVisibility(View.INVISIBLE);
			layHelp8BottomButtonRight.setVisibility(View.INVISIBLE);
			
			txtHelp.setVisibility(View.VISIBLE);
			txtHelpNew.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			layHelp_Notes.setVisibility(View.INVISIBLE);
			layHelp_All_Lessons.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
			imageHelp_Progress.setVisibility(View.VISIBLE);
			
			
			layHelpSlideDown.setVisibility(View.GONE);
			layHelp1Extra.setVisibility(View.GONE);
			layHelp3NextStep.setVisibility(View.GONE);
			layHelp4PreviousStep.setVisibility(View.GONE);
		}
		else
		{
			checkLayNew.setVisibility(View.GONE);
			txtHelp.setVisibility(View.VISIBLE);
			txtHelpNew.setVisibility(View.INVISIBLE);
			
			txtHelp.setVisibility(View.INVISIBLE);
			layHelp6BottomButtonLeft.setVisibility(View.INVISIBLE);
			layHelp7BottomButtonCenter.setVisibility(View.INVISIBLE);
			layHelp8BottomButtonRight.setVisibility(View.INVISIBLE);
			layHelp_All_Lessons.setVisibility(View.INVISIBLE);
			layHelp_How_To_Listen.setVisibility(View.INVISIBLE);
			layHelp_Native_Speaker.setVisibility(View.INVISIBLE);
			layHelp_Next_Sentence.setVisibility(View.INVISIBLE);
			layHelp_Notes.setVisibility(View.INVISIBLE);
			layHelp_Play.setVisibility(View.INVISIBLE);
			layHelp_Play_Recording.setVisibility(View.INVISIBLE);
			layHelp_Stop_Recording.setVisibility(View.INVISIBLE);
			layHelp_Previous.setVisibility(View.INVISIBLE);
			layHelp_Score.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Left.setVisibility(View.INVISIBLE);
			layHelp_Swipe_Right.setVisibility(View.INVISIBLE);
			layHelp_Text_Meaning.setVisibility(View.INVISIBLE);
			layHelp_Text_Translated.setVisibility(View.INVISIBLE);
			layHelp_read_the_question.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Any touch on the overlay dismisses it; the first event of a gesture, usually the press, is
	 * enough.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent e)
	{
		// Set before finish so that, when control returns to the lesson screen, LessonDescription
		// can see through this static flag that the user came back from help.
		LessonDescription.fromHelp = true;
		
		finish();
		
		// finish does not end the activity at once, so the event is still passed to the normal
		// dispatch and its result is returned.
		return super.dispatchTouchEvent(e);
	}
}
