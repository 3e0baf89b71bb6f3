/*
 * Counts app launches in the "apprater" preferences and shows a rating dialog on set launch
 * numbers. app_launched must run first: it sets imageCount and SHOWING_DIALOG_Nth_TIME, then calls
 * showRateDialog, which reads those static fields to pick the background picture and message
 * strings. The editor from app_launched is passed on to the dialog's buttons. A later tap on rate
 * or no stores "dontshowagain" through it, and that stops all further prompts.
 */
package com.evbevex.ratting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.R;

public class AppRater {

	private static Context context;

	private final static int LAUNCHES_UNTIL_PROMPT = 5;

	/**
	 * Offset into the localized strings for the message pair: 0, 2 or 4 selects entries 187/188,
	 * 189/190 or 191/192.
	 */
	private static int SHOWING_DIALOG_Nth_TIME = 0;

	/**
	 * Suffix of the background drawable name: 1, 2 or 3 gives rating_1 to rating_3.
	 */
	private static int imageCount = 0;

	public static void app_launched(final Context mContext) {

		context = mContext;

		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		
		// If agreed with the option then no need to check the condition to show
		if (prefs.getBoolean("dontshowagain", false)) {

			return;
		}
		
		// Holds the number of this launch; each call that gets past the dontshowagain check adds
		// one and saves it at the end.
		long launch_count = prefs.getLong("launch_count", 1L);/* Launch count is 1 ,if it is the first launch */
		

		// For first Time we show in neutral mode
		if (launch_count == LAUNCHES_UNTIL_PROMPT && prefs.getBoolean("dialog", true)) {
			SHOWING_DIALOG_Nth_TIME = 0;

			imageCount = 1;

			SharedPreferences prefs1 = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
			Editor editor1 = prefs1.edit();

			editor1.putBoolean("dialog", false);
			editor1.commit();
			showRateDialog(mContext, editor, true);
		}

		else if (launch_count == LAUNCHES_UNTIL_PROMPT) {
			SHOWING_DIALOG_Nth_TIME = 0;

			imageCount = 1;

			showRateDialog(mContext, editor, false);

		}
		else if (launch_count == 10L) {
			imageCount = 2;

			SHOWING_DIALOG_Nth_TIME = 2;
			showRateDialog(mContext, editor, false);

		} /* Afterwards every 5th launch, restarting the count */
		else if (launch_count % 5 == 0) {

			launch_count = 0;

			imageCount = 3;

			SHOWING_DIALOG_Nth_TIME = 4;
			showRateDialog(mContext, editor, false);
		}
		launch_count++;

		editor.putLong("launch_count", launch_count);

		editor.commit();
	}

	public static void showRateDialog(final Context mContext, final Editor editor, boolean neutral) {

		final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.rate_app);

		// The back key can't close it; only the buttons or the rating bar dismiss it.
		dialog.setCancelable(false);
		

		LinearLayout lay_rater_main = (LinearLayout) dialog.findViewById(R.id.lay_rater_main);
		TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);
		TextView txtMsg = (TextView) dialog.findViewById(R.id.txt_msg);
		TextView custRatingtxt = (TextView) dialog.findViewById(R.id.custRatingtxt);
		custRatingtxt.setTextColor(Color.parseColor("#3e3e3e"));
		Button latter = (Button) dialog.findViewById(R.id.btn_latter);
		Button now = (Button) dialog.findViewById(R.id.btn_rate_now);
		Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
		
		
		LinearLayout ratingBar = (LinearLayout) dialog.findViewById(R.id.rating_bar);
		
		if (neutral) {
			btnNo.setVisibility(View.GONE);
		} else {
			btnNo.setVisibility(View.VISIBLE);
		}
		
		// Opens the store like the rate button but doesn't set dontshowagain, so the prompts keep
		// coming.
		ratingBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The market: URI needs a store app; if startActivity throws, the web page for the
				// same package opens instead.
				try {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CommonStrings.StringCommonPkg)));
				} catch (Exception e) {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + CommonStrings.StringCommonPkg)));
				}
				dialog.dismiss();
			}
		});
		
		
		
		latter.setText(CommonStrings.localizedList.get(236));
		now.setText(CommonStrings.localizedList.get(124));
		btnNo.setText(CommonStrings.localizedList.get(235));

		int resId = mContext.getResources().getIdentifier("rating_" + imageCount, "drawable", CommonStrings.StringCommonPkg);
		
		
		
		lay_rater_main.setBackgroundResource(resId);
		txtTitle.setText(CommonStrings.localizedList.get(186));
		// The selected pair is joined by a space, then entries 193 and 194 follow on their own
		// lines. For example, the count-10 prompt uses 189, 190, 193 and 194.
		txtMsg.setText(CommonStrings.localizedList.get(187 + SHOWING_DIALOG_Nth_TIME) + " " + CommonStrings.localizedList.get(188 + SHOWING_DIALOG_Nth_TIME) + "\n" + CommonStrings.localizedList.get(193) + "\n"+ CommonStrings.localizedList.get(194));
		now.setTextColor(Color.parseColor("#ffffff"));

		now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CommonStrings.StringCommonPkg)));

				} catch (Exception e) {

					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + CommonStrings.StringCommonPkg)));

				}
				
				
				dialog.dismiss();

				// Saved through the editor from app_launched, so every later app_launched returns
				// before counting.
				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
		});

		btnNo.setTextColor(Color.parseColor("#ffffff"));

		btnNo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

				editor.putBoolean("dontshowagain", true);
				editor.commit();
			}
		});

		latter.setTextColor(Color.parseColor("#ffffff"));

		latter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Only closes the dialog; launches keep being counted.
				dialog.dismiss();

			}
		});
		
		dialog.show();
		
		
	}

}
