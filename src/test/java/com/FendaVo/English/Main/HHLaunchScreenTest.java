package com.FendaVo.English.Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.evbevex.setting.Hello_Setting;
import com.sellebex.apkExpConstant.CommonValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class HHLaunchScreenTest {

	@Test
	public void preparesTheCourseFromTheExpansionFileThenAsksForALanguage() throws Exception {
		TestSupport.layExpansionFile();
		HHLaunchScreen screen = Robolectric.buildActivity(HHLaunchScreen.class).setup().get();
		for (int waited = 0; !screen.isFinishing() && waited < 200; waited++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(screen.isFinishing());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.butResources).getVisibility());

		File images = new File(Environment.getExternalStorageDirectory(), "HHImages");
		assertEquals(180, images.list().length);
		ZipFile zip = new ZipFile(CommonValues.getZipPath(true));
		InputStream entry = zip.getInputStream(zip.getEntry("HHImages/frame30.png"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = entry.read()) != -1; ) bytes.write(b);
		assertArrayEquals(bytes.toByteArray(), Files.readAllBytes(new File(images, "frame30.png").toPath()));

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Hello_Setting.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void withoutTheFileAtItsSizeTheButtonOpensTheDownloader() throws Exception {
		// one byte short is not the expansion file
		RandomAccessFile file = new RandomAccessFile(TestSupport.layExpansionFile(), "rw");
		file.setLength(CommonValues.mainFilesSize - 1);
		file.close();
		HHLaunchScreen screen = Robolectric.buildActivity(HHLaunchScreen.class).setup().get();
		View button = screen.findViewById(R.id.butResources);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(DownloaderDialog.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
