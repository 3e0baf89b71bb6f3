/*
 * Tests the launch screen's start-up work. When the sample expansion file is present, it copies
 * lesson images out of the zip, stores a screen-size bucket and opens the next screen. When the
 * file is absent, it builds the database from raw resources and shows a button that leads to the
 * downloader. This work runs on the app's own threads, so the tests poll with TestSupport.waitFor
 * or TestSupport.started, which idle the main looper between checks. Several tests put a file
 * where a folder belongs, or the reverse, so that one step fails; they then check that the
 * remaining steps still run.
 */
package com.FendaVo.English.Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;

import com.TorveRia.CommonStrings;
import com.evbevex.setting.Hello_Setting;
import com.sellebex.apkExpConstant.CommonValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipFile;

/** Job 2: HHLaunchScreen prepares the course and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class HHLaunchScreenTest {
	/**
	 * Shared application, used for its preferences, database paths and the shadow's record of
	 * started activities.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void preparesTheCourseFromTheExpansionFileThenAsksForALanguage() throws Exception {
		TestSupport.layExpansionFile();
		final HHLaunchScreen screen = Robolectric.buildActivity(HHLaunchScreen.class).setup().get();
		// Preparation runs off the main thread, so the test waits until the screen finishes before
		// checking the result.
		TestSupport.waitFor(() -> screen.isFinishing());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.butResources).getVisibility());
		// the host's 320x470 display is the small bucket
		assertEquals("a", app.getSharedPreferences("SCREENSIZE", 0).getString("screen", ""));

		File images = new File(Environment.getExternalStorageDirectory(), "HHImages");
		// Every image in the sample zip ends up in HHImages, which gives 180 files.
		assertEquals(180, images.list().length);
		ZipFile zip = new ZipFile(CommonValues.getZipPath(true));
		InputStream entry = zip.getInputStream(zip.getEntry("HHImages/frame30.png"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Copies the zip entry one byte at a time until read returns -1, so it can be compared
		// with the extracted file byte for byte.
		for (int b; (b = entry.read()) != -1; ) bytes.write(b);
		assertArrayEquals(bytes.toByteArray(), Files.readAllBytes(new File(images, "frame30.png").toPath()));

		// With no saved language, the next screen is the settings screen.
		assertEquals(Hello_Setting.class.getName(), TestSupport.started().getComponent().getClassName());
	}

	@Test
	public void aSavedLanguageIsLoadedAndAfterIntro1AndFlaggIntro2PlaysAndAnEarlierUserIsMarked() throws Exception {
		TestSupport.layExpansionFile();
		// An existing file at the old database's name marks an earlier install; the assertion at
		// the end expects lessonPurchased to become "OldUser;".
		File oldDb = app.getDatabasePath("HelloAndroidnew.sqlite");
		oldDb.getParentFile().mkdirs();
		oldDb.createNewFile();
		SharedPreferences prefs = app.getSharedPreferences("preferences", 0);
		// The saved choice is Spanish while the flags are set to English. The flag assertion can
		// therefore only pass if the screen reads the saved choice.
		prefs.edit().putString("language", "Spanish").commit();
		// Together with the Flagg extra below, having intro1 recorded as played sends the screen
		// to intro2.
		app.getSharedPreferences("INTROVIDEO2", 0).edit().putString("FlagVideo", "intro1.mp4").commit();
		TestSupport.language("English");
		// Starting from an empty list means the count of 263 covers only what the screen loads.
		CommonStrings.localizedList = new ArrayList<String>();

		Robolectric.buildActivity(HHLaunchScreen.class, new Intent(app, HHLaunchScreen.class).putExtra("Flagg", true)).setup();
		Intent next = TestSupport.started();
		assertEquals(IntroVedio.class.getName(), next.getComponent().getClassName());
		assertEquals("intro2.mp4", next.getStringExtra("VideoName"));
		assertTrue(CommonStrings.flagSpa && !CommonStrings.flagEng);
		// With Spanish loaded, the list has 263 texts and entry 24 holds that language's text for
		// settings.
		assertEquals(263, CommonStrings.localizedList.size());
		assertEquals("Configuración", CommonStrings.localizedList.get(24));
		assertEquals("OldUser;", prefs.getString("lessonPurchased", ""));
	}

	@Test
	public void anImageFolderThatCannotBeListedStillOpensTheNextScreen() throws Exception {
		TestSupport.layExpansionFile();
		// a file in the folder's place: it exists, but list() gives null
		new File(Environment.getExternalStorageDirectory(), "HHImages").createNewFile();
		Robolectric.buildActivity(HHLaunchScreen.class).setup();
		assertEquals(Hello_Setting.class.getName(), TestSupport.started().getComponent().getClassName());
	}

	@Test
	public void aLessonImageThatCannotBeWrittenLeavesTheOtherLessonsCopied() throws Exception {
		TestSupport.layExpansionFile();
		File images = new File(Environment.getExternalStorageDirectory(), "HHImages");
		// a folder in the place of lesson 1's first image
		new File(images, "comic_lesson_1a.png").mkdirs();
		Robolectric.buildActivity(HHLaunchScreen.class).setup();
		TestSupport.started();
		// Lesson 1's image fails to copy, yet frame30 is still written, so one failed copy does
		// not stop the loop.
		assertTrue(new File(images, "frame30.png").exists());
	}

	@Test
	public void aDatabaseThatCannotBeWrittenLeavesTheButtonToTheDownloader() throws Exception {
		TestSupport.layExpansionFile();
		// The databases folder is the parent of the database path.
		File databases = app.getDatabasePath("New28Jun.sqlite").getParentFile();
		// a file in the place of the databases folder
		databases.delete();
		// Replacing the folder with a plain file makes writing the database fail.
		databases.createNewFile();
		HHLaunchScreen screen = Robolectric.buildActivity(HHLaunchScreen.class).setup().get();
		View button = screen.findViewById(R.id.butResources);
		// Waiting for either outcome means a wrong path fails on the assertions below rather than
		// on the 60 s timeout.
		TestSupport.waitFor(() -> screen.isFinishing() || button.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, button.getVisibility());
		// The screen neither finishes nor starts another activity; it stays and offers the
		// downloader button.
		assertTrue(!screen.isFinishing() && shadowOf(app).peekNextStartedActivity() == null);
	}

	@Test
	public void withoutTheFileAtItsSizeItMakesTheDatabaseAndTheButtonOpensTheDownloader() throws Exception {
		// one byte short is not the expansion file
		RandomAccessFile file = new RandomAccessFile(TestSupport.layExpansionFile(), "rw");
		// The size check is exact: one byte below mainFilesSize and the file is treated as not
		// there.
		file.setLength(CommonValues.mainFilesSize - 1);
		file.close();
		HHLaunchScreen screen = Robolectric.buildActivity(HHLaunchScreen.class).setup().get();
		// the database is the seven raw parts joined
		long parts = 0;
		for (int id = R.raw.android1; id <= R.raw.android7; id++) {
			InputStream in = app.getResources().openRawResource(id);
			for (int n; (n = in.read(new byte[4096])) > 0;)
				parts += n;
			in.close();
		}
		assertEquals(parts, app.getDatabasePath("New28Jun.sqlite").length());

		View button = screen.findViewById(R.id.butResources);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(DownloaderDialog.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void returnScreenBucketsTheDisplayLaterMatchesWinning() {
		// returnScreen maps a width and height to a bucket: 320x480 gives 1, 400x800 gives 2, both
		// 720x1280 and 800x1280 give 3, and 1000x2000 gives 0.
		assertEquals(1, HHLaunchScreen.returnScreen(320, 480));
		assertEquals(2, HHLaunchScreen.returnScreen(400, 800));
		assertEquals(3, HHLaunchScreen.returnScreen(720, 1280));
		assertEquals(3, HHLaunchScreen.returnScreen(800, 1280));
		assertEquals(0, HHLaunchScreen.returnScreen(1000, 2000));
	}
}
