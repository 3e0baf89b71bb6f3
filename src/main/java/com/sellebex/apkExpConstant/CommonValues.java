package com.sellebex.apkExpConstant;

import android.os.Environment;

import com.google.android.vending.expansion.downloader.Constants;

import java.io.File;

public class CommonValues {
	/*** Values for the apk expansion files ***/
	public static int verValue = 16;
	public static long mainFilesSize = 227379623l;
	public static String pkgName = "com.FendaVo.English.Main";
	
	/**
	 * Follows the expansion naming rule "main|patch.<verValue>.<pkgName>.obb", e.g.
	 * main.16.com.Hello_Hello.English.Main.obb; verValue and pkgName must match the uploaded file.
	 */
	public static String getFileName(boolean isMainFile)
	{
	   if(isMainFile)
	   {
		   return "main."+verValue+"."+pkgName+".obb";
	   }else
	   {
		   return "patch."+verValue+"."+pkgName+".obb";
	   }	
	}
	
	/**
	 * To get zip path. For apk expension files
	 * @param isMainFile true for the main expansion file, false for the patch file
	 * @return path of the expansion file on external storage
	 */
	public static String getZipPath(boolean isMainFile)
	{
		// pkgName names both the folder and the file.
		File root = Environment.getExternalStorageDirectory();
		return root.toString()+Constants.EXP_PATH+pkgName+"/"+getFileName(isMainFile);
	}	
}
