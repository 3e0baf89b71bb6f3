/*
 * Keeps app-wide mutable settings in public static fields that other classes read and change
 * directly, with no synchronization. The language flags drive the localized text that
 * CommonStaticFunction picks, where flagEng starts true and all others false. Four lists hold the
 * same eight lesson-part titles, and the remaining fields carry screen, font and tab state shared
 * across screens.
 */
package com.TorveRia;

import android.graphics.Typeface;
import android.os.Environment;

import java.util.ArrayList;
import java.util.Arrays;

public class CommonStrings {
	
	public static final String appName = "English";
	public static final String flurryKey = "";//add the flurry key
	/**
	 * Built once when the class initializes, from the external storage path, so it stays fixed for
	 * the rest of the process.
	 */
	public final static String RecordingPath = Environment.getExternalStorageDirectory().getPath()+"/HHEnglishRec/lesson_";
	public static int questionValue = 0, answerValue = 0;
	
	public static boolean hasCompleteCourse = false;
	/**
	 * Address of the campaign page that CampingAsync shows. Empty means no campaign.
	 */
	public static String campaignUrl = "";
	public static String textToBeShare = "Learn English with Hello-Hello is the FUN way to learn a English Language on the Go!";
	
	/**
	 * Each if-chain in CommonStaticFunction takes the first true flag, so with more than one set,
	 * the earlier one in that chain's order decides.
	 */
	public static boolean flagEng = true, flagGer = false, flagChi = false, flagIta = false, flagPor = false, flagFre = false, flagSpa = false, flagDut = false,flagHin = false ,flagJpn=false,flagRus=false,flagHun=false;
	public static ArrayList<String> localizedList = new ArrayList<String>();
	
	/**
	 * Eight titles, the same count that setProgress uses as its cap for lesson progress.
	 */
	public static ArrayList<String> lessonPartText = new ArrayList(Arrays.asList(
			"Here's the Situation!",
			"Here's How to Write It!",
			"Get the Meaning!",
			"Now You Say It!",
			"Now You Write It!",
			"Now You Read it!",
			"Now You Listen!",
			"Build Your Vocabulary!"));
	
	public static ArrayList<String> allLessonsPartOne = new ArrayList(Arrays.asList(
			"Here's the Situation!",
			"Here's How to Write It!",
			"Get the Meaning!",
			"Now You Say It!",
			"Now You Write It!",
			"Now You Read it!",
			"Now You Listen!",
			"Build Your Vocabulary!"));
	public static ArrayList<String> allLessonsPartTwo = new ArrayList(Arrays.asList(
			"Here's the Situation!",
			"Here's How to Write It!",
			"Get the Meaning!",
			"Now You Say It!",
			"Now You Write It!",
			"Now You Read it!",
			"Now You Listen!",
			"Build Your Vocabulary!"));
	public static ArrayList<String> allLessonsPartThree = new ArrayList(Arrays.asList(
			"Here's the Situation!",
			"Here's How to Write It!",
			"Get the Meaning!",
			"Now You Say It!",
			"Now You Write It!",
			"Now You Read it!",
			"Now You Listen!",
			"Build Your Vocabulary!"));
	public static Typeface font = null;
	public static boolean Flag_Startup=true;
	public static int Selected_tab=1;
	public static int ExtraFont1= 7;
	public static int ExtraFont2= 4;
	
	public static boolean BigScreen = true;
	public static String StringCommonPkg="com.FendaVo.English.Main";
	public static int width=600;
	public static int height=1024;
	public static boolean menuOut=false;
}
