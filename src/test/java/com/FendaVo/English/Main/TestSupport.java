/*
 * Static helpers the tests share. Most of them set process-wide state: the shadow media player's
 * provider and create listener, the CommonStrings flags and text list, and
 * HHLaunchScreen.screenSizePref. They must therefore run before a test builds screens that read
 * that state. waitFor is the polling loop that the other waits, including started, rely on.
 */
package com.FendaVo.English.Main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.TorveRia.CommonStrings;
import com.evbevex.dataBase.MainDatabase;
import com.sellebex.apkExpConstant.SampleExpansionFile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/** Shared set-up for tests: the sample expansion file, playable media, the course and waiting. */
public class TestSupport {
	/** Every media data source plays for this long under the host. */
	public static final int MEDIA_DURATION = 2000;

	/** Lays the sample expansion file where Helpers looks for it and returns it. */
	public static File layExpansionFile() {
		try {
			return SampleExpansionFile.write(RuntimeEnvironment.getApplication());
		} catch (IOException e) {
			// The IOException is turned into an AssertionError, so callers need no throws clause
			// and the test fails at this point.
			throw new AssertionError(e);
		}
	}

	/** Gives every media data source a duration, so MediaPlayer prepares and plays it. */
	public static void knowMediaDurations() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				// Every source gets MEDIA_DURATION with no preparation delay.
				return new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION, 0);
			}
		});
		// The lesson rewinds, starts and pauses players that have no data source yet; on a device
		// those calls do nothing. Under the host such a player gets an empty source's media info,
		// so the calls act on it instead of failing for want of one.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
				shadow.doSetDataSource(DataSource.toDataSource("no data source"));
			}
		});
	}

	/** Sets the language flags as a saved choice of that name (English, Spanish, ...) does. */
	public static void language(String name) {
		// Each flag compares with equals, so exactly one flag is true for a known name, and every
		// flag is false for a name that matches none of them, case included.
		CommonStrings.flagEng = name.equals("English");
		CommonStrings.flagSpa = name.equals("Spanish");
		CommonStrings.flagPor = name.equals("Portuguese");
		CommonStrings.flagIta = name.equals("Italian");
		CommonStrings.flagGer = name.equals("German");
		CommonStrings.flagFre = name.equals("French");
		CommonStrings.flagChi = name.equals("Chinese");
		CommonStrings.flagDut = name.equals("Dutch");
		CommonStrings.flagHin = name.equals("Hindi");
		CommonStrings.flagJpn = name.equals("Japanese");
		CommonStrings.flagRus = name.equals("Russian");
		CommonStrings.flagHun = name.equals("Hungarian");
	}

	/** The state HHLaunchScreen leaves: the database, the language's flags and texts, the screen size. */
	public static Application course(String language) {
		Application app = RuntimeEnvironment.getApplication();
		language(language);
		try {
			// The database is created if missing and opened; its texts for the chosen flags become
			// localizedList before it is closed.
			MainDatabase db = new MainDatabase(app);
			db.createDatabaseIfNotExists(app);
			db.openDB();
			CommonStrings.localizedList = db.getTopFlag();
			db.CloseDB();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Screens read the screen-size preferences through this static field, so it must be set
		// when HHLaunchScreen has not run.
		HHLaunchScreen.screenSizePref = app.getSharedPreferences("SCREENSIZE", 0);
		return app;
	}

	/** Idles the main looper while the app's own threads work, until done holds; fails after 60 s. */
	public static void waitFor(Callable<Boolean> done) {
		// The deadline is 60 s of real time, counted from the call.
		long end = System.currentTimeMillis() + 60000;
		try {
			while (!done.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				// The sleep lets the app's threads work, and idle then runs whatever they posted
				// to the main looper before the condition is checked again.
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			// The timeout's AssertionError is an Error rather than an Exception, so it is not
			// caught here; only exceptions thrown by done are wrapped.
			throw new AssertionError(e);
		}
	}

	/** Waits for the next activity that the app starts and returns its intent. */
	public static Intent started() {
		final Application app = RuntimeEnvironment.getApplication();
		// peek leaves the intent on the record until the condition holds, and get then removes it
		// so the next call waits for a newer one.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}
}
