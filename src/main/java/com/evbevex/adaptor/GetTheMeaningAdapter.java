/*
 * Builds list rows that pair a learning-language phrase with its translation, both set in a font
 * loaded from the app's assets. The row count comes from translatedLanguageList, so the learning
 * and audio lists must be at least as long. When showAudio is set, tapping a row's play area plays
 * "Audio/<name>.mp3" from the main expansion zip, opened once in the constructor. One MediaPlayer
 * is shared by every row, so a new tap stops the clip that is playing.
 */
package com.evbevex.adaptor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.sellebex.apkExpConstant.CommonValues;

import java.io.IOException;
import java.util.ArrayList;

public class GetTheMeaningAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	Context mContext;
	private ArrayList<String> learningLanguageList;
	private ArrayList<String> translatedLanguageList;
	private ArrayList<String> audioList;
	private Typeface font;
	private  MediaPlayer mp	= new MediaPlayer();
	private ZipResourceFile zrf = null;
	private boolean showAudio=true;
	
	public GetTheMeaningAdapter(Context context,ArrayList<String> learning_Language_List, ArrayList<String> translated_Language_List ,ArrayList<String> audioData,Boolean showAudioF){
		mContext				= context;
		mInflater 				= LayoutInflater.from(context);
		learningLanguageList 	= learning_Language_List;
		translatedLanguageList 	= translated_Language_List;
		audioList 				= audioData;
		showAudio 				= showAudioF;
		font = Typeface.createFromAsset(mContext.getAssets(), "ARIAL.TTF");
		
		// If the zip cannot be opened, the error is only logged and zrf stays null; a later tap
		// then fails inside the click handler's try, where the error is also logged.
		if (zrf == null) {
			try {
				zrf = new ZipResourceFile(CommonValues.getZipPath(true));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public int getCount() {
		return translatedLanguageList.size();
	}
	
	public Object getItem(int position) {
		return position;
	}
	
	public long getItemId(int position) 
	{
		return position;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// A new row is inflated every time, so nothing from a recycled row needs to be reset.
		convertView	= mInflater.inflate(R.layout.get_the_meaning_row, null);
		
		TextView txtLanguage=(TextView)convertView.findViewById(R.id.txtLanguage);
		TextView txtNativeLanguage=(TextView)convertView.findViewById(R.id.txtNativeLanguage);
		
		txtLanguage.setTypeface(font);
		txtNativeLanguage.setTypeface(font);
		
		txtLanguage.setText(learningLanguageList.get(position));
		txtNativeLanguage.setText(translatedLanguageList.get(position));
		
		ImageView iv = (ImageView)convertView.findViewById(R.id.volumeImg);
		// When showAudio is false, the speaker icon is hidden and the play area gets no listener.
		if(showAudio)
		{
			iv.setVisibility(View.VISIBLE);
			iv.setBackgroundResource(R.drawable.volume_icon);
			LinearLayout playBtn = (LinearLayout)convertView.findViewById(R.id.txtAudioPlayBtn);
			playBtn.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					try 
					{
						AssetFileDescriptor afd = zrf.getAssetFileDescriptor("Audio/"+audioList.get(position)+".mp3");
						try {
							// The shared player is stopped and reset so it can take a new data
							// source; exceptions here are logged and playback setup goes on.
							if(mp != null || mp.isPlaying()){
								mp.stop();
								mp.reset();
							}
						} catch (Exception e) {
								e.printStackTrace();
						}
							// The offset and length pick out the clip inside the zip; the
							// descriptor is closed once the source is set, and prepare runs
							// synchronously before start.
							mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
							afd.close();
							mp.prepare();
							mp.start();
					} catch (Exception e) {
						e.printStackTrace();
					}	
				}
			});
		}else{
			iv.setVisibility(View.GONE);
		}
		// Odd positions (1, 3, 5, and so on) get the alternate background, looked up by name in
		// the package held in CommonStrings.StringCommonPkg; even rows keep the layout's own
		// background.
		if (position%2!=0) 
		{
			int resId = mContext.getResources().getIdentifier("black_double_row", "drawable", CommonStrings.StringCommonPkg);
			convertView.setBackgroundResource(resId);
		}
		return convertView;
	}
}
