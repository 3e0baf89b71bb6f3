/*
 * Acts as the launch screen. It checks that the main expansion file is present with its expected
 * size. If it is, the screen prepares data in a background task; if not, it creates the database
 * and shows a button that leads to the downloader. The background task reads the stored language
 * into the shared Language field, which setLanguage turns into CommonStrings flags. It then copies
 * lesson images from the expansion zip to external storage when needed and starts the intro video,
 * lesson or settings screen. Separately, onCreate sorts the display into a screen code saved in
 * preferences.
 */
package com.FendaVo.English.Main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.TorveRia.CommonStrings;
import com.TorveRia.TraceActivity;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.sellebex.apkExpConstant.CommonValues;
import com.google.android.vending.expansion.downloader.Helpers;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.lesson.Hello_Lesson;
import com.evbevex.setting.Hello_Setting;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class HHLaunchScreen extends Activity {
	private	Button	ButCheckResource;
	private	ProgressBar		progressBar;
	private	String			Language			=	"";
	/**
	 * Static, so each holds the preferences opened by the latest onCreate; screenSizePref must be
	 * assigned before defineScreenSize runs, which onCreate does first.
	 */
	public static	SharedPreferences	helpPref;
	public static	SharedPreferences	screenSizePref;
	/**
	 * Taken from the launch intent's "Flagg" extra, false when absent; together with a stored
	 * intro1.mp4 flag it is what lets the intro2 video play.
	 */
	private boolean allowIntro2 = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.laucher);
		

		Intent	gettingIntent		= getIntent();
		allowIntro2	= gettingIntent.getBooleanExtra("Flagg", false);

		helpPref	= getApplicationContext().getSharedPreferences("HelpPref", MODE_PRIVATE);
		ButCheckResource	= (Button)findViewById(R.id.butResources);
		progressBar 		= (ProgressBar)findViewById(R.id.progress_bar);
		screenSizePref = getSharedPreferences("SCREENSIZE", MODE_PRIVATE);

		// The button leads to the downloader dialog; it is visible only when the expansion file
		// check fails or the background preparation fails.
		ButCheckResource.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				Intent intent = new Intent(HHLaunchScreen.this,DownloaderDialog.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

		int Height = display.getHeight();

		// Displays under 1200 pixels high set both extra font offsets to zero; taller displays
		// keep whatever values CommonStrings already holds.
		if(Height < 1200){
			Log.d("Screen size is ", "  Small");
			CommonStrings.ExtraFont1	=	0;
		    CommonStrings.ExtraFont2	=	0;
		}

		// Expansion library check: true only when the main expansion file exists with size
		// mainFilesSize; the final false keeps a file of the wrong size instead of deleting it.
		boolean	fExpansionFilePresent = Helpers.doesFileExist(this, CommonValues.getFileName(true), CommonValues.mainFilesSize, false);

		if (fExpansionFilePresent){
			ButCheckResource.setVisibility(View.INVISIBLE);
			// The button stays hidden while the task runs; the task shows it again if it fails.
			CreateDB 	objCreateDB	=	new CreateDB();
			objCreateDB.execute();
		}else{
			MainDatabase myDbHelper = new MainDatabase(this);

			// Without the expansion file the database is still created; any exception here is
			// ignored and the button is shown.
			try{
				myDbHelper.createDatabaseIfNotExists(this);
			} catch (Exception ioe) {	}

			progressBar.setVisibility(View.INVISIBLE);
			ButCheckResource.setVisibility(View.VISIBLE);
		}

		// Runs on every launch and does not wait for CreateDB to finish.
		defineScreenSize();
	}

	private  void setLanguage(){
		// An empty Language leaves every flag as it was; a non-empty name clears all twelve flags
		// and then sets only the matching one, so an unrecognised name such as "Korean" leaves all
		// twelve false.
		if( !Language.equals(null) && !Language.equals("")){
			CommonStrings.flagChi = false;
			CommonStrings.flagEng = false;
			CommonStrings.flagFre = false;
			CommonStrings.flagGer = false;
			CommonStrings.flagIta = false;
			CommonStrings.flagPor = false;
			CommonStrings.flagSpa = false;
			CommonStrings.flagDut = false;
			CommonStrings.flagHin = false;
			CommonStrings.flagJpn = false;
			CommonStrings.flagRus = false;
			CommonStrings.flagHun = false;

			if ( Language.equals("Chinese") )		{
				CommonStrings.flagChi = true;
			}else if ( Language.equals("Dutch") )	{
				CommonStrings.flagDut = true;
			}else if ( Language.equals("English") )	{
				CommonStrings.flagEng = true;
			}else if ( Language.equals("French") )	{
				CommonStrings.flagFre = true;
			}else if ( Language.equals("Italian") )	{
				CommonStrings.flagIta = true;
			}else if ( Language.equals("German") )	{
				CommonStrings.flagGer = true;
			}else if ( Language.equals("Portuguese") ){
				CommonStrings.flagPor = true;
			}else if (  Language.equals("Spanish") )	{
				CommonStrings.flagSpa = true;
			}else if (  Language.equals("Hindi") )	{
				CommonStrings.flagHin = true;
			}else if (  Language.equals("Japanese") )	{
				CommonStrings.flagJpn = true;
			}else if (  Language.equals("Russian") )	{
				CommonStrings.flagRus = true;
			}else if (  Language.equals("Hungarian") ){
				CommonStrings.flagHun = true;
			}
		}
	}

	/**
	 * Prepares the database, language flags and image folder off the UI thread, starts the next
	 * screen, then finishes this one. When a step fails, no next screen starts and this one stays,
	 * showing the button to the downloader.
	 */
	public class CreateDB extends AsyncTask<Void, Void, Void>{
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
		 * write visible on the UI thread.
		 */
		private boolean failed = false;
		@Override
		public void onPreExecute(){
			progressBar.setVisibility(View.VISIBLE);
		}
		@Override
		public void onPostExecute(Void result){
			if(failed){
				progressBar.setVisibility(View.INVISIBLE);
				ButCheckResource.setVisibility(View.VISIBLE);
				return;
			}
			// The next screen was already started from doInBackground, so finishing takes the
			// launch screen off the back stack.
			finish();
		}

		@Override
		public Void doInBackground(Void... arg0){
			File oldDb = getDatabasePath("HelloAndroidnew.sqlite");

			SharedPreferences mPrefs	= getSharedPreferences("preferences", MODE_PRIVATE);
			String OldUser = mPrefs.getString("lessonPurchased", "OldUser");

			// lessonPurchased falls back to "OldUser" when unset; a user with the old database
			// file gets "OldUser;", which no longer equals "OldUser", so this rewrite happens only
			// once.
			if(oldDb.exists() && OldUser.equals("OldUser")){
				SharedPreferences.Editor 	ed = mPrefs.edit();
					ed.putString("lessonPurchased", "OldUser;");
					TraceActivity.writeActivity("App will be free for this user");
				ed.commit();
			}

				SharedPreferences.Editor 	ed = mPrefs.edit();
					TraceActivity.writeActivity("App will be free for this user");
			ed.commit();

			MainDatabase myDbHelper = new MainDatabase(HHLaunchScreen.this);
			try{
				myDbHelper.createDatabaseIfNotExists(HHLaunchScreen.this);
				MainDatabase myDbHelper1 = new MainDatabase(HHLaunchScreen.this);

					myDbHelper1.openDB();
					// Language is written here on the background thread and read by setLanguage
					// and by the screen choice below; an empty value sends the user to the
					// settings screen.
					Language = mPrefs.getString("language", "");

					setLanguage();

					// The localized list is loaded while the second helper's database is open,
					// before CloseDB.
					CommonStrings.localizedList = myDbHelper1.getTopFlag();
				myDbHelper1.CloseDB();



				String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
				File imgDirectory = new File(root + "HHImages"+File.separator);

				PackageInfo pInfo;
				pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				String version = pInfo.versionName;


				// valu for number of images detected during first installation.
				int	numOfImages	=	120;

				SharedPreferences settings1 = getSharedPreferences("apprater", MODE_PRIVATE);
					// Images are copied again when the folder is missing, cannot be listed, holds
					// fewer than 120 entries (a full copy writes 30 lessons x 6 = 180 files), or
					// the versionName differs from the stored "AndroidVersion". The version is
					// saved only in that last case.
					if(!imgDirectory.exists()){
						// mkdir creates only HHImages itself; if it fails, each lesson's copy
						// fails and is logged inside copyImageTosdCard.
						imgDirectory.mkdir();
						copyImageTosdCard(imgDirectory);
					} else if (imgDirectory.list() == null || imgDirectory.list().length < numOfImages){
						copyImageTosdCard(imgDirectory);
					} else if (version != null && !version.equalsIgnoreCase(settings1.getString("AndroidVersion",""))){
						copyImageTosdCard(imgDirectory);
						SharedPreferences.Editor	edit = settings1.edit();
							edit.putString("AndroidVersion", version);
						edit.commit();
					}

					SharedPreferences	settings = getSharedPreferences("apprater", MODE_PRIVATE);
					SharedPreferences.Editor editor	= settings.edit();
					editor.commit();


					SharedPreferences INTROVIDEO2Pref			= getSharedPreferences("INTROVIDEO2", MODE_PRIVATE);

					// A stored language leads to the lesson list, or to the intro2 video when the
					// stored FlagVideo is intro1.mp4 in any case and allowIntro2 is set; no stored
					// language leads to settings.
					if ((Language.equals(null) == false) && (Language.equals("") == false)){
						String	flagVideo		= INTROVIDEO2Pref.getString("FlagVideo", "");
						if(flagVideo.equalsIgnoreCase("intro1.mp4") && (allowIntro2 == true)){
							Intent i = new Intent(getApplicationContext(), IntroVedio.class);
							i.putExtra("VideoName", "intro2.mp4");
							i.putExtra("isplayVideo", "playing");
							startActivity(i);
						}else{
						Intent hello_lesson = new Intent(HHLaunchScreen.this,Hello_Lesson.class);
							hello_lesson.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(hello_lesson);
						}
					}else{
						Intent hello_Setting = new Intent(HHLaunchScreen.this, Hello_Setting.class);
							hello_Setting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(hello_Setting);
					}
			}catch(Exception e)	{	e.printStackTrace();	failed = true;	}
			return null;
		}
	}

	/**
	 * Copies six images per lesson, for lessons 1 to 30, from the HHImages folder inside the main
	 * expansion zip to the same names in imgDirectory, overwriting existing files. Each lesson has
	 * its own try, so a failure is logged and the loop moves on to the next lesson.
	 */
	private  void copyImageTosdCard(File imgDirectory) {
		try{
			InputStream comic_lesson_IS_a	= null;
			InputStream comic_lesson_IS_b	= null;
			InputStream comic_lesson_IS_c	= null;
			InputStream lessonInfo_IS		= null;
			InputStream page_IS				= null;
			InputStream frame_IS			= null;

			OutputStream	comic_lesson_OS_a = null;
			OutputStream	comic_lesson_OS_b = null;
			OutputStream	comic_lesson_OS_c = null;
			OutputStream	lessonInfo_OS = null;
			OutputStream	page_OS = null;
			OutputStream	frame_OS = null;

			// Opening the zip is outside the per-lesson try; if it throws, the outer catch logs it
			// and no file is copied.
			ZipResourceFile zrf = new ZipResourceFile(CommonValues.getZipPath(true));

			int NumberOfLesson = 30;

			for(int lessonNum = 1;lessonNum <= NumberOfLesson ;lessonNum++) {
				try {
					// Output files are created before the zip entries are opened, so a lesson that
					// fails while reading can still leave its created files in the folder.
					File comic_lesson_a = new File(imgDirectory + "/comic_lesson_"+lessonNum+"a.png");
					comic_lesson_OS_a = new FileOutputStream(comic_lesson_a);

					File comic_lesson_b = new File(imgDirectory + "/comic_lesson_"+lessonNum+"b.png");
					comic_lesson_OS_b = new FileOutputStream(comic_lesson_b);

					File comic_lesson_c = new File(imgDirectory + "/comic_lesson_"+lessonNum+"c.png");
					comic_lesson_OS_c = new FileOutputStream(comic_lesson_c);

					File LessonInfo = new File(imgDirectory + "/lessonInfo"+lessonNum+".png");
					lessonInfo_OS = new FileOutputStream(LessonInfo);

					File page = new File(imgDirectory + "/page"+lessonNum+".png");
					page_OS = new FileOutputStream(page);

					File frame = new File(imgDirectory + "/frame"+lessonNum+".png");
					frame_OS = new FileOutputStream(frame);

					comic_lesson_IS_a		= zrf.getInputStream("HHImages"+File.separator+"comic_lesson_"+lessonNum+"a.png");
					comic_lesson_IS_b		= zrf.getInputStream("HHImages"+File.separator+"comic_lesson_"+lessonNum+"b.png");
					comic_lesson_IS_c		= zrf.getInputStream("HHImages"+File.separator+"comic_lesson_"+lessonNum+"c.png");
					lessonInfo_IS			= zrf.getInputStream("HHImages"+File.separator+"lessonInfo"+lessonNum+".png");
					page_IS					= zrf.getInputStream("HHImages"+File.separator+"page"+lessonNum+".png");
					frame_IS				= zrf.getInputStream("HHImages"+File.separator+"frame"+lessonNum+".png");

					// Each entry is copied in turn through a 1 KiB buffer until read returns -1.
					byte[] buf = new byte[1024];
					int len;
					while ((len = comic_lesson_IS_a.read(buf)) != -1) comic_lesson_OS_a.write(buf, 0, len);
					while ((len = comic_lesson_IS_b.read(buf)) != -1) comic_lesson_OS_b.write(buf, 0, len);
					while ((len = comic_lesson_IS_c.read(buf)) != -1) comic_lesson_OS_c.write(buf, 0, len);
					while ((len = lessonInfo_IS.read(buf)) != -1) lessonInfo_OS.write(buf, 0, len);
					while ((len = page_IS.read(buf)) != -1) page_OS.write(buf, 0, len);
					while ((len = frame_IS.read(buf)) != -1) frame_OS.write(buf, 0, len);
				} catch (Exception e) {
					Log.d("Error ::::",e.getMessage());
				} finally {
					// All twelve streams are closed after every lesson, whether it succeeded or
					// not, outputs first.
					closeStream(comic_lesson_OS_a);
					closeStream(comic_lesson_OS_b);
					closeStream(comic_lesson_OS_c);
					closeStream(lessonInfo_OS);
					closeStream(page_OS);
					closeStream(frame_OS);
					closeStream(comic_lesson_IS_a);
					closeStream(comic_lesson_IS_b);
					closeStream(comic_lesson_IS_c);
					closeStream(lessonInfo_IS);
					closeStream(page_IS);
					closeStream(frame_IS);
				}
			}
		}catch (Exception e1) {	Log.d("Eroor in copying....", e1+"");	}
	}

	// A stream that a failed lesson never opened is null; a close that fails leaves the others
	// to be closed.
	private static void closeStream(Closeable stream) {
		try{
			if(stream != null) stream.close();
		}catch (Exception e) {	Log.d("Error ::::", e+"");	}
	}



	/**
	 * Saves a screen code under "screen": a returnScreen result of 1 gives "a", 2 gives "b", and
	 * 3, 4 or no match (0) give "c". Example: a 480 x 800 display returns 2 and saves "b".
	 */
	public void defineScreenSize(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height 	= dm.heightPixels;
		int width	= dm.widthPixels;

		SharedPreferences.Editor screenEdit = screenSizePref.edit();
		if(returnScreen(width,height)==1){
			screenEdit.putString("screen", "a");
		}else if(returnScreen(width,height)==2){
			screenEdit.putString("screen", "b");
		}else if(returnScreen(width,height)==3){
			screenEdit.putString("screen", "c");
		}else if(returnScreen(width,height)==4){
			screenEdit.putString("screen", "c");
		}else{
			screenEdit.putString("screen", "c");
		}
		screenEdit.commit();
	}

	// Each check compares against a reference resolution with a tolerance of 30 pixels; later matches override earlier ones.
	public static int returnScreen(int width, int height){
		// Stays 0 when no reference matches. Example: 720 x 1280 fails the first three checks and
		// returns 3; 800 x 1280 sets 4, then its height matches 1280 in the last check and the
		// result becomes 3.
		int returnValue = 0;
		if(modValue(320 - width) < 30){
			if(modValue(480 - height) < 30){
				returnValue = 1;
			}
		}
		// Width or height alone is enough here, so a 1080 x 800 display also returns 2 when no
		// later check matches.
		if(modValue(480 - width) < 30 || modValue(800 - height) < 30){
			returnValue = 2;
		}
		if(modValue(800 - width) < 30){
			if(modValue(1280 - height) < 30){
				returnValue = 4;
			}
		}
		if(modValue(720 - width) < 30 || modValue(1280 - height) < 30){
			returnValue = 3;
		}
		return returnValue;
	}

	public static int modValue(int x){
		if(x < 0){
			// x - 2x equals -x, so a negative input becomes its absolute value: -40 gives -40 + 80
			// = 40.
			x = x - (x*2);
		}
		return x;
	}

}
