/*
 * Maps each grid position to one word pair. The English list gives the name and WLSeqNo, the image
 * comes from that number, and the local list is searched for the same number to find the
 * translation. Recycled cells are filled again on every call, so no cell keeps an earlier word.
 */
package com.evbevex.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.R;

import java.util.ArrayList;

/**
 * The word grid of "Build Your Vocabulary". Both lists hold a word list's alternating
 * (WLName, WLSeqNo) entries, the first in English and the second in the chosen language. Each
 * cell shows the drawable wl_<WLSeqNo> with the English word over its translation.
 */
public class Build_Image extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<String> englishList;
	private ArrayList<String> localList;
	
	public Build_Image(Context context, ArrayList<String> english_List, ArrayList<String> local_List) {
		mContext	= context;
		mInflater	= LayoutInflater.from(context);
		englishList	= english_List;
		localList	= local_List;
	}
	
	public int getCount() {
		// Two entries per word, so 10 entries give 5 cells; an odd last entry is left out.
		return englishList.size() / 2;
	}
	
	public Object getItem(int position) {
		return position;
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.build_your_voc_icon, null);
		}
		ImageView imgWord	= (ImageView) convertView.findViewById(R.id.imgBackGround);
		TextView txtWord	= (TextView) convertView.findViewById(R.id.txtText);
		
		String wordName	= englishList.get(position * 2);
		String seqNo	= englishList.get(position * 2 + 1);
		
		// Looked up by name in the common package; getIdentifier gives 0 when no drawable has that
		// name.
		int resId = mContext.getResources().getIdentifier("wl_" + seqNo, "drawable", CommonStrings.StringCommonPkg);
		imgWord.setImageResource(resId);
		
		// the translation is the entry of the chosen language with the same WLSeqNo
		String translation = "";
		// A linear search for each cell; with no match the translation stays blank and the cell
		// shows only the English word.
		for (int i = 0; i + 1 < localList.size(); i += 2) {
			if (localList.get(i + 1).equals(seqNo)) {
				translation = localList.get(i);
				break;
			}
		}
		txtWord.setText(wordName + "\n" + translation);
		return convertView;
	}
}
