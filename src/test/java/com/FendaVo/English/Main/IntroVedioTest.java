package com.FendaVo.English.Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.TorveRia.CommonStrings;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.evbevex.lesson.Hello_Lesson;
import com.sellebex.apkExpConstant.CommonValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class IntroVedioTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void prepare() {
		// the launch screen creates the database and stores the screen size
		Robolectric.buildActivity(HHLaunchScreen.class).setup();
		TestSupport.layExpansionFile();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				return new ShadowMediaPlayer.MediaInfo(40000, 0);
			}
		});
		CommonStrings.flagEng = false;
		CommonStrings.flagSpa = true;
		CommonStrings.campaignUrl = "";
	}

	// Starts the video as the settings screen does and waits until it plays.
	private IntroVedio play(String video) throws Exception {
		Intent intent = new Intent(app, IntroVedio.class).putExtra("VideoName", video).putExtra("isplayVideo", "playing");
		IntroVedio screen = Robolectric.buildActivity(IntroVedio.class, intent).setup().get();
		View progress = screen.findViewById(R.id.Videoprogress);
		for (int waited = 0; progress.getVisibility() == View.VISIBLE && waited < 200; waited++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.INVISIBLE, progress.getVisibility());
		return screen;
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void intro1ShowsTheCaptionsAtTheirCueTimesThenOpensTheLessons() throws Exception {
		IntroVedio screen = play("intro1.mp4");
		TextView caption = (TextView) screen.findViewById(R.id.txtIntro);
		idleFor(1500);
		assertEquals("¡Bienvenido!", caption.getText().toString());
		idleFor(1000); // past the cue 00:02:00
		assertEquals("Este curso te enseña inglés.", caption.getText().toString());

		idleFor(40000);
		Intent next = null;
		for (int waited = 0; next == null && waited < 100; waited++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(Hello_Lesson.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void intro2PlaysOnlyOnce() throws Exception {
		IntroVedio first = play("intro2.mp4");
		idleFor(500);
		assertEquals("¡Bien hecho!", ((TextView) first.findViewById(R.id.txtIntro)).getText().toString());

		Intent again = new Intent(app, IntroVedio.class).putExtra("VideoName", "intro2.mp4").putExtra("isplayVideo", "playing");
		ActivityController<IntroVedio> second = Robolectric.buildActivity(IntroVedio.class, again).create();
		assertTrue(second.get().isFinishing());
		second.destroy();
	}

	@Test
	public void thePlayerIsGivenTheVideosBytesInsideTheExpansionFile() throws Exception {
		String path = CommonValues.getZipPath(true);
		AssetFileDescriptor afd = new ZipResourceFile(path).getAssetFileDescriptor("Video/intro1.mp4");
		byte[] handed = new byte[(int) afd.getLength()];
		RandomAccessFile file = new RandomAccessFile(path, "r");
		file.seek(afd.getStartOffset());
		file.readFully(handed);
		file.close();
		ZipFile zip = new ZipFile(path);
		InputStream entry = zip.getInputStream(zip.getEntry("Video/intro1.mp4"));
		byte[] stored = new byte[handed.length + 1];
		assertEquals(handed.length, entry.read(stored));
		assertEquals(-1, entry.read());
		assertArrayEquals(Arrays.copyOf(stored, handed.length), handed);
	}

	@Test
	public void theCloseButtonEndsTheVideo() throws Exception {
		IntroVedio screen = play("intro1.mp4");
		View close = screen.findViewById(R.id.closeVideo);
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertTrue(screen.isFinishing());
	}
}
