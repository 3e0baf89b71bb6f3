package com.FendaVo.English.Main;

import com.sellebex.apkExpConstant.SampleExpansionFile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

/** Shared set-up for tests: the sample expansion file and playable media. */
public class TestSupport {
	/** Every media data source plays for this long under the host. */
	public static final int MEDIA_DURATION = 2000;

	/** Lays the sample expansion file where Helpers looks for it and returns it. */
	public static File layExpansionFile() {
		try {
			return SampleExpansionFile.write(RuntimeEnvironment.getApplication());
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Gives every media data source a duration, so MediaPlayer prepares and plays it. */
	public static void knowMediaDurations() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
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
}
