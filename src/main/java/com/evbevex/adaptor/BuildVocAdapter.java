/*
 * Builds the list rows for a vocabulary lesson: each row's text can hold highlighted, clickable
 * words, and the expanded row shows a grid of vocabulary details under its text. A word is marked
 * in the source string by two '@' markers, and a one- or two-digit tag follows the first marker.
 * Clicking a word calls clickOnAndroid, which sets the expanded row on the LessonDescription
 * context and then calls showDialog. showDialog loads the detail lists from the database and
 * messages the host's update handler. getView then reads those lists to fill the grid of the row
 * whose position matches ExpendRow.
 */
package com.evbevex.adaptor;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.TorveRia.CommonStaticFunction;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.lesson.LessonDescription;

import java.util.ArrayList;

/**
 * The context passed in must be a LessonDescription, since the constructor casts it and later
 * reads and writes its ExpendRow, progress views and database helper.
 */
public class BuildVocAdapter extends BaseAdapter{
	Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<String> htmlList;
	private int LessonId;
	/**
	 * Detail lists for the opened word, in English and in the selected language; showDialog
	 * replaces both, and getView hands them to the grid.
	 */
	private ArrayList<String> ListofVocDetails = new ArrayList<String>();
	private ArrayList<String> VocLocalization	= new ArrayList<String>();
    /**
     * Tag of the last word opened, compared with a new click to decide whether it collapses the
     * row.
     */
    private String openedLink = "";
	private LessonDescription lessonDescription;
	private ViewHolder	holder = null;
	/**
	 * Passed with 8 to CommonStaticFunction.setProgress in showDialog.
	 */
	public int lessonOrder=1;
	
	int start, end;
	String numberList = "0123456789";
	
	public BuildVocAdapter(Context context,ArrayList<String> learning_Language_List, int lessonId, int lessonOrdr){
		mContext	= context;
	    mInflater 	= LayoutInflater.from(context);
	    htmlList 	= learning_Language_List;
	    LessonId	= lessonId;
	    lessonDescription	= (LessonDescription)context;
	    lessonOrder = lessonOrdr;
	}
	
	public int getCount() {
		return htmlList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// A new row is inflated on every call and convertView is not reused, so no state carries
		// over between rows.
		holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.build_your_voc_row, null);
		holder.textBuildVoc = (TextView) convertView.findViewById(R.id.textViewVocRow);
		holder.gridView= (GridView)convertView.findViewById(R.id.GridVocView);
		convertView.setTag(holder);
		final String vocRow = htmlList.get(position);
		
		if (vocRow.contains("@")) 
		{
			// The displayed text has every '@' and digit removed, so each span offset must be
			// measured against text stripped the same way.
			final SpannableString ss = new SpannableString(removeNumberFromString(vocRow));
			 
		     final String initString = vocRow;
		     int alphaCounter = alphaCharCounter(vocRow);
		     
		     // m is raised twice per pass, so each pass takes one pair of markers: with 4 markers,
		     // m is 2 and then 4, and the loop then ends.
		     for (int m=1; m<=alphaCounter; m++) 
		     {
		     	m=m+1;
		     	// Keeps only markers m-1 and m and drops every other '@', so the split below gives
		     	// the text before, inside and after this one word.
		     	String x = returnCompatibleAlphaString(initString, m);
		     	int markerIndex = x.indexOf("@");
			     
		     	// number tag (one or two digits) following the marker
		     	String highlightedNumber="";
		     	if (numberList.contains(""+x.charAt(markerIndex+1)) && numberList.contains(""+x.charAt(markerIndex+2))) 
		     	{
		     		highlightedNumber = x.substring(markerIndex+1, markerIndex+3);
		     	}else if(numberList.contains(""+x.charAt(markerIndex+1)))
		     	{
		     		highlightedNumber = x.substring(markerIndex+1, markerIndex+2);
		     	}
		     	final String highlightedString = highlightedNumber;
		     		      
		     	// The tag is taken out first, and then every other digit, so x matches the
		     	// stripped displayed text apart from its two markers.
		     	x = x.replace(highlightedString, "");
					        
		     	for (int i = 0; i < numberList.length(); i++) 
		     	{
		     		String number= ""+numberList.charAt(i);
					if (x.contains(number)) 
					{
						x = x.replace(number, "");
					}
		        }
		   
		     	String[] splittedStrings = x.split("@");
		     	int arrLength = splittedStrings.length;
			       
				// For "a @dog@ b", the split gives "a ", "dog" and " b", so start is 2 and end is
				// 5, which covers "dog" in "a dog b".
				start = splittedStrings[0].length();
				end = splittedStrings[0].length()+splittedStrings[1].length();
			       		    
				x = "";
		      
				if (arrLength != 0) 
				{
					for (int index = 0; index < arrLength; index++) 
					{
						x = x + splittedStrings[index];
					}
				}
						    
				// Both spans share one range: the background marks the word and the clickable span
				// sends its row and tag to clickOnAndroid.
				ss.setSpan(new BackgroundColorSpan(mContext.getResources().getColor(R.color.Highlighted)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					ClickableSpan clickableSpan = new ClickableSpanExtended() 
					{
				    	public void onClick(View textView) 
				        {
				    		String clickString="textclick::"+position+"::"+highlightedString;
				    		clickOnAndroid(clickString);  
				        }
					};
					ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				 
		     }
		     holder.textBuildVoc.setText(ss, TextView.BufferType.SPANNABLE);
		     // LinkMovementMethod is needed for ClickableSpan taps to reach onClick.
		     holder.textBuildVoc.setMovementMethod(LinkMovementMethod.getInstance());
		    
		} else {
			holder.textBuildVoc.setText(vocRow);  
		}
		
			// Only the row at ExpendRow shows the grid; the height is ceil(items / 4) rows times a
			// per-screen row height, so 9 items on screen "b" gives 3 * 282 = 846. A screen value
			// other than "a", "b" or "c" leaves the height as it was.
			if (position == lessonDescription.ExpendRow) {
				holder.gridView.setVisibility(View.VISIBLE);
				
				if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("a"))
					holder.gridView.getLayoutParams().height = (int)Math.ceil(ListofVocDetails.size()/4.0) * 174;
				else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("b"))	
					holder.gridView.getLayoutParams().height = (int)Math.ceil(ListofVocDetails.size()/4.0) * 282;	
				else if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals("c"))
					holder.gridView.getLayoutParams().height = (int)Math.ceil(ListofVocDetails.size()/4.0) * 370;
				
				holder.gridView.setBackgroundResource(R.drawable.build_bg);
				Build_Image adapter = new Build_Image(mContext,ListofVocDetails,VocLocalization);
				holder.gridView.setAdapter(adapter);
				// This hides the progress indicator that startProgressBar showed when the word was
				// clicked.
				lessonDescription.progressCommon.setVisibility(View.INVISIBLE);
			}
		return convertView;
	}
	
	/**
	 * Shows the host's progress indicator by posting to the handler's thread instead of changing
	 * the view directly.
	 */
	private Handler startProgressBar = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            lessonDescription.progressCommon.setVisibility(View.VISIBLE);
        }
    };
	/**
	 * The message has the form "textclick::position::tag". Clicking the word that is already open
	 * in the expanded row collapses it by setting ExpendRow to -1. Any other click records the
	 * tag, expands that row and shows the progress indicator. Both cases then call showDialog.
	 */
	public void clickOnAndroid(String Message){
		lessonDescription.finalPosition=-1;
		String[] parts = Message.split("::");
		
		if (Integer.parseInt(parts[1]) == lessonDescription.ExpendRow && openedLink.equals(parts[2])){
			lessonDescription.ExpendRow = -1;
		}else{ 
			openedLink = parts[2];
			lessonDescription.ExpendRow = Integer.parseInt(parts[1]);
			startProgressBar.sendEmptyMessage(0);
		}
		showDialog(parts[0]+":::"+parts[2]);
	}
	
	/**
	 * Drops the underline and colours highlighted words; its onClick is empty, and the anonymous
	 * subclass in getView overrides it.
	 */
	private class ClickableSpanExtended extends ClickableSpan{
		public ClickableSpanExtended() {
			super();
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {     
		   super.updateDrawState(ds);
		   ds.setUnderlineText(false);
		   ds.setColor(mContext.getResources().getColor(R.color.Lvl_selected));
		}
		public void onClick(View widget) {
		}
	}
	
	/**
	 * Counts '@' markers; each highlighted word uses two.
	 */
	public int alphaCharCounter(String input) {
        int alphaCounter = 0;

        char charArray[] = input.toCharArray();

        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] == '@') {
            	alphaCounter++;
            }
        }
        return alphaCounter;
    }
	
	/**
	 * Keeps every other character and only the (m-1)th and mth '@', counting from 1.
	 */
	public String returnCompatibleAlphaString(String inputStr, int m) {

        char charArray[] = inputStr.toCharArray();
        String outputStr = "";
        int count = 0;

        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] == '@') {
            	count++;
            	if(count == m || count == (m - 1)) {
            		outputStr = outputStr + charArray[i];
            	}
            } else {
            	outputStr = outputStr + charArray[i];
            }
        }
        return outputStr;
    }
	
	public String removeNumberFromString(String inputStr) {
		String resultString = inputStr.replace("@", ""); 
		for (int i = 0; i < numberList.length(); i++) {
			String number= ""+numberList.charAt(i);
			if (resultString.contains(number)) {
				resultString = resultString.replace(number, "");
			}
		}
		return resultString;
	}
	
	public void showDialog(final String Message) {
		
		// "textclick:::3" becomes "WL 3", and a doubled "WL WL" prefix is collapsed to one; the
		// result is the key for TotalLinks and the database queries.
		String	StrWL = Message.replaceAll("textclick:::", "WL ");
		lessonDescription.myDbHelper.openDB();
		StrWL = StrWL.replaceAll("WL WL", "WL");
		lessonDescription.TotalLinks.remove(StrWL);
		
		int progress	= CommonStaticFunction.setProgress(mContext,lessonOrder,8);
		lessonDescription.progressLesson.setProgress(progress);
		lessonDescription.progressLesson.setText(progress);
		
		// The lists are replaced while the database is open and before the update message is sent,
		// so the grid built in getView uses the new word's details.
		ListofVocDetails	= lessonDescription.myDbHelper.getVocabularyListDetail(StrWL,"English");
		VocLocalization		= lessonDescription.myDbHelper.getVocabularyListDetail(StrWL,CommonStaticFunction.GetSelectedLangage());
		lessonDescription.myDbHelper.CloseDB();
		lessonDescription.updateHandler.sendEmptyMessage(0);
		System.gc();
	}
	
	static class ViewHolder {
		TextView  	textBuildVoc;
		GridView	gridView;
	}
}
