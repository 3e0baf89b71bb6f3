/*
 * Fetches the campaign page on a background thread. Back on the UI thread, it either goes straight
 * to the next screen or shows the page in a translucent full-screen dialog whose dismissal goes
 * on. The first execute parameter picks the next screen and is kept in whichScreen for moveNext.
 */
package com.FendaVo.English.Main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.evbevex.lesson.Hello_Lesson;

/**
 * Fetches the campaign page from CommonStrings.campaignUrl and shows it over the calling activity.
 * Closing it, or having no page, goes on: "Start" opens HHLaunchScreen with "Flagg" set,
 * "NotStart" opens Hello_Lesson. The calling activity then finishes.
 */
public class CampingAsync extends AsyncTask<String, Void, String> {
	private Context context = null;
	private Activity activity = null;
	private String whichScreen = "";

	public CampingAsync(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		// execute must be given at least one parameter.
		whichScreen = params[0];
		// An empty address means no campaign.
		if (CommonStrings.campaignUrl.equals("")) {
			return null;
		}
		return CommonStaticFunction.connect(CommonStrings.campaignUrl);
	}

	@Override
	protected void onPostExecute(String result) {
		// connect gives null when offline or on any error.
		if (result == null || result.trim().equals("")) {
			moveNext();
			return;
		}
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.campingscreen);
		WebView webView = (WebView) dialog.findViewById(R.id.webView);
		// Using the campaign address as the base lets relative links and images in the page
		// resolve.
		webView.loadDataWithBaseURL(CommonStrings.campaignUrl, result, "text/html", "utf-8", null);
		dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The cancel view and the back key both close the page and go on.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				moveNext();
			}
		});
		dialog.show();
	}

	private void moveNext() {
		Intent intent;
		if (whichScreen.equals("Start")) {
			intent = new Intent(context, HHLaunchScreen.class);
			intent.putExtra("Flagg", true);
		} else {
			intent = new Intent(context, Hello_Lesson.class);
		}
		// CLEAR_TOP removes the activities above an instance of the target that is already in the
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		// The calling activity ends whether or not the page was shown, so the user does not come
		// back to it.
		activity.finish();
	}
}
