/*
 * Checks first for the expansion file and, if its size matches, leaves at once. Otherwise it
 * builds a client stub, asks the library to start HelloDownloaderService when a download is
 * needed, and connects the stub while the activity is started, so the service can call
 * onDownloadStateChanged and onDownloadProgress. The pause button sends a pause or continue
 * request according to mStatePaused, which follows the last reported state. Both STATE_COMPLETED
 * and a reply that no download is needed go to HHLaunchScreen.
 */
package com.FendaVo.English.Main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IStub;
import com.sellebex.apkExpConstant.CommonValues;

/**
 * Downloads the main expansion file through HelloDownloaderService and shows the service's state
 * and progress, with pause and resume. When the file is already there it goes back to
 * HHLaunchScreen, which prepares the course from it.
 */
public class DownloaderDialog extends Activity implements IDownloaderClient {
	private	IStub		mDownloaderClientStub;
	private	TextView	mStatusText;
	private	ProgressBar	mPB;
	private	TextView	mProgressFraction;
	private	TextView	mProgressPercent;
	private	Button		mPauseButton;
	/**
	 * True while the download is paused or has failed, so the button continues rather than pauses.
	 */
	private	boolean		mStatePaused;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A file of another size is deleted, to be downloaded again.
		if (Helpers.doesFileExist(this, CommonValues.getFileName(true), CommonValues.mainFilesSize, true)) {
			openLaunchScreen();
			// Returning here leaves the stub null, which onStart and onStop check for.
			return;
		}

		setContentView(R.layout.downloader);
		mStatusText			= (TextView)findViewById(R.id.statusText);
		mPB					= (ProgressBar)findViewById(R.id.progressBar);
		mProgressFraction	= (TextView)findViewById(R.id.progressAsFraction);
		mProgressPercent	= (TextView)findViewById(R.id.progressAsPercentage);
		mPauseButton		= (Button)findViewById(R.id.pauseButton);

		mPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mStatePaused) {
					mDownloaderClientStub.requestContinueDownload();
				} else {
					mDownloaderClientStub.requestPauseDownload();
				}
			}
		});

		// The stub must exist before onStart, which runs after onCreate, connects it.
		mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, HelloDownloaderService.class);
		try {
			// The service's notification reopens this screen through this intent.
			Intent notifierIntent = new Intent(this, DownloaderDialog.class);
			notifierIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (DownloaderClientMarshaller.startDownloadServiceIfRequired(this, notifierIntent,
					HelloDownloaderService.class) == DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) {
				openLaunchScreen();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, the screen stays open with no download started.
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mDownloaderClientStub != null) {
			mDownloaderClientStub.connect(this);
		}
	}

	@Override
	protected void onStop() {
		if (mDownloaderClientStub != null) {
			mDownloaderClientStub.disconnect(this);
		}
		super.onStop();
	}

	private void openLaunchScreen() {
		Intent intent = new Intent(this, HHLaunchScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onDownloadStateChanged(int newState) {
		// Every state shows its library message before the button is updated.
		mStatusText.setText(Helpers.getDownloaderStringResourceIDFromState(newState));
		switch (newState) {
			case STATE_COMPLETED:
				openLaunchScreen();
				return;
			case STATE_PAUSED_BY_REQUEST:
			case STATE_PAUSED_NETWORK_UNAVAILABLE:
			// Failures count as paused, so the button sends a continue request.
			case STATE_FAILED_UNLICENSED:
			case STATE_FAILED_FETCHING_URL:
			case STATE_FAILED:
				mStatePaused = true;
				break;
			default:
				mStatePaused = false;
		}
		mPauseButton.setText(mStatePaused ? R.string.text_button_resume : R.string.text_button_pause);
	}

	@Override
	public void onDownloadProgress(DownloadProgressInfo progress) {
		// The sizes are long byte counts; shifting right by 8 divides them by 256 so they fit in
		// an int. Example: 51,200,000 of 102,400,000 bytes gives progress 200,000 of max 400,000,
		// still one half.
		mPB.setMax((int) (progress.mOverallTotal >> 8));
		mPB.setProgress((int) (progress.mOverallProgress >> 8));
		mProgressFraction.setText(Helpers.getDownloadProgressString(progress.mOverallProgress, progress.mOverallTotal));
		mProgressPercent.setText(Helpers.getDownloadProgressPercent(progress.mOverallProgress, progress.mOverallTotal));
	}
}
