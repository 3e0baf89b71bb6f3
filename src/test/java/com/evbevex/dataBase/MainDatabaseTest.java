/*
 * Robolectric tests that open the course database through MainDatabase and check that each query
 * returns its rows in the language picked by the CommonStrings flags, falling back to English
 * where a language has no column. setUp selects Spanish before every test. openCourse creates the
 * database if it is absent, opens it, and keeps it in db so tearDown can close it. The notes test
 * also writes rows straight into the SQLite file, because only that lets it control the dates the
 * query then formats.
 */
package com.evbevex.dataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.FendaVo.English.Main.TestSupport;
import com.TorveRia.CommonStrings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/** The course database: each query of MainDatabase gives its rows in the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class MainDatabaseTest {

	/**
	 * Robolectric application: the context given to MainDatabase and the source of the database
	 * path and the drawable resources.
	 */
	private Application app;
	/**
	 * Set only by openCourse, so it stays null in a test that never opens the course.
	 */
	private MainDatabase db;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Every test starts in Spanish; a test that needs another language switches it after this
		// point.
		TestSupport.language("Spanish");
	}

	@After
	public void tearDown() {
		// Guards against a test that failed or never called openCourse, where there is nothing to
		// close.
		if (db != null)
			db.CloseDB();
	}

	/**
	 * Order matters: the file must exist before openDB, and every query needs an open database.
	 */
	private MainDatabase openCourse() throws Exception {
		db = new MainDatabase(app);
		db.createDatabaseIfNotExists(app);
		db.openDB();
		return db;
	}

	@Test
	public void theDatabaseStaysPrivateAndAFailedUpdateKeepsIt() throws Exception {
		// an app that targets API 24 or later is refused a database readable to all
		app.getApplicationInfo().targetSdkVersion = 24;
		// Gives the update a row whose survival it can check afterwards.
		openCourse().InsertNotes(1, "Keep me");
		db.CloseDB();
		// no expansion file to update from: the caller hears of it and the notes stay
		try {
			// The update must throw IOException; reaching fail() means it reported nothing.
			db.updateDatabaseIfExists(app);
			fail();
		} catch (IOException expected) {
		}
		// The database was closed before the update, so it must be reopened before querying.
		db.openDB();
		// The notes list is flat with four entries per note (the notes test reads dates at 2, 6
		// and 10), so entry 1 is the first match's name.
		assertEquals("Keep me", db.getNotesList("Keep", "NotesID").get(1));
	}

	@Test
	public void topFlagTakesTheChosenColumnAndFallsBackToEnglish() throws Exception {
		openCourse();
		assertEquals("Configuración", db.getTopFlag().get(24));
		// German alone is selected; the next asserts show it reads the English column, still 263
		// entries long.
		CommonStrings.flagSpa = false;
		CommonStrings.flagGer = true;
		ArrayList<String> german = db.getTopFlag();
		assertEquals(263, german.size());
		assertEquals("Settings", german.get(24));
		// the first flag in the selector's order wins
		CommonStrings.flagChi = true;
		CommonStrings.flagSpa = true;
		// With Chinese and Spanish both set, the selector returns Chinese, so Chinese comes before
		// Spanish in its order, and Chinese text falls back to English.
		assertEquals("Chinese", com.TorveRia.CommonStaticFunction.GetSelectedLangage());
		assertEquals("Lessons", db.getTopFlag().get(85));
		assertEquals("Welcome!", db.getTextListForIntro().get(0));
	}

	@Test
	public void lessonListAndIntroReadTheChosenLanguage() throws Exception {
		openCourse();
		assertEquals(Arrays.asList("Saludos", "Presentaciones"), db.getLesson("Low"));
		assertEquals(Arrays.asList("Lección 3: En la cafetería"), db.getLessonForSlider("Medium"));
		// Each description row is an array of three strings.
		assertEquals(3, db.getLessonDescription("High").get(0).length);
		assertEquals("Preguntar el camino", db.getLessonDescription("High").get(0)[0]);
		// One description per lesson of the course.
		assertEquals(4, db.getAllLessonDesc("English").size());
		assertEquals(13, db.getLessonNumber(3));
		assertTrue(db.getSituationText(11).startsWith("Anna se encuentra"));
		assertEquals(Arrays.asList("¡Así se escribe!", "¡Entiende el significado!", "¡Ahora dilo tú!",
				"¡Ahora escríbelo!", "¡Amplía tu vocabulario!"), db.getSideButton());
		assertTrue(db.getAboutData().contains("Curso de inglés"));
		// intro1 has captions 0 to 18, intro2 starts again at 0 with caption 19
		ArrayList<String> texts = db.getTextListForIntro();
		ArrayList<String> times = db.getTimeListForIntro();
		// Captions of both intro videos come in one list, with a time list that runs parallel to
		// it.
		assertEquals(28, texts.size());
		assertEquals(texts.size(), times.size());
		assertEquals("¡Bienvenido!", texts.get(0));
		// Caption 18 is the last of intro1, so its time is the largest; caption 19 restarts the
		// clock.
		assertEquals("36000", times.get(18));
		assertEquals("0", times.get(19));
	}

	@Test
	public void fallbackLanguagesKeepTheEnglishOrder() throws Exception {
		openCourse();
		TestSupport.language("English");
		ArrayList<String> buttons = db.getSideButton();
		ArrayList<String> lines = db.getTranslatedLanguageList(13);
		TestSupport.language("Japanese");
		assertEquals(buttons, db.getSideButton());
		// Equal lists show Japanese reads the English rows in the same order, not a reordered or
		// empty set.
		assertEquals(lines, db.getTranslatedLanguageList(13));
	}

	@Test
	public void lessonPartsReadSentencesQuestionsAndWordLists() throws Exception {
		openCourse();
		ArrayList<String> lines = db.getLearningLanguageList(11);
		assertEquals(3, lines.size());
		assertEquals("Anna: ¡Hola, Tom! ¡Buenos días!", db.getTranslatedLanguageList(11).get(0));
		ArrayList<String> shorts = db.getLearningLanguageShort(11);
		assertEquals(Arrays.asList("¡Hola, Tom!", "¡Buenos días!", "¿Cómo estás?", "Estoy bien, gracias.",
				"¡Adiós, hasta luego!"), db.getTranslatedLanguageShort(11));
		// One lesson array entry per short sentence.
		assertEquals(shorts.size(), db.getLesssonArray(11, "Spanish").size());
		// "How to Write It" highlights each short sentence inside a dialogue line
		for (String s : shorts) {
			boolean inLine = false;
			for (String l : lines)
				inLine |= l.contains(s);
			assertTrue(s, inLine);
		}
		// mm:ss:cc, the last field in hundredths
		assertEquals(Arrays.asList("500", "2000", "3500", "5000", "6500"), db.getTimeList(11));

		// Now You Read It: five questions, four answers each, one of them right
		ArrayList<String> questions = db.getPracticeQuestion(11);
		ArrayList<String> answers = db.getPracticeSolution(11);
		assertEquals(10, questions.size());
		assertEquals(40, answers.size());
		for (int q = 0; q < 5; q++) {
			// Questions come in pairs, with the answer-set number (1-based) at each odd index; for
			// example, set "3" gives n = 2, whose answers sit at 16 to 23.
			int n = Integer.parseInt(questions.get(q * 2 + 1)) - 1;
			int right = 0;
			for (int b = 0; b < 4; b++)
				right += answers.get(n * 8 + b * 2 + 1).indexOf("IC") == -1 ? 1 : 0;
			assertEquals(1, right);
		}
		// Now You Listen: sentence numbers with their texts, bricks numbered 1 to 4
		ArrayList<String> listen = db.getListenItQuestion(12);
		// Five pairs, each a sentence number followed by its text; the entry after "3" must be one
		// of the lesson's short sentences.
		assertEquals(10, listen.size());
		assertTrue(db.getTranslatedLanguageShort(12).contains(listen.get(listen.indexOf("3") + 1)));
		List<String> bricks = db.getRandomArray();
		// The bricks come back in random order, so they are sorted before comparing.
		Collections.sort(bricks);
		assertEquals(Arrays.asList("1", "2", "3", "4"), bricks);
		assertEquals(4, db.getSentanceList().size());

		// Build Your Vocabulary: a marked word opens list "WL <n>", whose words name wl_ pictures
		ArrayList<String> voc = db.getVocabularyList(11);
		// Entries alternate a sentence with the list it opens; "@n…@" marks the word, and a
		// sentence with no marked word is paired with "NODATA".
		assertEquals(Arrays.asList("@1Hello@, Tom!", "WL 1", "Good @2morning@!", "WL 2", "How are you?", "NODATA"), voc);
		ArrayList<String> english = db.getVocabularyListDetail("WL 2", "English");
		ArrayList<String> spanish = db.getVocabularyListDetail("WL 2", "Spanish");
		// Entries alternate a word with its picture code, and the code is shared across languages,
		// as the next asserts confirm.
		assertEquals(Arrays.asList("morning", "2_1", "afternoon", "2_2", "evening", "2_3", "night", "2_4"), english);
		assertEquals("mañana", spanish.get(0));
		assertEquals(english.get(1), spanish.get(1));
		for (int i = 1; i < english.size(); i += 2)
			assertTrue(app.getResources().getIdentifier("wl_" + english.get(i), "drawable", app.getPackageName()) != 0);
		assertEquals("Bebidas", db.getVocHeading("WL 4"));
	}

	@Test
	public void notesDatesSearchSoundsAndWordOfDay() throws Exception {
		openCourse();
		// today's notes show the time in 12-hour form, older ones their date
		SQLiteDatabase raw = SQLiteDatabase.openDatabase(app.getDatabasePath("New28Jun.sqlite").getPath(), null, 0);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// Two times today, one just after midnight and one in the afternoon, plus a row from an
		// earlier year.
		for (String date : new String[] { today + " 00:05:10", today + " 15:07:00", "2020-01-02 09:00:00" }) {
			ContentValues v = new ContentValues();
			v.put("lessonid", 1);
			v.put("NotesName", "at " + date);
			v.put("Date", date);
			raw.insert("Notes", null, v);
		}
		// Closed before querying, so the rows are written before MainDatabase reads them.
		raw.close();
		// Every inserted name starts with "at ", so all three match; with dates at offset 2 of
		// four, they sit at 2, 6 and 10, and 00:05 becomes 12:05 AM and 15:07 becomes 3:07 PM.
		ArrayList<String> notes = db.getNotesList("at ", "NotesID");
		assertEquals(Arrays.asList("12:05 AM", "3:07 PM", "2020-01-02"),
				Arrays.asList(notes.get(2), notes.get(6), notes.get(10)));

		// a word and a sentence match; each gives its sound and both languages
		ArrayList<ArrayList<String>> found = db.getSearchData("morning");
		// The first list holds the sounds: the word's picture code, then the sentence's code.
		assertEquals(Arrays.asList("2_1", "1-2"), found.get(0));
		assertEquals(Arrays.asList("morning", "mañana", "Good morning!", "¡Buenos días!"), found.get(1));

		HashSet<String> words = new HashSet<String>();
		// Collects every Spanish entry of lists 1 to 5; picture codes are included but cannot
		// match a word.
		for (int n = 1; n <= 5; n++)
			words.addAll(db.getVocabularyListDetail("WL " + n, "Spanish"));
		String word = db.getWordOfDay();
		// The word of the day is written as two parts joined by " / ", with the Spanish word
		// second.
		assertTrue(word, words.contains(word.split(" / ")[1]));
	}
}
