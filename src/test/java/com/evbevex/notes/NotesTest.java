/*
 * Drives the Notes activity under Robolectric: notes are added through the new-note dialog or the
 * note page, back-dated through the app database, sorted by title or date, opened, edited, shared,
 * deleted and searched, always through the list's adapter. Each UI action is followed by 100 ms of
 * main-looper time, so list reloads have run before the rows are read. A second test checks where
 * closing the screen leads, which depends on the extras Notes was started with.
 */
package com.evbevex.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.FendaVo.English.Main.R;
import com.FendaVo.English.Main.TestSupport;
import com.TorveRia.CommonStrings;
import com.evbevex.lesson.Hello_Lesson;
import com.evbevex.lesson.LessonDescription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 23: notes listed, searched and sorted; new, edited and deleted; back to their lesson. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	private Application app;

	@Before
	public void setUp() {
		// Each test starts from the English course set up by TestSupport.
		app = TestSupport.course("English");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Builds a fresh row view for position and returns the text of one of its views, so rows are
	 * read without laying out the list.
	 */
	private static String row(ListView list, int position, int view) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(view)).getText().toString();
	}

	/**
	 * Joins every row's title with ", ", so one assert checks both the content and the order.
	 */
	private static String rows(ListView list) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			all.append(i == 0 ? "" : ", ").append(row(list, i, R.id.TextRow));
		}
		return all.toString();
	}

	/**
	 * Opens the new-note dialog, types text and leaves through the given button; every exit must
	 * close the dialog.
	 */
	private static void newNote(Notes notes, String text, int button) {
		notes.findViewById(R.id.NewNote_from_AllNotes).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.EdtNotesDialog)).setText(text);
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		idle();
	}

	@Test
	public void notesAreWrittenSortedSearchedEditedAndDeleted() {
		Activity lessons = Robolectric.buildActivity(Hello_Lesson.class).setup().get();
		lessons.findViewById(R.id.ButNotes).performClick();
		Notes notes = Robolectric.buildActivity(Notes.class, shadowOf(lessons).getNextStartedActivity()).setup().get();
		ListView list = (ListView) notes.findViewById(R.id.notesList);
		assertEquals(0, list.getAdapter().getCount());

		// the first note through "view", the next closed with the cross
		newNote(notes, "Bring apples", R.id.ViewButton);
		assertEquals("Bring apples", rows(list));
		newNote(notes, "Shopping list for Monday", R.id.CrossButton);
		assertEquals(2, list.getAdapter().getCount());
		// A note written today shows its time as hours, minutes and AM or PM.
		assertTrue(row(list, 0, R.id.txtDateTime).matches("\\d{1,2}:\\d\\d [AP]M"));

		// one note from an earlier day: the newest come first, by title it goes first
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("New28Jun.sqlite").getPath(), null, 0);
		ContentValues old = new ContentValues();
		old.put("Date", "2020-01-02 09:15:00");
		db.update("Notes", old, "NotesName = ?", new String[] { "Bring apples" });
		db.close();
		// Title sort is alphabetical; date sort below puts the newest first.
		notes.findViewById(R.id.butTitle).performClick();
		idle();
		assertEquals("Bring apples, Shopping list for Monday", rows(list));
		notes.findViewById(R.id.butDate).performClick();
		idle();
		assertEquals("Shopping list for Monday, Bring apples", rows(list));
		// A note from an earlier day shows its date rather than a time.
		assertEquals("2020-01-02", row(list, 1, R.id.txtDateTime));

		// open the old note and edit it: it is saved and dated today
		list.performItemClick(null, 1, 1);
		assertEquals(View.VISIBLE, notes.findViewById(R.id.onclickNewNoteButton_layout).getVisibility());
		EditText page = (EditText) notes.findViewById(R.id.EdtNotes);
		assertEquals("Bring apples", page.getText().toString());
		page.setText("Bring apples and pears");
		notes.findViewById(R.id.butNotes).performClick();
		idle();
		assertEquals(View.VISIBLE, notes.findViewById(R.id.notesList_layout).getVisibility());
		assertTrue(rows(list).contains("Bring apples and pears"));
		// Neither row still shows the old year, so the edited note was dated again when saved.
		assertFalse(row(list, 0, R.id.txtDateTime).contains("2020") || row(list, 1, R.id.txtDateTime).contains("2020"));

		// share the shopping list: the subject is its first ten letters
		int shopping = rows(list).startsWith("Shopping") ? 0 : 1;
		list.performItemClick(null, shopping, shopping);
		notes.findViewById(R.id.ButShareNote).performClick();
		// Sharing starts a chooser whose EXTRA_INTENT holds the mail; its subject is the first ten
		// characters, "Shopping l".
		Intent mail = shadowOf(notes).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Shopping l", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Shopping list for Monday", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

		// delete it after the confirm dialog
		notes.findViewById(R.id.ButDeleteNote).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok).performClick();
		idle();
		assertEquals("Bring apples and pears", rows(list));

		// a new note on the page: typed, then saved on the way back to the list
		notes.findViewById(R.id.ButNewNote).performClick();
		assertEquals("", page.getText().toString());
		// A new page starts empty and shows localized string 121 as its hint.
		assertEquals(CommonStrings.localizedList.get(121), page.getHint().toString());
		page.setText("Call Anna");
		// Closing the page saves what was typed, so the list grows to two.
		notes.findViewById(R.id.CloseButtonNote).performClick();
		idle();
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(rows(list).contains("Call Anna"));

		// opened again, the list follows what is typed in the search field
		notes = Robolectric.buildActivity(Notes.class).setup().get();
		list = (ListView) notes.findViewById(R.id.notesList);
		((EditText) notes.findViewById(R.id.edtSearch)).setText("ann");
		idle();
		assertEquals("Call Anna", rows(list));
		((EditText) notes.findViewById(R.id.edtSearch)).setText("qqq");
		idle();
		assertEquals(0, list.getCount());
		((EditText) notes.findViewById(R.id.edtSearch)).setText("");
		idle();
		assertEquals(2, list.getCount());
	}

	@Test
	public void notesGoBackToTheLessonTheyCameFrom() {
		// from a lesson's menu: the close button goes back to its lesson and part
		Intent fromLesson = new Intent(app, Notes.class).putExtra("WhichFromLesson", 5).putExtra("LessonId", 3);
		Notes notes = Robolectric.buildActivity(Notes.class, fromLesson).setup().get();
		notes.findViewById(R.id.CloseButton).performClick();
		Intent back = shadowOf(notes).getNextStartedActivity();
		assertEquals(LessonDescription.class.getName(), back.getComponent().getClassName());
		assertTrue(back.getBooleanExtra("fromNotes", false));
		assertEquals(5, back.getIntExtra("WhichFromNotes", 0));
		assertEquals(3, back.getIntExtra("LessonId", 0));
		// The mask isolates the clear-top bit, so other flags on the intent do not matter.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// from the lesson list it just closes; its menu mails us and opens the lesson list
		notes = Robolectric.buildActivity(Notes.class).setup().get();
		// Without lesson extras, closing only finishes the activity and starts nothing.
		notes.findViewById(R.id.CloseButton).performClick();
		assertTrue(notes.isFinishing());
		notes = Robolectric.buildActivity(Notes.class).setup().get();
		notes.findViewById(R.id.btn_aboutus).performClick();
		// The menu slides out over time, so a full second passes before its state and buttons are
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(CommonStrings.menuOut);
		notes.findViewById(R.id.contactus).performClick();
		Intent mail = shadowOf(notes).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Send from my Android", mail.getStringExtra(Intent.EXTRA_TEXT));
		notes.findViewById(R.id.lessons).performClick();
		assertEquals(Hello_Lesson.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
	}
}
