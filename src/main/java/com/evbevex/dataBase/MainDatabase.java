/*
 * Builds the app's SQLite content database from packaged data, opens it, and answers read queries
 * for lessons, sentences, audio timings, practice questions, vocabulary and search, plus writes to
 * a Notes table. Either createDatabaseIfNotExists (seven raw resources joined in order) or
 * updateDatabaseIfExists (one entry of an expansion zip) writes the database file before openDB
 * opens it. openDB stores the handle in m_sqlDataBaseObj, which every query and notes method
 * reads, and CloseDB releases it. Most queries take their language from
 * CommonStaticFunction.GetSelectedLangage() and pair it with English rows. Most query methods
 * ignore SQLException and return whatever they had collected, so an empty list or a default string
 * covers both "no rows" and "query failed".
 */
package com.evbevex.dataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.TorveRia.TraceActivity;
import com.FendaVo.English.Main.R;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.sellebex.apkExpConstant.CommonValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * An instance holds at most one database handle; calling openDB again replaces the reference
 * without closing the earlier one.
 */
public class MainDatabase {

	/**
	 * Ends with a slash, so DB_PATH + DB_NAME is the full file path that both copy methods write.
	 */
	private String DB_PATH;
	/**
	 * Passed bare to openOrCreateDatabase, which resolves it in the same databases directory that
	 * DB_PATH points to, so the copied file is the one that gets opened.
	 */
	private String DB_NAME;
	/**
	 * Stays null until openDB succeeds. The query methods catch only SQLException, so a query made
	 * before openDB throws a NullPointerException to the caller.
	 */
	private SQLiteDatabase m_sqlDataBaseObj = null;
	private Context m_contextObj = null;

	/**
	 * Keeps the context for reading raw resources and for openOrCreateDatabase.
	 */
	public MainDatabase(Context ctx) {
		this.m_contextObj = ctx;
		DB_NAME = "New28Jun.sqlite";
		// The folder openDB uses: the context's databases directory.
		DB_PATH = ctx.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Copies only when the directory or the file is absent; an existing file is kept unchanged.
	 * Errors while reading or writing are passed to the caller as IOException.
	 */
	public void createDatabaseIfNotExists(Context context) throws IOException {
		boolean isDBMissing = false;
		boolean doUpgrade = false;
		File dbDirectory = new File(DB_PATH);
		File dbFile = new File(DB_PATH + DB_NAME);
		OutputStream databaseOutputStream = null;
		InputStream databaseInputStream = null;
		String outFileName = null;

		if (!dbDirectory.exists()) {
			// If mkdir fails, the FileOutputStream below throws FileNotFoundException, which
			// reaches the caller as an IOException.
			dbDirectory.mkdir();
			// isDBMissing is true when a copy is needed, that is, when the directory or the file is
			// missing.
			isDBMissing = true;
		} else {
			if (!dbFile.exists())
				isDBMissing = true;
			else {
				// doUpgrade is forced to false right before the test, so an existing file is kept;
				// with the flag true, the file would be deleted and the copy below would run.
				if (dbFile != null && isDBMissing == false) {
					doUpgrade = false; // use this flag to enable upgrade states
					if (doUpgrade) {
						dbFile.delete();
						isDBMissing = true;
					}
				}
			}
		}

		if (isDBMissing) {
			TraceActivity.writeActivity("Database is created....");
			outFileName = DB_PATH + DB_NAME;
			// Creates or truncates the target, so the seven pieces are appended to an empty file.
			databaseOutputStream = new FileOutputStream(outFileName);

			byte buffer[] = new byte[1024];

			// The database is shipped split into seven raw resources; append them in order
			databaseInputStream = m_contextObj.getResources().openRawResource(
					R.raw.android1);
			int length;

			// read returns -1 at end of stream, which ends the loop. Writing only length bytes
			// keeps a short final chunk exact: a 2500-byte piece is written as 1024 + 1024 + 452.
			while ((length = databaseInputStream.read(buffer)) > 0) {
				databaseOutputStream.write(buffer, 0, length);
			}

			// Each piece's input is closed before the next is opened, while the output stays open
			// across all seven. The bytes are therefore joined in the order android1 through
			// android7, and a different order would produce a different file.
			databaseInputStream.close();
			databaseInputStream = m_contextObj.getResources().openRawResource(
					R.raw.android2);

			while ((length = databaseInputStream.read(buffer)) > 0) {
				databaseOutputStream.write(buffer, 0, length);
			}

			databaseInputStream.close();
			databaseInputStream = m_contextObj.getResources().openRawResource(
					R.raw.android3);

			while ((length = databaseInputStream.read(buffer)) > 0) {
				databaseOutputStream.write(buffer, 0, length);
			}

			databaseInputStream.close();
			databaseInputStream = m_contextObj.getResources().openRawResource(
					R.raw.android4);

			while ((length = databaseInputStream.read(buffer)) > 0) {
				databaseOutputStream.write(buffer, 0, length);
			}

			databaseInputStream.close();
			databaseInputStream = m_contextObj.getResources().openRawResource(
					R.raw.android5);

			while ((length = databaseInputStream.read(buffer)) > 0) {
				databaseOutputStream.write(buffer, 0, length);
			}

			databaseInputStream.close();
			databaseInputStream = m_contextObj.getResources().openRawResource(
					R.raw.android6);

			while ((length = databaseInputStream.read(buffer)) > 0) {
				databaseOutputStream.write(buffer, 0, length);
			}

			databaseInputStream.close();
			databaseInputStream = m_contextObj.getResources().openRawResource(
					R.raw.android7);

			while ((length = databaseInputStream.read(buffer)) > 0) {
				databaseOutputStream.write(buffer, 0, length);
			}

			// Close the streams
			databaseInputStream.close();
			// flush before close makes sure buffered bytes reach the file before openDB can read
			// it.
			databaseOutputStream.flush();
			databaseOutputStream.close();
		}
	}

	/**
	 * Runs without checking whether a database already exists. It reads the zip at
	 * CommonValues.getZipPath(true) and replaces any current file with the copied entry.
	 */
	public void updateDatabaseIfExists(Context context) throws IOException {
		File dbFile = new File(DB_PATH + DB_NAME);

		// The copy is written to a file of its own, which replaces the old database only once it
		// is whole. If reading the expansion file fails, the error goes to the caller and the old
		// database stays.
		OutputStream databaseOutputStream = null;
		InputStream databaseInputStream = null;
		String outFileName = null;

		// copy the database out of the expansion file
		outFileName = DB_PATH + DB_NAME + ".new";
		// Opened before the try, so a failure to open the zip still closes this stream in the
		// finally and leaves an empty ".new" file, which the next call truncates.
		databaseOutputStream = new FileOutputStream(outFileName);
		try {
			ZipResourceFile expansionFile = new ZipResourceFile(CommonValues.getZipPath(true));
			databaseInputStream = expansionFile.getInputStream("Database/hellohello.sqlite");
			byte buffer[] = new byte[1024];
			int length;

			while ((length = databaseInputStream.read(buffer)) > 0) {
				databaseOutputStream.write(buffer, 0, length);
			}

		} finally {
			// Close the streams
			if (databaseInputStream != null) {
				databaseInputStream.close();
			}
			databaseOutputStream.flush();
			databaseOutputStream.close();
		}
		// Deleting the old file first lets renameTo move the completed copy onto the database name
		// in the same directory.
		dbFile.delete();
		new File(outFileName).renameTo(dbFile);
	}

	/**
	 * MODE_PRIVATE open by name; if no file exists yet, an empty database is created, and the
	 * queries then fail on missing tables. Any exception is ignored and leaves the field as it
	 * was.
	 */
	public void openDB() {
		try {
			m_sqlDataBaseObj = m_contextObj.openOrCreateDatabase(DB_NAME,
					Context.MODE_PRIVATE, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Exceptions are ignored, including the NullPointerException when openDB never succeeded. The
	 * field keeps the closed handle.
	 */
	public void CloseDB() {
		try {
			m_sqlDataBaseObj.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Reads every row of hhContent as (selected-language column, English). The language string is
	 * joined into the SQL as a column name, so it must match a column of hhContent.
	 */
	public ArrayList<String> getTopFlag() {
		ArrayList<String> ButtonList = new ArrayList<String>();
		Cursor dbCursor = null;
		String Language = CommonStaticFunction.GetSelectedLangage();
		String SqlQuery = "select " + Language + ",English from hhContent";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getTopFlag : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			String Data = null;
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					Data = dbCursor.getString(0);
					try {
						// An empty translation falls back to English: a row ("", "Home") adds
						// "Home". A NULL translation makes equalsIgnoreCase throw, the inner catch
						// prints it, and that row adds nothing.
						if ((Data.equalsIgnoreCase("")) && (Data.length() == 0)) {
							Data = dbCursor.getString(1);
						}
						ButtonList.add(Data);
					} catch (Exception e) {
						e.printStackTrace();
					}
					dbCursor.moveToNext();
				}
				// The finally also closes the cursor, which covers an exception that escapes the
				// loop before reaching here.
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return ButtonList;
	}

	/**
	 * Each row overwrites AboutHtml, so the last row wins. The result is null when there is no row
	 * or the query fails.
	 */
	public String getAboutData() {
		Cursor dbCursor = null;
		String AboutHtml = null;
		String SqlQuery = "select Aboutus from hhLanguageMasterList where Language  = ?";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getAboutData : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { CommonStaticFunction.GetSelectedLangage() });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					AboutHtml = dbCursor.getString(0);
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return AboutHtml;
	}

	/**
	 * Rows come in LessonOrder for the selected language and the given level. Each entry is the
	 * text between the first and second colon, trimmed: "Lesson 3: Greetings" gives "Greetings",
	 * and "A: B: C" gives "B".
	 */
	public ArrayList<String> getLesson(String Level) {
		Cursor dbCursor = null;
		ArrayList<String> LessonList = new ArrayList<String>();
		String SqlQuery = "select LessonText  from hhLessonMaster where LessonLanguage = ? and Level = ? order by LessonOrder";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getLesson : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { CommonStaticFunction.GetSelectedLangage(), Level });
			String Data = null;
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					try {
						Data = dbCursor.getString(0);
						// A text without an ASCII colon makes split return one element, so [1]
						// throws and the catch retries with the full-width colon. If that colon is
						// also missing, the exception from the catch is not handled and leaves the
						// method.
						Data = Data.split(":")[1].trim();
						LessonList.add(Data);
					} catch (Exception e) {
						// fall back to the full-width colon
						Data = dbCursor.getString(0);
						Data = Data.split("：")[1].trim();
						LessonList.add(Data);

					}
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return LessonList;
	}

	/**
	 * Same query and order as getLesson, so the indexes line up with it, but each text is kept
	 * whole: "Lesson 3: Greetings" stays as it is.
	 */
	public ArrayList<String> getLessonForSlider(String Level) {
		Cursor dbCursor = null;
		ArrayList<String> LessonListForSlider = new ArrayList<String>();
		String SqlQuery = "select LessonText  from hhLessonMaster where LessonLanguage = ? and Level = ? order by LessonOrder";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getLesson : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { CommonStaticFunction.GetSelectedLangage(), Level });
			String Data = null;
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					try {
						Data = dbCursor.getString(0);
						LessonListForSlider.add(Data);
					} catch (Exception e) {
						Data = dbCursor.getString(0);
						LessonListForSlider.add(Data);

					}
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return LessonListForSlider;
	}

	/**
	 * One array per lesson, in LessonOrder, for the selected language and level.
	 */
	public ArrayList<String[]> getLessonDescription(String Level) {
		Cursor dbCursor = null;
		ArrayList<String[]> LessonList = new ArrayList<String[]>();
		String SqlQuery = "select LessonInfo  from hhLessonMaster where LessonLanguage = ? and Level = ? order by LessonOrder";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getLessonDescription : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { CommonStaticFunction.GetSelectedLangage(), Level });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					// The pipe is escaped because split takes a regex. "a|b|c" gives
					// {"a","b","c"}, and String.split drops trailing empty parts, so "a|b|" gives
					// {"a","b"}.
					LessonList.add(dbCursor.getString(0)
							.split("\\|"));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return LessonList;
	}

	/**
	 * Header rows for the selected language, in the order SQLite returns them, since there is no
	 * ORDER BY.
	 */
	public ArrayList<String> getSideButton() {
		Cursor dbCursor = null;
		ArrayList<String> SideButton = new ArrayList<String>();
		String SqlQuery = "select Header from hhInstructionSet where Language  = ?";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getSideButton : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { CommonStaticFunction.GetSelectedLangage() });

			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					SideButton.add(dbCursor.getString(0));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return SideButton;
	}

	/**
	 * LIKE '%English%' matches any SentenceLanguage value that contains "English". The lesson is
	 * compared as quoted text, so 5 becomes LessonNo = '5'. Each text is trimmed.
	 */
	public ArrayList<String> getLearningLanguageList(int LessonNumber) {
		Cursor dbCursor = null;
		ArrayList<String> list = new ArrayList<String>();
		String SqlQuery = "SELECT SentenceText FROM hhLessonSentenceInfo Where ( SentenceLanguage Like '%"
				+ "English" + "%') and  LessonNo = '" + LessonNumber + "'";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getLearningLanguageList : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					list.add(dbCursor.getString(0).trim());
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return list;
	}

	/**
	 * Same lesson filter as getLearningLanguageList, with the selected language bound as a LIKE
	 * pattern, e.g. "%Spanish%".
	 */
	public ArrayList<String> getTranslatedLanguageList(int LessonNumber) {
		Cursor dbCursor = null;
		ArrayList<String> list = new ArrayList<String>();
		String SqlQuery = "SELECT SentenceText FROM hhLessonSentenceInfo Where ( SentenceLanguage Like ?) and  LessonNo = '" + LessonNumber
				+ "'";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getTranslatedLanguageList : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { "%" + CommonStaticFunction.GetSelectedLangage() + "%" });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					list.add(dbCursor.getString(0).trim());
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return list;
	}

	/**
	 * Durations of the English short sentences, in SentenceSeqNo order. This is the same filter
	 * and order as getLearningLanguageShort, so the i-th time and the i-th text match when
	 * sequence numbers are unique.
	 */
	public ArrayList<String> getTimeList(int LessonNumber) {
		Cursor dbCursor = null;
		ArrayList<String> list = new ArrayList<String>();
		String SqlQuery = "SELECT AudioDuration FROM hhLessonShortSentences Where LessonNo = '"
				+ LessonNumber + "' and SentenceLanguage Like '%" + "English"
				+ "%'  order by SentenceSeqNo";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getTimeList : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					// duration is stored as mm:ss:cc, converted to milliseconds
					String value = dbCursor.getString(0).trim();
					// The fixed offsets 0–2, 3–5 and 6–8 ignore the separator characters.
					// "01:23:45" gives 1×60000 + 23×1000 + 45×10 = 83450. A value shorter than 8
					// characters throws StringIndexOutOfBoundsException, which is not caught here.
					String min = value.substring(0, 2);
					String sec = value.substring(3, 5);
					String milisec = value.substring(6, 8);
					String longSec = 
							(Integer.parseInt(min) * 60 * 1000
							+ Integer.parseInt(sec) * 1000
							+ Integer.parseInt(milisec) * 10)
							+ "";

					list.add(longSec);
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return list;
	}


	/**
	 * Same mm:ss:cc to milliseconds conversion, applied to every IntroVideo row. There is no ORDER
	 * BY, so the order is whatever SQLite returns.
	 */
	public ArrayList<String> getTimeListForIntro() {
		Cursor dbCursor = null;
		ArrayList<String> list = new ArrayList<String>();
		String SqlQuery = "SELECT AudioDuration FROM IntroVideo";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getTimeListForIntro : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					String value = dbCursor.getString(0).trim();
					String min = value.substring(0, 2);
					String sec = value.substring(3, 5);
					String milisec = value.substring(6, 8);
					String longSec =
							(Integer.parseInt(min) * 60 * 1000
									+ Integer.parseInt(sec) * 1000
									+ Integer.parseInt(milisec) * 10)
									+ "";

					list.add(longSec);
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return list;
	}

	/**
	 * The selected language is used as a column name of IntroVideo. The rows come from the same
	 * table as getTimeListForIntro, with no ORDER BY in either query.
	 */
	public ArrayList<String> getTextListForIntro() {
		Cursor dbCursor = null;
		ArrayList<String> list = new ArrayList<String>();
		String SqlQuery = "SELECT "+CommonStaticFunction.GetSelectedLangage()+" FROM IntroVideo";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getTextListForIntro : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {

					list.add(dbCursor.getString(0));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return list;
	}

	/**
	 * English short sentences of a lesson in SentenceSeqNo order, trimmed. This matches the filter
	 * and order of getTimeList.
	 */
	public ArrayList<String> getLearningLanguageShort(int LessonNumber) {
		Cursor dbCursor = null;
		ArrayList<String> list = new ArrayList<String>();
		String SqlQuery = "SELECT SentenceText FROM hhLessonShortSentences Where LessonNo = '"
				+ LessonNumber + "'  and SentenceLanguage Like '%" + "English"
				+ "%'  order by SentenceSeqNo";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getLearningLanguageShort : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					list.add(dbCursor.getString(0).trim());
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return list;
	}

	/**
	 * The translated side of getLearningLanguageShort: same lesson and order, with the selected
	 * language matched through a bound LIKE pattern.
	 */
	public ArrayList<String> getTranslatedLanguageShort(int LessonNumber) {
		Cursor dbCursor = null;
		ArrayList<String> list = new ArrayList<String>();
		String SqlQuery = "SELECT SentenceText FROM hhLessonShortSentences Where LessonNo = '"
				+ LessonNumber
				+ "'  and SentenceLanguage Like ?  order by SentenceSeqNo";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getTranslatedLanguageShort : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { "%" + CommonStaticFunction.GetSelectedLangage() + "%" });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					list.add(dbCursor.getString(0).trim());
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return list;
	}

	/**
	 * Returns a flat list that alternates question text and question number, [text0, no0, text1,
	 * no1, …], shuffled anew by ORDER BY RANDOM() on each call.
	 */
	public ArrayList<String> getPracticeQuestion(int LessonID) {
		Cursor dbCursor = null;
		ArrayList<String> PracticeQuestion = new ArrayList<String>();
		// The parentheses combine CommonStrings.questionValue with LessonID before the result is
		// joined into the query text.
		String SqlQuery = "select QuestionText, QuestionNo from hhLessonQuestions where LessonId  = "
				+ (CommonStrings.questionValue + LessonID)
				+ " ORDER BY RANDOM()";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getPracticeQuestion : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					PracticeQuestion.add(dbCursor.getString(0));
					PracticeQuestion.add(dbCursor.getString(1));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return PracticeQuestion;
	}

	/**
	 * Returns a flat list that alternates answer text and the Correct value, in table order.
	 */
	public ArrayList<String> getPracticeSolution(int LessonID) {
		Cursor dbCursor = null;
		ArrayList<String> PracticeSolution = new ArrayList<String>();
		// "Correct hhLessonAnswers" only aliases the Correct column; the method reads columns by
		// position, so the alias has no effect here.
		String SqlQuery = "select  AnswerText ,Correct  hhLessonAnswers from hhLessonAnswers where LessonId ="
				+ (CommonStrings.answerValue + LessonID);
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getPracticeSolution : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					PracticeSolution.add(dbCursor.getString(0));
					PracticeSolution.add(dbCursor.getString(1));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return PracticeSolution;
	}

	/**
	 * Takes the HS column of the lesson whose LessonSeqNo matches, in the selected language. It
	 * returns "" when no row matches.
	 */
	public String getSituationText(int LessonNumber) {
		Cursor dbCursor = null;
		String SituationText = "";
		String SqlQuery = "select  HS  from hhLessonMaster where LessonLanguage = ?"
				+ " And LessonSeqNo  = "
				+ LessonNumber;
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getSituationText : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { CommonStaticFunction.GetSelectedLangage() });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					// Each row overwrites the text, so only the last row counts. Two <br> tags are
					// appended for HTML display.
					SituationText = dbCursor.getString(0) + "<br><br>";
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return SituationText;
	}

	/**
	 * Unlike the other sentence queries, the language comes from the argument, and rows are
	 * ordered by SentenceID.
	 */
	public ArrayList<String> getLesssonArray(int LessonNumber, String Language) {
		Cursor dbCursor = null;
		ArrayList<String> LesssonArray = new ArrayList<String>();

		String SqlQuery = "SELECT SentenceText FROM hhLessonShortSentences Where LessonNo = " + LessonNumber
				+ "  and SentenceLanguage Like ?  order by SentenceID";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getLesssonArray : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { "%" + Language + "%" });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				// If lesson 16 has fewer than 13 rows, the loop moves past the last row and
				// getString throws a cursor exception that the SQLException handler does not
				// catch.
				if (LessonNumber == 16)
					numRows = 13;// only the first 13 sentences are shown for lesson 16
				for (int i = 0; i < numRows; ++i) {
					LesssonArray.add(dbCursor.getString(0));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return LesssonArray;
	}

	/**
	 * Returns a flat list that alternates SentenceText and WL for the English rows of a lesson, in
	 * ascending SentenceSeqNo order.
	 */
	public ArrayList<String> getVocabularyList(int LessonNumber) {
		Cursor dbCursor = null;
		ArrayList<String> LesssonHtml = new ArrayList<String>();
		String SqlQuery = "SELECT SentenceText, WL FROM BuildYourVocab where SentenceLanguage = 'English' and LessonNo = '"
				+ LessonNumber + "' order by SentenceSeqNo Asc";

		int position = 0;
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					LesssonHtml.add(dbCursor.getString(0));
					LesssonHtml.add(dbCursor.getString(1));
					dbCursor.moveToNext();
					position++;
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return LesssonHtml;
	}

	/**
	 * Returns a flat list that alternates WLName and WLSeqNo for one WL key and language, in rowid
	 * order.
	 */
	public ArrayList<String> getVocabularyListDetail(String WLNumber,
			String language) {
		Cursor dbCursor = null;
		ArrayList<String> VocabularyListDetail = new ArrayList<String>();
		String SqlQuery = "SELECT WLName , WLSeqNo FROM hhWL  where  WL = ? AND Language = ? Order by rowid";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getVocabularyListDetail : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { WLNumber, language });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					VocabularyListDetail.add(dbCursor.getString(0));
					VocabularyListDetail.add(dbCursor.getString(1));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return VocabularyListDetail;
	}

	/**
	 * One count of short sentences per LessonId group. "limit 0, 30" means offset 0 and at most 30
	 * groups, in the group order SQLite returns.
	 */
	public ArrayList<Integer> getSentanceList() {
		Cursor dbCursor = null;
		ArrayList<Integer> SentanceList = new ArrayList<Integer>();
		String SqlQuery = "SELECT count(*) FROM hhLessonShortSentences Group by LessonId limit 0, 30";

		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getSentanceList : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					SentanceList.add(dbCursor.getInt(0));
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return SentanceList;
	}

	/**
	 * The date is stored as text from now(), "yyyy-MM-dd HH:mm:ss", and getNotesList splits that
	 * text on the space. SQLiteDatabase.insert reports failure by returning -1 rather than
	 * throwing.
	 */
	public void InsertNotes(int LessonId, String Notes) {
		ContentValues values = new ContentValues();
		try {

			values.put("lessonid", LessonId);
			values.put("NotesName", Notes);
			values.put("Date", now());
			m_sqlDataBaseObj.insert("Notes", null, values);
		} catch (Exception e) {
			Log.d("Database Exception while Inserting Data ", e.getMessage());
		}
	}

	/**
	 * Matches the row by NotesID and rewrites the lesson, text and date, so an edited note shows
	 * the time of the edit.
	 */
	public void UpdateNotes(int LessonId, int NoteId, String Notes) {
		ContentValues values = new ContentValues();
		try {
			values.put("lessonid", LessonId);
			values.put("NotesName", Notes);
			values.put("Date", now());
			String[] whr = {NoteId + ""};
			m_sqlDataBaseObj.update("Notes", values, "NotesID = ? ", whr);

		} catch (Exception e) {
			Log.d("Database Exception while updating Data ", e.getMessage());
		}
	}

	/**
	 * Uses a 24-hour hour field in the device's default time zone. getNotesList relies on the date
	 * and time being separated by one space.
	 */
	public String now() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// get current date time with Date()
		Date date = new Date();

		return dateFormat.format(date);
	}

	public String getVocHeading(String strWL) {
		Cursor dbCursor = null;
		String VocHeading = "";
		String SqlQuery = "SELECT "+CommonStaticFunction.GetSelectedLangage()+" FROM hhWLMaster   where  WL = ?";

		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getVocHeading : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, new String[] { strWL });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					VocHeading = dbCursor.getString(0);
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return VocHeading;
	}

	/**
	 * Each matching note adds four entries: lessonid, NotesName, the display date or time, and
	 * NotesID. orderby is appended as SQL text, so the caller must pass a valid ORDER BY
	 * expression over the Notes columns.
	 */
	public ArrayList<String> getNotesList(String searchText, String orderby) {
		Cursor dbCursor = null;
		ArrayList<String> NotesList = new ArrayList<String>();
		String SqlQuery = "SELECT lessonid , NotesName, Date , NotesID  FROM Notes where NotesName like ? order By " + orderby;

		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getNotesList : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, new String[] { "%" + searchText + "%" });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					NotesList.add(dbCursor.getInt(0) + "");
					NotesList.add(dbCursor.getString(1));
					// notes from today show a 12-hour time, older ones only the date
					String[] dateTime = dbCursor.getString(2).split(" ");
					if ((dateTime[0]).equals(now().split(" ")[0])) {
						// Converts the stored 24-hour time to 12-hour time. "00:30:00" gives
						// "12:30 AM", "09:15:00" gives "09:15 AM" (leading zero kept), "12:40:00"
						// gives "12:40 PM", and "14:05:09" gives 14−12 = 2, so "2:05 PM".
						// substring(2, 5) is the ":mm" part.
						if (Integer.parseInt((dateTime[1].substring(0, 2))) == 0) {
							int hour = 12;
							NotesList.add(hour + dateTime[1].substring(2, 5)
									+ " AM");
						} else if (Integer.parseInt((dateTime[1].substring(0,
								2))) < 12)
							NotesList.add(dateTime[1].substring(0, 5) + " AM");
						else if (Integer.parseInt((dateTime[1].substring(0, 2))) == 12) {
							NotesList.add(dateTime[1].substring(0, 5) + " PM");
						} else {
							int hour = Integer.parseInt((dateTime[1].substring(
									0, 2))) - 12;
							NotesList.add(hour + dateTime[1].substring(2, 5)
									+ " PM");
						}
					} else {
						NotesList.add(dateTime[0]);
					}
					// The ID comes last, so a caller reads each note as a group of four entries.
					NotesList.add(dbCursor.getInt(3) + "");
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return NotesList;
	}

	/**
	 * The ID is placed directly in the where clause. rowsDeleted is 0 when no note has that ID,
	 * and the count is only logged.
	 */
	public void DeleteNote(int NotesID) {
		try {
			int rowsDeleted = m_sqlDataBaseObj.delete("Notes" , " NotesID = "
					+ NotesID, null);

			String query = "Delete from Notes where NotesID = " + NotesID
					+ "______________>" + rowsDeleted;
			Log.d("Quewry------------------------->", query);
		} catch (SQLException e) {
			Log.e("Delete Items -> SQLExceptionCaught", e.toString());
		}
	}

	/**
	 * Returns two lists. The first holds one key per hit: each word-list hit's WLSeqNo, followed
	 * by each sentence hit's "LessonOrder-SentenceSeqNo". The second holds, for each hit in the
	 * same order, the matching text in the language the hit came from and then in its paired
	 * language. Word-list texts come first and sentence texts follow with HTML tags removed.
	 */
	public ArrayList<ArrayList<String>> getSearchData(String searchString) {

		ArrayList<ArrayList<String>> audioSearchData = new ArrayList<ArrayList<String>>();
		ArrayList<String> audioData = new ArrayList<String>();
		ArrayList<String> searchData = new ArrayList<String>();
		ArrayList<Integer> searchLesson = new ArrayList<Integer>();
		ArrayList<String> searchWL = new ArrayList<String>();
		ArrayList<String> LessonLanguage=new ArrayList<String>();
		ArrayList<String> WLlanguage=new ArrayList<String>();

		Cursor dbCursor1 = null;
		Cursor dbCursor2 = null;
		Cursor dbCursor3 = null;
		Cursor dbCursor4 = null;
		String appLanguage="English";
		String nativeLanguage=CommonStaticFunction.GetSelectedLangage();
		String SqlQuery1 = "SELECT LessonNo,SentenceSeqNo,SentenceLanguage FROM hhLessonShortSentences where (SentenceText like ? and (SentenceLanguage = ? or  SentenceLanguage = ?))";
		String SqlQuery2="SELECT WLSeqNo,language FROM hhWL where (WLName like ? and (Language = ? or  Language = ?))";
		// Both search queries bind the same three values: the substring pattern, English, and the
		// selected language.
		String[] searchArgs = { "%" + searchString + "%", appLanguage, CommonStaticFunction.GetSelectedLangage() };

		Log.v("Search Query is 1 ---->>>> ", SqlQuery1);
		System.out.println("getSearchData1 : " + SqlQuery1);

		Log.v("Search Query is 2 ---->>>> ", SqlQuery2);
		System.out.println("getSearchData2 : " + SqlQuery2);

		try {
			dbCursor1 = m_sqlDataBaseObj.rawQuery(SqlQuery1, searchArgs);
			dbCursor2 = m_sqlDataBaseObj.rawQuery(SqlQuery2, searchArgs);

			// each sentence hit records its lesson/sequence pair and the two languages to show
			if (dbCursor1 != null) {
				int numRows = dbCursor1.getCount();
				dbCursor1.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					searchLesson.add(dbCursor1.getInt(0));
					searchLesson.add(dbCursor1.getInt(1));
					// A hit in English pairs (English, selected language); a hit in the other
					// language pairs (that language, English). The language where the match
					// occurred always comes first, and two entries are added for each row.
					if(dbCursor1.getString(2).equalsIgnoreCase(appLanguage)){
						LessonLanguage.add(appLanguage);
						LessonLanguage.add(nativeLanguage);
					}
						else{
							LessonLanguage.add(dbCursor1.getString(2));
							LessonLanguage.add(appLanguage);
					}
					dbCursor1.moveToNext();
				}
				dbCursor1.close();
			}

			if (dbCursor2 != null) {
				int numRows = dbCursor2.getCount();
				dbCursor2.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					searchWL.add(dbCursor2.getString(0));
					if(dbCursor2.getString(1).equalsIgnoreCase(appLanguage)){
						WLlanguage.add(appLanguage);
						WLlanguage.add(nativeLanguage);
					}
						else{
							WLlanguage.add(dbCursor2.getString(1));
							WLlanguage.add(appLanguage);
					}
					dbCursor2.moveToNext();
				}
				dbCursor2.close();
			}


			// Hit i uses WLlanguage entries 2i and 2i+1 for its two lookups. If a lookup finds
			// several rows, all of them go into searchData.
			for (int i = 0; i < searchWL.size(); i++) {

				String SqlQuery4="SELECT WLName FROM hhWL where WLSeqNo = ? and (language = ?)";
				String SqlQuery6="SELECT WLName FROM hhWL where WLSeqNo = ? and (language = ?)";

				Log.v("Search Query is 4 ---->>>> ", SqlQuery4);

				Log.v("Search Query is 6 ---->>>> ", SqlQuery6);
				// The cursors are reassigned on every pass, so the finally below closes only the
				// last ones.
				dbCursor3 = m_sqlDataBaseObj.rawQuery(SqlQuery4,
						new String[] { searchWL.get(i), WLlanguage.get(i*2) });
				dbCursor4 = m_sqlDataBaseObj.rawQuery(SqlQuery6,
						new String[] { searchWL.get(i), WLlanguage.get(i*2+1) });

				audioData
						.add(searchWL.get(i)
								+ "");
				if (dbCursor3 != null) {
					try{
					int numRows = dbCursor3.getCount();
					dbCursor3.moveToFirst();
					for (int j = 0; j < numRows; ++j) {
						searchData.add(dbCursor3.getString(0));
						dbCursor3.moveToNext();
					}
					dbCursor3.close();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				}
				if (dbCursor4 != null) {
					int numRows = dbCursor4.getCount();
					dbCursor4.moveToFirst();
					for (int j = 0; j < numRows; ++j) {
						searchData.add(dbCursor4.getString(0));
						dbCursor4.moveToNext();
					}
					dbCursor4.close();
				}
			}


			// searchLesson holds two ints per hit (lesson, sequence), so half its size is the
			// number of hits. Hit i reads indexes 2i and 2i+1.
			for (int i = 0; i < searchLesson.size() / 2; i++) {
				String SqlQuery3="SELECT SentenceText FROM hhLessonShortSentences where LessonNo= "+ searchLesson.get(i * 2)
						+ " AND SentenceSeqNo="+ searchLesson.get(i * 2 + 1)+" and (SentenceLanguage = ?)";

				String SqlQuery5="SELECT SentenceText FROM hhLessonShortSentences where LessonNo= "+ searchLesson.get(i * 2)
						+ " AND SentenceSeqNo="+ searchLesson.get(i * 2 + 1)+" and (SentenceLanguage = ?)";

				// getAudioSeqno returns the LessonOrder of the lesson in the selected language.
				// LessonOrder "12" with sequence 7 gives "12-7"; no matching lesson gives
				// "null-7".
				audioData
						.add(getAudioSeqno(searchLesson.get(i * 2),
								nativeLanguage)
								+ "-"
								+ searchLesson.get(i * 2 + 1));


				Log.v("Search Query is 3 ---->>>> ", SqlQuery3);

				Log.v("Search Query is 5 ---->>>> ", SqlQuery5);
				dbCursor1 = m_sqlDataBaseObj.rawQuery(SqlQuery3,
						new String[] { LessonLanguage.get(i*2) });
				dbCursor2 = m_sqlDataBaseObj.rawQuery(SqlQuery5,
						new String[] { LessonLanguage.get(i*2+1) });

				// strip html tags from the sentence text
				if (dbCursor1 != null) {
					int numRows = dbCursor1.getCount();
					dbCursor1.moveToFirst();
					for (int j = 0; j < numRows; ++j) {
						// The lazy regex removes each tag separately: "<b>Hi</b> there" becomes
						// "Hi there".
						searchData.add(dbCursor1.getString(0).replaceAll(
								"\\<.*?>", ""));
						dbCursor1.moveToNext();
					}
					dbCursor1.close();
				}
				if (dbCursor2 != null) {
					int numRows = dbCursor2.getCount();
					dbCursor2.moveToFirst();
					for (int j = 0; j < numRows; ++j) {
						searchData.add(dbCursor2.getString(0).replaceAll(
								"\\<.*?>", ""));
						dbCursor2.moveToNext();
					}
					dbCursor2.close();
				}

			}

		} catch (SQLException sqlEx) {
			sqlEx.printStackTrace();
		} finally {
			if (dbCursor1 != null) {
				dbCursor1.close();
			}
			if (dbCursor2 != null) {
				dbCursor2.close();
			}
			if (dbCursor3 != null) {
				dbCursor3.close();
			}
			if (dbCursor4 != null) {
				dbCursor4.close();
			}
		}
		// Both lists are added even after an SQLException, so the result always has two elements,
		// possibly empty or partly filled.
		audioSearchData.add(audioData);
		audioSearchData.add(searchData);

		return audioSearchData;
	}

	/**
	 * Exceptions are not caught here; an SQLException reaches getSearchData's handler. The last
	 * row wins, and the result is null when no row matches.
	 */
	private String getAudioSeqno(Integer seqNo, String lessonLanguage) {
		Cursor dbCursor5 = null;
		String value = null;
		String query = "Select LessonOrder from hhLessonMaster where LessonLanguage = ?"
				+ " And LessonSeqNo='" + seqNo + "'";
		dbCursor5 = m_sqlDataBaseObj.rawQuery(query, new String[] { lessonLanguage });

		if (dbCursor5 != null) {
			int numRows = dbCursor5.getCount();
			dbCursor5.moveToFirst();
			for (int j = 0; j < numRows; ++j) {
				value = dbCursor5.getString(0);
				dbCursor5.moveToNext();
			}
			dbCursor5.close();
		}

		return value;
	}

	/**
	 * Maps a LessonOrder to the English LessonSeqNo. It returns 1 only when the query throws
	 * SQLException.
	 */
	public int getLessonNumber(int lessonOrder) {
		Cursor dbCursor = null;
		String SqlQuery = "select LessonSeqNo from hhLessonMaster where LessonOrder = '"
				+ lessonOrder+"' and LessonLanguage = 'English'";
		Log.v("Sql Query is---->>>> ", SqlQuery);

		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				// With no matching row, moveToFirst fails and getInt throws a cursor exception
				// that is not an SQLException. The finally closes the cursor, and the exception
				// leaves the method.
				dbCursor.moveToFirst();
				return dbCursor.getInt(0);
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return 1;
	}

	/**
	 * LessonText of every lesson in the given language, in LessonOrder.
	 */
	public ArrayList<String> getAllLessonDesc(String lang) {
		Cursor dbCursor = null;
		ArrayList<String> allLessonDesc = new ArrayList<String>();
		String SqlQuery = "select LessonText from hhLessonMaster where LessonLanguage = ? ORDER BY LessonOrder";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		System.out.println("getAllLessonNo : " + SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, new String[] { lang });
			dbCursor.moveToFirst();
			String data;
			// An empty result sets isAfterLast at once, so the loop does not run and an empty list
			// is returned.
			while (!dbCursor.isAfterLast()) {
				data = dbCursor.getString(0);
				allLessonDesc.add(data);
				dbCursor.moveToNext();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return allLessonDesc;
	}

	/**
	 * Picks one random row of hhWLDetails and formats it as "English / translation", e.g. "apple /
	 * T". A NULL cell shows as "null", and an empty table makes getString throw a cursor exception
	 * that is not caught.
	 */
	public String getWordOfDay() {
		Cursor dbCursor = null;
		String word = "";
		String SqlQuery = "SELECT English , " + CommonStaticFunction.GetSelectedLangage() + " FROM hhWLDetails ORDER BY RANDOM() limit 1";
		Log.v("Sql Query is---->>>> ", SqlQuery);

		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				dbCursor.moveToFirst();
				// Both columns come from the same random row, so the word and its translation
				// match.
				word =  dbCursor.getString(0) + " / " + dbCursor.getString(1);

			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}

		return word;
	}

	/**
	 * Returns a flat list that alternates SentenceSeqNo and the sentence text after its first
	 * colon, in random order, for the selected language.
	 */
	public ArrayList<String> getListenItQuestion(int LessonID) {

		Cursor dbCursor = null;
		ArrayList<String> ListenQuestion = new ArrayList<String>();
		String SqlQuery = "SELECT SentenceSeqNo, SentenceText FROM hhLessonShortSentences WHERE LessonNo  = '"
				+ LessonID
				+ "'  AND SentenceLanguage  = ? Order by Random()";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery,
					new String[] { CommonStaticFunction.GetSelectedLangage() });
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {
					ListenQuestion.add(dbCursor.getString(0));

					int index;
					try {
						// With no ASCII colon the full-width one is looked for. indexOf returns -1
						// when there is neither, so substring(0) keeps the whole text. The text
						// after the colon is not trimmed: "A: Hello" gives " Hello".
						index =dbCursor.getString(1).indexOf(":");
						if (index == -1)
							index =dbCursor.getString(1).indexOf("：");
					} catch (Exception e) {
						index =dbCursor.getString(1).indexOf("：");
					}
					ListenQuestion.add(dbCursor.getString(1)
							.substring(index+1,dbCursor.getString(1).length()));

					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return ListenQuestion;

	}
	/**
	 * Returns the rowids 1 to 4 that exist in hhLessonShortSentences, shuffled. With all four
	 * present, a result could be "3","1","4","2".
	 */
	public ArrayList<String> getRandomArray() {

		Cursor dbCursor = null;
		ArrayList<String> ListRandom = new ArrayList<String>();
		// The WHERE clause already limits the rows to four or fewer, and "LIMIT 0,4" caps the
		// result at four as well.
		String SqlQuery = "SELECT RowId FROM hhLessonShortSentences where RowId <= 4 Order by Random() LIMIT 0,4";
		Log.v("Sql Query is---->>>> ", SqlQuery);
		try {
			dbCursor = m_sqlDataBaseObj.rawQuery(SqlQuery, null);
			if (dbCursor != null) {
				int numRows = dbCursor.getCount();
				dbCursor.moveToFirst();
				for (int i = 0; i < numRows; ++i) {

					ListRandom.add(dbCursor.getInt(0)+"");
					dbCursor.moveToNext();
				}
				dbCursor.close();
			}
		} catch (SQLException sqlEx) {
		} finally {
			if (dbCursor != null) {
				dbCursor.close();
			}
		}
		return ListRandom;

	}

}
