/*
 * Drives the search dialog of three screens (Notes, LessonDescription and Hello_Setting) through
 * their own buttons under Robolectric, with a Spanish course laid out before each test. openSearch
 * opens the dialog, search types a text and presses the keyboard's search key, and alert reads and
 * dismisses any message that comes instead of results. A search is judged by identity: new results
 * mean a new adapter on the list, and a refusal means a new latest dialog. findsCoffee and
 * keepsCoffee hold the checks shared by all three screens, and keepsCoffee needs findsCoffee's two
 * rows on screen first.
 */
package com.evbevex.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.FendaVo.English.Main.TestSupport;
import com.TorveRia.CommonStrings;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.lesson.LessonDescription;
import com.evbevex.setting.Hello_Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Job 24: the search of Notes, Settings and the lesson finds sentences and word lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * plays reads a sentence's sound from the expansion file, so the course, the "language"
	 * preference, that file and the media durations are all laid out before any screen is built.
	 */
	@Before
	public void setUp() throws Exception {
		Application app = TestSupport.course("Spanish");
		app.getSharedPreferences("preferences", 0).edit().putString("language", "Spanish").commit();
		TestSupport.layExpansionFile();
		TestSupport.knowMediaDurations();
	}

	/** Opens the screen's menu and its search; returns the search dialog. */
	private static Dialog openSearch(Activity screen) {
		// CommonStrings.menuOut is static, so its value carries over from earlier screens. The
		// menu button is clicked only while it reads false, and the main looper then runs a second
		// ahead so the menu's timed steps finish before search is clicked.
		if (!CommonStrings.menuOut) {
			screen.findViewById(R.id.btn_aboutus).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		screen.findViewById(R.id.search).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Types the text and presses search; returns the list once filled, or null with the alert shown. */
	private static ListView search(Dialog dialog, String text) throws Exception {
		EditText edit = (EditText) dialog.findViewById(R.id.edtText);
		ListView list = (ListView) dialog.findViewById(R.id.searchList);
		// Both the old adapter and the latest dialog are caught before typing, so either a filled
		// list or a new alert ends the wait.
		Object old = list.getAdapter();
		Dialog before = ShadowDialog.getLatestDialog();
		edit.setText(text);
		// IME_ACTION_SEARCH stands in for the keyboard's search key and goes to the editor's
		// action listener.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.waitFor(() -> list.getAdapter() != old || ShadowDialog.getLatestDialog() != before);
		// An unchanged adapter means the alert path was taken, so the caller gets null and must
		// read alert() next.
		return list.getAdapter() == old ? null : list;
	}

	/**
	 * This must be called right after search returns null, while the alert is still the latest
	 * dialog. Clicking button1 dismisses the alert.
	 */
	private static String alert() {
		Dialog alert = ShadowDialog.getLatestDialog();
		String text = ((TextView) alert.findViewById(R.id.txt)).getText().toString();
		alert.findViewById(R.id.button1).performClick();
		return text;
	}

	/** "coffee" finds its word and its sentence, each with the Spanish beside it. */
	private static void findsCoffee(Dialog dialog) throws Exception {
		ListView list = search(dialog, "coffee");
		// Row 0 is the word and row 1 the sentence. Each getView call with a null convertView
		// builds a fresh row.
		assertEquals(2, list.getAdapter().getCount());
		String found = "";
		for (int i = 0; i < 2; i++) {
			TextView english = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtLanguage);
			TextView spanish = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtNativeLanguage);
			// The rows are joined into one string, e.g. "coffee = café; " followed by the sentence
			// pair, so the order and both languages are checked by one assertion.
			found += english.getText() + " = " + spanish.getText() + "; ";
		}
		assertEquals("coffee = café; A cup of coffee, please. = Un café, por favor.; ", found);
	}

	/** After "coffee", a search that finds nothing leaves the shown rows as they were. */
	private static void keepsCoffee(Dialog dialog) throws Exception {
		// The list still holds coffee's two rows, and a miss must keep that same adapter, so the
		// count stays 2 after the alert is dismissed.
		assertNull(search(dialog, "xylophone"));
		alert();
		assertEquals(2, ((ListView) dialog.findViewById(R.id.searchList)).getAdapter().getCount());
	}

	/** A found sentence plays its sound from the expansion file. */
	private static void plays(ListView list, int row) throws Exception {
		list.getAdapter().getView(row, null, list).findViewById(R.id.txtAudioPlayBtn).performClick();
		// The player is read by reflection from the adapter's private field mp. isPlaying is true
		// only if a sound was found and started.
		Field player = GetTheMeaningAdapter.class.getDeclaredField("mp");
		player.setAccessible(true);
		assertTrue(((MediaPlayer) player.get(list.getAdapter())).isPlaying());
	}

	@Test
	public void notesSearchFindsWordsAndSentences() throws Exception {
		Dialog dialog = openSearch(Robolectric.buildActivity(Notes.class).setup().get());
		// "co" has two characters, one short of the three the alert asks for.
		assertNull(search(dialog, "co"));
		assertEquals("Please write minimum three character to search.", alert());
		assertNull(search(dialog, "xylophone"));
		assertEquals("No match found, Try again with another text.", alert());
		findsCoffee(dialog);
		// Row 1 of the coffee results, the sentence, is the one played.
		plays((ListView) dialog.findViewById(R.id.searchList), 1);
		// a Spanish word finds its English one
		ListView list = search(dialog, "gracias");
		assertEquals(4, list.getAdapter().getCount());
		// A Spanish term matches as well. Its first of four rows shows the English "thank you" in
		// the txtNativeLanguage view.
		assertEquals("thank you", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txtNativeLanguage)).getText());
	}

	@Test
	public void notesSearchKeepsItsResultsShownAndLetsOtherKeysBe() throws Exception {
		Dialog dialog = openSearch(Robolectric.buildActivity(Notes.class).setup().get());
		findsCoffee(dialog);
		keepsCoffee(dialog);
		// the keyboard's "next" comes with no key event and is left to the editor
		((EditText) dialog.findViewById(R.id.edtText)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
	}

	@Test
	public void lessonSearchFindsWordsAndSentences() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The lesson screen reads the static HHLaunchScreen.helpPref, so it must be set, with its
		// "screens" value, before buildActivity.
		HHLaunchScreen.helpPref = app.getSharedPreferences("HelpPref", 0);
		HHLaunchScreen.helpPref.edit().putString("screens", "12345678").commit();
		Intent lesson = new Intent(app, LessonDescription.class).putExtra("LessonId", 1);
		LessonDescription screen = Robolectric.buildActivity(LessonDescription.class, lesson).setup().get();
		Dialog dialog = openSearch(screen);
		assertNull(search(dialog, "xylophone"));
		// The Notes texts are compared as fixed English, but this screen's no-match alert is
		// compared with entry 88 of the localized list.
		assertEquals(CommonStrings.localizedList.get(88), alert());
		findsCoffee(dialog);
		// Here the first row's audio button is used, where Notes uses the second.
		plays((ListView) dialog.findViewById(R.id.searchList), 0);
		keepsCoffee(dialog);
	}

	@Test
	public void settingsSearchFindsWordsAndSentences() throws Exception {
		Dialog dialog = openSearch(Robolectric.buildActivity(Hello_Setting.class).setup().get());
		findsCoffee(dialog);
		keepsCoffee(dialog);
	}
}
