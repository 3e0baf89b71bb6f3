/*
 * Tests the static helpers: the contact mail and share intents, fetching a page over HTTP, string
 * replacement, and the player time utilities. The mail tests take the chooser intent the activity
 * recorded and unwrap the send intent inside it. The language flags set by TestSupport.language
 * choose which texts appear. setUp sets the flags back to English before each test because they
 * are static.
 */
package com.TorveRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.FendaVo.English.Main.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/** Jobs 26 and 27: contact us, share the app, and the helpers their callers use. */
@RunWith(RobolectricTestRunner.class)
public class CommonStaticFunctionTest {

	private Activity activity;

	@Before
	public void setUp() {
		// A plain activity acts as the context whose started activities are recorded.
		activity = Robolectric.setupActivity(Activity.class);
		TestSupport.language("English");
	}

	/** The mail that the chooser started by the last call offers. */
	private Intent mail() {
		// Each mail() call consumes one started chooser, so it must follow exactly one send.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/html", mail.getType());
		return mail;
	}

	@Test
	public void contactUsMailsSupportInTheChosenLanguage() {
		CommonStaticFunction.Send_Mail(activity);
		Intent mail = mail();
		assertEquals("support@language-app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Hello-Hello English comment/feedback(Phone)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Send from my Android", mail.getStringExtra(Intent.EXTRA_TEXT));

		TestSupport.language("German");
		CommonStaticFunction.Send_Mail(activity);
		// Switching the flags to German changes the subject the helper writes.
		assertEquals("Hello-Hello Spanisch Kommentar/Feedback(Phone)", mail().getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareSendsThePageOfTheChosenLanguage() {
		// Each row holds a language, the subject expected for it and a phrase the body must
		// contain.
		String[][] pages = { { "English", "Super Cool Android App!", "learn English with me" },
				{ "Spanish", "Súper Chévere Aplicación Android!", "aprender inglés conmigo" },
				{ "French", "Application Android super cool!", "apprendre l'anglais avec moi" },
				{ "Chinese", "超酷的Android应用程序", "和我一起学英语" },
				{ "Hindi", "एक शानदार एंड्राइड ऐप्लिकेशन ", "अंग्रेज़ी सीखिए" },
				{ "Dutch", "Check out this super cool Android app for learning a new language!", "learn English with me" } };
		for (String[] page : pages) {
			TestSupport.language(page[0]);
			CommonStaticFunction.Shareapplication(activity);
			Intent mail = mail();
			assertEquals(page[1], mail.getStringExtra(Intent.EXTRA_SUBJECT));
			String text = mail.getStringExtra(Intent.EXTRA_TEXT);
			// The body holds the phrase and no "<p>" tag; the message shows the whole body on
			// failure.
			assertTrue(text, text.contains(page[2]) && !text.contains("<p>"));
		}
	}

	@Test
	public void connectReturnsThePageOrNull() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/camp", exchange -> {
			byte[] page = "<html>New lessons!</html>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(page);
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/camp";
		try {
			// connect returns the response body as a string.
			assertEquals("<html>New lessons!</html>", CommonStaticFunction.connect(url));
		} finally {
			server.stop(0);
		}
		// Once the server is stopped, connect returns null, and it also returns null for a string
		// that is not an address.
		assertNull(CommonStaticFunction.connect(url));
		assertNull(CommonStaticFunction.connect("not an address"));
	}

	@Test
	public void replaceSwapsEveryMatchLeftToRight() {
		// Matches are taken left to right without overlap: in "aaa" the first two a's become "b"
		// and the last stays, giving "ba".
		assertEquals("ba", CommonStaticFunction.replace("aaa", "aa", "b"));
		assertEquals("Good morning, Tom", CommonStaticFunction.replace("Good_morning,_Tom", "_", " "));
		assertEquals("hello", CommonStaticFunction.replace("hello", "x", "y"));
	}

	@Test
	public void utilitiesTurnPlayerTimesIntoLabelsAndPercent() {
		Utilities utils = new Utilities();
		// 125000 ms shows as 2:05, and 5999 ms shows as 0:05, so partial seconds are dropped.
		assertEquals("2:05", utils.milliSecondsToTimer(125000));
		assertEquals("0:05", utils.milliSecondsToTimer(5999));
		// Half of 90000 gives 50, while 89950 of 90000 (99.94 percent) gives 100, so the
		// percentage is not simply truncated.
		assertEquals(50, utils.getProgressPercentage(45000, 90000));
		assertEquals(100, utils.getProgressPercentage(89950, 90000));
		// Going back, 50 percent of a 90000 ms track gives 45000 ms.
		assertEquals(45000, utils.progressToTimer(50, 90000));
	}
}
