/*
 * Tests the intro video screen. Captions change at their cue times, the screen goes on to the
 * lesson list when the video ends or cannot load, intro2 plays only once, and leaving for good
 * leaves no caption check scheduled. prepare sets up the Spanish course, lays the expansion file
 * and gives every media source a 40 s duration, so the shadow player prepares and plays. Time is
 * moved forward by idling the main looper for set spans, so caption checks posted on it run as the
 * clock passes their cues.
 */
package com.FendaVo.English.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.TorveRia.CommonStrings;
import com.evbevex.lesson.Hello_Lesson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IntroVedioTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void prepare() {
		TestSupport.course("Spanish");
		TestSupport.layExpansionFile();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				// Duration of 40000 ms with no preparation delay.
				return new ShadowMediaPlayer.MediaInfo(40000, 0);
			}
		});
		// An empty campaign address keeps the screen from fetching a page.
		CommonStrings.campaignUrl = "";
	}

	// Starts the video as the settings screen does and waits until it plays.
	private IntroVedio play(String video) throws Exception {
		return playing(video).get();
	}

	private ActivityController<IntroVedio> playing(String video) throws Exception {
		// The extras match what the settings screen passes when it starts a video.
		Intent intent = new Intent(app, IntroVedio.class).putExtra("VideoName", video).putExtra("isplayVideo", "playing");
		ActivityController<IntroVedio> controller = Robolectric.buildActivity(IntroVedio.class, intent).setup();
		View progress = controller.get().findViewById(R.id.Videoprogress);
		// The progress view stops being visible once playing starts; the wait ends there and the
		// next line checks that it is INVISIBLE rather than GONE.
		TestSupport.waitFor(() -> progress.getVisibility() != View.VISIBLE);
		assertEquals(View.INVISIBLE, progress.getVisibility());
		return controller;
	}

	private static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void intro1ShowsTheCaptionsAtTheirCueTimesThenOpensTheLessons() throws Exception {
		IntroVedio screen = play("intro1.mp4");
		TextView caption = (TextView) screen.findViewById(R.id.txtIntro);
		// After 1.5 s the first caption shows.
		idleFor(1500);
		assertEquals("¡Bienvenido!", caption.getText().toString());
		idleFor(1000); // past the cue 00:02:00
		assertEquals("Este curso te enseña inglés.", caption.getText().toString());

		// Another 40 s carries the clock past the end of the 40 s video, so the screen moves on.
		idleFor(40000);
		Intent next = TestSupport.started();
		assertEquals(Hello_Lesson.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void intro2PlaysOnlyOnce() throws Exception {
		IntroVedio first = play("intro2.mp4");
		idleFor(500);
		assertEquals("¡Bien hecho!", ((TextView) first.findViewById(R.id.txtIntro)).getText().toString());

		Intent again = new Intent(app, IntroVedio.class).putExtra("VideoName", "intro2.mp4").putExtra("isplayVideo", "playing");
		// A one-element array lets the lambda count the players that get created.
		final int[] players = { 0 };
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
		// Only create is run: a second intro2 should finish inside onCreate before any player
		// exists.
		ActivityController<IntroVedio> second = Robolectric.buildActivity(IntroVedio.class, again).create();
		assertTrue(second.get().isFinishing());
		assertEquals("no video is loaded", 0, players[0]);
		// Destroying the controller ends the unfinished lifecycle before the next test runs.
		second.destroy();
	}

	@Test
	public void afterLeavingAndComingBackTheVideoGoesOnAndLeavingForGoodEndsTheCaptions() throws Exception {
		// the host's player then fails on a released player as a device's does
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		ActivityController<IntroVedio> controller = playing("intro1.mp4");
		TextView caption = (TextView) controller.get().findViewById(R.id.txtIntro);
		idleFor(1500);
		// Leaving and coming back: after 1 s more the next caption shows, so playback and caption
		// checks went on.
		controller.pause().stop().restart().resume();
		idleFor(1000);
		assertEquals("Este curso te enseña inglés.", caption.getText().toString());

		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		idleFor(1000);
		// After back and destroy plus 1 s of idling, the main looper has nothing scheduled, so the
		// repeating caption check has ended.
		assertEquals("no caption check is left", Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void aVideoThePlayerCannotLoadGoesOnToTheLessons() {
		// A null media info makes the shadow player fail to load any source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
		// The "notplaying" value in this intent is the one difference from the other tests'
		// intents.
		Intent intent = new Intent(app, IntroVedio.class).putExtra("VideoName", "intro1.mp4").putExtra("isplayVideo", "notplaying");
		Robolectric.buildActivity(IntroVedio.class, intent).setup();
		assertEquals(Hello_Lesson.class.getName(), TestSupport.started().getComponent().getClassName());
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
