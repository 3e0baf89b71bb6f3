/*
 * Static helpers shared across the app: they build localized share and feedback email intents from
 * the language flags in CommonStrings, fetch a URL as text, do literal string replacement, and
 * track per-lesson progress in the private SharedPreferences file "preferences". Each
 * language-dependent method walks its own if-chain over the flags, and the first true flag wins.
 * Progress uses two keys per lesson: an int count under lesson_<id> and a boolean per part under
 * lesson_<id>_<part>. setProgress ties the four preference helpers together so that a part raises
 * the count only once, unless its flag is set back to true.
 */
package com.TorveRia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class CommonStaticFunction {
	/**
	 * Builds a feedback email and lets the user pick a mail app through a system chooser started
	 * from ctx.
	 */
	public static void Send_Mail(Context ctx) {

		String mailSubject="";
		// The subject follows the first true flag in this order and falls back to the English
		// subject when none of the checked flags is set; flagEng itself is not consulted here.
		if (CommonStrings.flagChi) {
			mailSubject = "Hello-Hello西班牙语评论/反馈";
		} else if (CommonStrings.flagFre) {
			mailSubject = "Commentaires Hello-Hello Espagnol/retour";
		} else if (CommonStrings.flagGer) {
			mailSubject = "Hello-Hello Spanisch Kommentar/Feedback";
		} else if (CommonStrings.flagIta) {
			mailSubject = "Commento/Feedback Hello-Hello Spagnolo";
		} else if (CommonStrings.flagPor) {
			mailSubject = "Hello-Hello Espanhol comentário/feedback";
		} else if (CommonStrings.flagSpa) {
			mailSubject = "Hello-Hello Español comentarios/opiniones";
		}
		else if(CommonStrings.flagDut)
		{
			mailSubject = "Hello-Hello Spaans commentaar/feedback";
		}else if (CommonStrings.flagHin) {
			mailSubject = " हैलो-हैलो हिंदी टिप्पणी/प्रतिपुष्टि ";
		}
		else if(CommonStrings.flagHun)
		{
			mailSubject = "Hello-hello spanyol megjegyzések/visszajelzések";
		}else
		{
			mailSubject = "Hello-Hello English comment/feedback";
		}
		Intent Email = new Intent(Intent.ACTION_SEND);
		String[] TO = { "support@language-app.example", "" };

		Email.putExtra(Intent.EXTRA_EMAIL, TO);
		// Every subject gets "(Phone)" appended, whatever language was picked.
		Email.putExtra(Intent.EXTRA_SUBJECT, mailSubject + "(Phone)");
		Email.putExtra(Intent.EXTRA_TEXT, "Send from my Android");
		Email.setType("text/html");
		ctx.startActivity(Intent.createChooser(Email, "Send mail...."));

	}
	
/**
 * Returns the English name of the active language; if several flags are true, the earliest in this
 * chain wins, and with none set the initial "English" is returned.
 */
public static String GetSelectedLangage() {
	String Language="English";
	if (CommonStrings.flagEng) {
		Language = "English";
	} else if (CommonStrings.flagChi) {
		Language = "Chinese";
	} else if (CommonStrings.flagFre) {
		Language = "French";
	} else if (CommonStrings.flagGer) {
		Language = "German";
	} else if (CommonStrings.flagIta) {
		Language = "Italian";
	} else if (CommonStrings.flagPor) {
		Language = "Portuguese";
	} else if (CommonStrings.flagSpa) {
		Language = "Spanish";
	} 
	else if(CommonStrings.flagDut)
	{
		Language = "Dutch";
	}
	else if (CommonStrings.flagHin) {
		Language = "Hindi";
	}
	else if (CommonStrings.flagJpn) {
		Language = "Japanese";
	}
	else if (CommonStrings.flagRus) {
		Language = "Russian";
	}
	else if (CommonStrings.flagHun) {
		Language = "Hungarian";
	}
	
	return Language;
	
}

     
	/**
	 * Performs a blocking HTTP GET and returns the body as a string, or null when the response has
	 * no entity or any exception is thrown, since exceptions are only printed; callers must handle
	 * null.
	 */
	public static String connect(String url)
	{

	        HttpResponse response;
	        String result=null;
	        try {
	            HttpClient httpclient = new DefaultHttpClient();
	            // Prepare a request object
	            HttpGet httpget = new HttpGet(url); 

	            // Execute the request
	            response = httpclient.execute(httpget);

	            // Get hold of the response entity
	            HttpEntity entity = response.getEntity();

	            if (entity != null) {
	                 entity = response.getEntity();
	                 // EntityUtils.toString decodes with the entity's declared charset, falling
	                 // back to ISO-8859-1 when none is given.
	                 result= EntityUtils.toString(entity); 
	                
	            }
	        }
	        catch(Exception e){     
	        	e.printStackTrace();
	        }
	        
	return result;
	}
	
	
/**
 * Opens a localized HTML asset and shares it as plain text through an ACTION_SEND chooser; the
 * asset name and subject follow the first true language flag.
 */
public static void Shareapplication(Context ctx) 
{
	AssetManager mngr = ctx.getAssets();
	InputStream is = null;
	 String Subject = "";

	try {
    	if(CommonStrings.flagChi)
		{
    		is = mngr.open("Capp.html");
    		Subject = "超酷的Android应用程序";
		}
		else if (CommonStrings.flagFre)
		{
			is = mngr.open("Fapp.html");
			Subject = "Application Android super cool!";
		}
		else if (CommonStrings.flagGer)
		{
			is = mngr.open("Gapp.html");
			 Subject = "Super coole Android Applikation!";
		}
		else if (CommonStrings.flagIta)
		{
			is = mngr.open("Iapp.html");
			Subject = "Una Meravigliosa Applicazione Android!";
		}
		else if (CommonStrings.flagPor)
		{
			is = mngr.open("Papp.html");
			Subject = "Muito Legal Android App!";
		}
		else if (CommonStrings.flagSpa)
		{
			is = mngr.open("Sapp.html");
			Subject = "Súper Chévere Aplicación Android!";
		}
		else if(CommonStrings.flagDut)
		{
			is = mngr.open("Eapp.html");
			Subject = "Check out this super cool Android app for learning a new language!";
		}
		else if (CommonStrings.flagHin)
		{
			is = mngr.open("Happ.html");
			 Subject = "एक शानदार एंड्राइड ऐप्लिकेशन ";
		}
		else
		{
			is = mngr.open("Eapp.html");
			 Subject = "Super Cool Android App!";
		}
	} 
     catch (IOException e) 
	{
	}
     
	// The asset stream is read to a string only after the try block, and ReadFile closes it.
	String text = ReadFile(is);
	Intent Email = new Intent(Intent.ACTION_SEND);

	Email.putExtra(Intent.EXTRA_SUBJECT, Subject);
	// Html.fromHtml parses the asset markup and toString drops the styling, so the tags are
	// stripped from the shared text.
	Email.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(text).toString());
	Email.setType("text/html");
	ctx.startActivity(Intent.createChooser(Email, "Send mail...."));

}
 /**
  * Replaces each occurrence of _searchStr from left to right: for "a-b-c" with "-" and "+", the
  * loop appends "a+" and then "b+", then the tail "c" is added, giving "a+b+c". Text with no match
  * comes back unchanged.
  */
 public static String replace(String _text, String _searchStr,
		String _replacementStr)  {
		// String buffer to store str
		StringBuffer sb = new StringBuffer();
		// Search for search
		int searchStringPos = _text.indexOf(_searchStr);
		int startPos = 0;
		int searchStringLength = _searchStr.length();
		// Iterate to add string
		while (searchStringPos != -1) {
			sb.append(_text.substring(startPos, searchStringPos)).append(
					_replacementStr);
			// Resuming after the whole match keeps matches from overlapping, so replacing "aa"
			// with "x" in "aaa" gives "xa".
			startPos = searchStringPos + searchStringLength;
			searchStringPos = _text.indexOf(_searchStr, startPos);
		}
		// Create string
		sb.append(_text.substring(startPos, _text.length()));

		return sb.toString();
	}

    
 /**
  * Copies the bytes returned by one read into a 5000-byte buffer and decodes them with the
  * platform default charset; an IOException is swallowed and whatever was copied is returned.
  */
 static String ReadFile(InputStream is)  {
	String data = null;
	ByteArrayOutputStream bo = new ByteArrayOutputStream();
	byte[] buffer = new byte[5000];
try
{
	int count = is.read(buffer); // Fill the buffer
	if (count > 0)
		bo.write(buffer, 0, count);
	bo.close();
	is.close();
}
catch (IOException e) {
}
	data = bo.toString();
	
	return data;
}


 public static int getLessonProgress(Context context, int LessonId)
 {
	 	// The count of completed parts for a lesson, 0 when nothing has been stored yet.
	 	SharedPreferences mPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	 	      return mPrefs.getInt("lesson_"+LessonId, 0);
	 	  } 
 
 /**
  * Overwrites the stored count with value; commit writes synchronously before returning.
  */
 public static void resetLessonProgress(Context context, int LessonId, int value)
 {
 	SharedPreferences mPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
 	SharedPreferences.Editor ed;
 	      ed = mPrefs.edit();
 	      ed.putInt("lesson_"+LessonId, value);
 	      ed.commit();
 	  } 
 
 /**
  * Whether a part may still raise its lesson's count; the default true lets every part count the
  * first time.
  */
 public static boolean IsProgressUpdatable(Context context, int LessonId, int lessonPart)
 {
	 	SharedPreferences mPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	 	      return mPrefs.getBoolean("lesson_"+LessonId+"_"+lessonPart, true);
	 	  } 
 
 public static void setUpdatable(Context context, int LessonId, int lessonPart, boolean isUpdatable)
 {
 	SharedPreferences mPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
 	SharedPreferences.Editor ed;
 	      ed = mPrefs.edit();
 	      ed.putBoolean("lesson_"+LessonId+"_"+lessonPart, isUpdatable);
 	      ed.commit();
 	  }
 
 /**
  * Counts a part toward its lesson and returns the progress as a truncated percentage of 8 parts.
  * For example, with count 3 and an updatable part, it stores 4 and returns 50; otherwise the
  * count stays and 3 yields 37, since 37.5 is truncated.
  */
 public static int setProgress(Context context, int LessonId, int LessonPart)
 {
 	int result = 0;
 	boolean isUpdateAble = CommonStaticFunction.IsProgressUpdatable(context, LessonId, LessonPart);
 	int lessonProgress = CommonStaticFunction.getLessonProgress(context, LessonId);
 	
     // The cap of 8 keeps the stored count, and so the result, at no more than 100 percent.
     if(isUpdateAble && lessonProgress < 8)
     {
        	 CommonStaticFunction.resetLessonProgress(context, LessonId, lessonProgress + 1);
        	 result = (int) (((lessonProgress + 1)/8.0) * 100);
        	 // Clearing the flag after the increment stops a repeat visit to the same part from
        	 // counting again.
        	 CommonStaticFunction.setUpdatable(context, LessonId, LessonPart, false);
     }
     else
     {
    	 result = (int) ((lessonProgress/8.0) * 100);
     }
     
     return result;
 }
}
