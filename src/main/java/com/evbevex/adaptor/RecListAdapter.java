/*
 * Backs a list of recorded sentences for one lesson, where each entry of the recorded list is a
 * 1-based sentence number that also names the audio file RecordingPath + lessonId + "/" + number +
 * ".3gp". getView builds each row and wires its buttons to the hosting LessonDescription. The
 * buttons write the file path into mFileName and call onRecord, onPlay or PlayAudio. After each
 * record or play call they flip the static LessonDescription.mStartPlaying flag. Recording first
 * goes through showAlert, which keeps the chosen row's layouts in fields until the dialog is
 * confirmed.
 */
package com.evbevex.adaptor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.lesson.LessonDescription;

import java.io.File;
import java.util.ArrayList;

public class RecListAdapter extends BaseAdapter {
	Dialog dialog;
	/**
	 * Row layouts stored by a rec click and swapped by the dialog's confirm button; they stay null
	 * until the first rec click that happens while the flag is set.
	 */
	private RelativeLayout layNormarl;
	private RelativeLayout layPlaying;
	public ProgressBar progress;
	/**
	 * One expand state for every row's lower bar; getView reads it, and row clicks, play, delete
	 * and the dialog write it.
	 */
	public boolean barVisible = false;
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<String> mSentenseList = null;
	/**
	 * Entries are 1-based sentence numbers: entry 3 shows mSentenseList.get(2) and refers to file
	 * 3.3gp.
	 */
	public ArrayList<Integer> mRecordedList = null;
	private int lessonId;
	private Typeface font;
	private LessonDescription lessonDescription;

	public RecListAdapter(Context context, ArrayList<String> SentenseList, ArrayList<Integer> RecordedList, int Id) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mSentenseList = SentenseList;
		mRecordedList = RecordedList;
		lessonId = Id;
		font = Typeface.createFromAsset(mContext.getAssets(), "ARIAL.TTF");
		// The context must be the LessonDescription activity, since any other Context fails this
		// cast with ClassCastException.
		lessonDescription = (LessonDescription) context;
	}

	@Override
	public int getCount() {
		// The row count follows the recorded list, not the sentence list.
		return mRecordedList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not list data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// a fresh row is inflated every time; the recycled view is not reused
		convertView = mInflater.inflate(R.layout.recording_row, null);
		TextView txtRecList = (TextView) convertView.findViewById(R.id.txtRecSentence);
		RelativeLayout more = (RelativeLayout) convertView.findViewById(R.id.LayRecMoreOption);
		RelativeLayout Laydelete = (RelativeLayout) convertView.findViewById(R.id.LayDelCancel);
		RelativeLayout LayPlaying = (RelativeLayout) convertView.findViewById(R.id.LayRecPlaying);
		Button rec = (Button) convertView.findViewById(R.id.ButStartRecord);
		Button play = (Button) convertView.findViewById(R.id.ButRecordPlay);
		Button stop = (Button) convertView.findViewById(R.id.ButStopRecord);
		ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
		Button check = (Button) convertView.findViewById(R.id.ButRecordCheck);
		Button delete = (Button) convertView.findViewById(R.id.ButRecordDelete);
		Button deleteOk = (Button) convertView.findViewById(R.id.ButDelete);
		Button deleteCancel = (Button) convertView.findViewById(R.id.ButCancel);
		
		final RelativeLayout belowBar = (RelativeLayout)convertView.findViewById(R.id.relComplete);
		final ImageView onoff = (ImageView)convertView.findViewById(R.id.onoffimage);
		// Sets the text size from the stored screen class: "a" gives 15, "b" 18 and "c" 22; any
		// other value keeps the layout's size.
		if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("a"))
		{
			txtRecList.setTextSize(15);
			
		}
		else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("b"))
		{
			txtRecList.setTextSize(18);
			
		}
		else if(HHLaunchScreen.screenSizePref.getString("screen","b").equals("c"))
		{
			txtRecList.setTextSize(22);
			
		}
		
		final ImageView onoffFinal = onoff;
		final RelativeLayout LaydeleteFinal = Laydelete;
		final RelativeLayout moreFinal = more;
		final ProgressBar progressBarFinal = progressBar;
		 final int positionFinal = position;
		 final RelativeLayout LayPlayingFinal = LayPlaying;
		 final RelativeLayout belowBarFinal = belowBar;
		 final Button playFinal = play;
		 // Because barVisible is shared, the last toggle in any row decides whether rows inflated
		 // afterwards open expanded.
		 if(barVisible == true)
		 {
			 onoffFinal.setBackgroundResource(R.drawable.down_arrow);
			 belowBarFinal.setVisibility(View.VISIBLE);
			 
		 }
		 else 
		 {
			 onoffFinal.setBackgroundResource(R.drawable.up_arrow);
			 belowBarFinal.setVisibility(View.GONE);
			 
		 }
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Toggles only this row's bar, but also records the new state in the shared flag.
				if(belowBarFinal.getVisibility()==View.VISIBLE)
				{
					onoffFinal.setBackgroundResource(R.drawable.up_arrow);
					belowBarFinal.setVisibility(RelativeLayout.GONE);
					barVisible = false;
					
				}
				else 
				{
					onoffFinal.setBackgroundResource(R.drawable.down_arrow);
					belowBarFinal.setVisibility(RelativeLayout.VISIBLE);
					barVisible = true;
				}
			}
		});
		
		rec.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The path is set even when the flag is false; in that case nothing else happens.
				lessonDescription.mFileName = CommonStrings.RecordingPath + lessonId + "/" + mRecordedList.get(positionFinal) + ".3gp";
				// The row is remembered and the confirmation dialog shown only while the static
				// flag is set; recording itself starts from the dialog's confirm button.
				if(LessonDescription.mStartPlaying){
					layNormarl = moreFinal;
					layPlaying = LayPlayingFinal;
					progress = progressBarFinal;
					barVisible = false;
					showAlert("Alert",CommonStrings.localizedList.get(106));
					}
			}
		});
			
		
		stop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Detaches this row's play handler, so play does nothing in this row until getView
				// builds it again.
				playFinal.setOnClickListener(null);
				lessonDescription.mFileName = CommonStrings.RecordingPath + lessonId + "/" + mRecordedList.get(positionFinal) + ".3gp";
				// Runs only when the flag is false, calling onRecord(false) and then setting the
				// flag to true.
				if(!LessonDescription.mStartPlaying){
					layNormarl = moreFinal;
					layPlaying = LayPlayingFinal;
					
					lessonDescription.PlayorRecord = true;
					lessonDescription.onRecord(LessonDescription.mStartPlaying);
					LessonDescription.mStartPlaying = !LessonDescription.mStartPlaying;
				}
			}
		});
		
		
		
		play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				barVisible = false;
				// The icon is chosen from the flag before it flips: true shows the pause icon,
				// false shows the play icon.
				if(LessonDescription.mStartPlaying){
					playFinal.setBackgroundResource(R.drawable.video_pause);
				} else{
					playFinal.setBackgroundResource(R.drawable.record_play);
				}
				
				lessonDescription.mFileName = CommonStrings.RecordingPath + lessonId + "/" + mRecordedList.get(positionFinal) + ".3gp";
				lessonDescription.PlayorRecord = false; 
				lessonDescription.onPlay(LessonDescription.mStartPlaying);
				LessonDescription.mStartPlaying = !LessonDescription.mStartPlaying;
			}
		});
		
		// Uses the same icon mapping as the play handler after its flip: a flag of false shows the
		// pause icon, true shows the play icon.
		if(LessonDescription.mStartPlaying){
			play.setBackgroundResource(R.drawable.record_play);
		} else{
			play.setBackgroundResource(R.drawable.video_pause);
		}
		
		
		check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The activity's position is 0-based, hence the minus one; entry 3 plays sentence
				// index 2.
				lessonDescription.position = mRecordedList.get(positionFinal)-1;
				lessonDescription.PlayAudio("true");
			}
		});
		
		
		
		deleteCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				moreFinal.setVisibility(View.VISIBLE);
				LaydeleteFinal.setVisibility(View.INVISIBLE);
			}
		});
		
		
		delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				barVisible = false;
				moreFinal.setVisibility(View.INVISIBLE);
				LaydeleteFinal.setVisibility(View.VISIBLE);
			}
		});
					
		deleteOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The path is built before the entry is removed because it depends on that entry.
				// Since positionFinal is an int, remove drops the element at that index, not a
				// matching value.
				File file = new File(CommonStrings.RecordingPath + lessonId + "/" + mRecordedList.get(positionFinal) + ".3gp");
				mRecordedList.remove(positionFinal);
				file.delete();
				notifyDataSetChanged();
				
				// When the last recording is gone, a click is simulated on LessonDescription's
				// static LayButton3.
				if(mRecordedList.size() == 0)
					LessonDescription.LayButton3.performClick();
			}
		});
		
		
		// The playing and delete-confirm layouts start hidden in every fresh row.
		LayPlaying.setVisibility(View.INVISIBLE);
		Laydelete.setVisibility(View.INVISIBLE);
		
		txtRecList.setTypeface(font);
		
		// Shows the sentence numbered by this entry, converted to a 0-based index.
		txtRecList.setText(mSentenseList.get(mRecordedList.get(position)-1));
		
		return convertView;
	}

	private void showAlert(String title, String message) {
		
		// A new Dialog replaces the field on each call, and the buttons cancel whichever dialog
		// the field holds.
		dialog = new Dialog(mContext,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.showalert);
		
		Button button1 = (Button)dialog.findViewById(R.id.button1);
		Button button2 = (Button)dialog.findViewById(R.id.button2);
		button2.setVisibility(View.VISIBLE);
		
		TextView txt = (TextView) dialog.findViewById(R.id.txt);
		
		txt.setText(message);
		
		button1.setText(CommonStrings.localizedList.get(124));
		button2.setText(CommonStrings.localizedList.get(70));
		
		button1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				barVisible = false;
				dialog.cancel();
				// Both layouts are non-null only after a rec click has stored them.
				if(layNormarl != null && layPlaying != null){
				layNormarl.setVisibility(View.INVISIBLE);
				layPlaying.setVisibility(View.VISIBLE);
				}
				// Confirming calls onRecord with the current flag and then flips it, the same
				// sequence the stop button uses.
				lessonDescription.PlayorRecord = true;
				lessonDescription.onRecord(LessonDescription.mStartPlaying);
				LessonDescription.mStartPlaying = !LessonDescription.mStartPlaying;
			}
		});
		
		button2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
		dialog.show();
	}

}
