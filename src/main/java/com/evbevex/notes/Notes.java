/*
 * Shows the user's notes from a local database, either as a list or one note at a time in an
 * editor, and writes edits back whenever the user moves to another note, sorts, searches or
 * leaves. The database helper returns notes as one flat list with four entries per note, and
 * whichNotes picks the note on screen. showNote draws that note, and saveOrupdate writes the
 * editor text back and reloads the list before the index moves. A side menu slides by a translate
 * animation and the shared CommonStrings.menuOut flag, and routes to other screens, a search
 * dialog that queries off the UI thread, and mail.
 */
package com.evbevex.notes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.TorveRia.CommonStaticFunction;
import com.TorveRia.CommonStrings;
import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.evbevex.adaptor.GetTheMeaningAdapter;
import com.evbevex.dataBase.MainDatabase;
import com.evbevex.lesson.Hello_Lesson;
import com.evbevex.lesson.LessonDescription;
import com.evbevex.setting.Hello_Setting;

import java.util.ArrayList;

/**
 * Activity that is also its own listener for button clicks, swipe touches, list item clicks and
 * side-menu animation callbacks, so onClick, onTouch, onItemClick and onAnimationEnd all run on
 * this instance.
 */
public class Notes extends Activity implements OnClickListener, OnTouchListener,
		OnItemClickListener, AnimationListener {

	private SlidingDrawer slide = null;
	private ImageView sliderHandle = null;
	private ImageView actflLogo = null;
	private RelativeLayout LayLessonPart = null;
	private ViewFlipper mFlipper = null;
	private Button ButPrevPart = null, butNotes = null, ButNewNote = null,
			ButNextPart = null, CloseButtonNote = null;
	private TextView txtLessonPart = null;
	private Button CloseButton = null;
	private Button NewNote_from_AllNotes = null, ButDeleteNote = null, ButShareNote = null;
	private Button butTitle = null, butDate = null;
	/**
	 * Sort order for every reload: true asks the database for "NotesName", false for "date Desc";
	 * butTitle and butDate switch it.
	 */
	private boolean boolTitleOrDate = false;
	private RelativeLayout laySearch = null, AllLessons_Layout;
	private Button butSearch = null;
	private EditText edtSearch = null;
	ImageView ACTFLLogo;
	private ListView notesList = null;
	/**
	 * Index of the current note counted in notes, not list entries; that note's entries start at
	 * whichNotes * 4 in ListofNotes.
	 */
	private int whichNotes = 0;
	private boolean boolSearch = false;
	private Typeface font = null;
	private LinedEditText linedEditText = null;
	RelativeLayout about_us, topbar_aboutus;
	Button btn_aboutus;
	Dialog dialog;
	LinearLayout lessons, notes, help, search, contactus, settings;
	RelativeLayout sliderLayout, notesList_layout;
	TextView lessons_text, notes_text, search_text, contactus_text,
			settings_text, help_text;
	TextView lessons_header, extras_header;
	RelativeLayout layExtra, layAllNote;

	ImageView restore_btn;
	private MainDatabase myDbHelper = null;
	/**
	 * Flat rows from getNotesList, four entries per note; it is replaced, not edited, on every
	 * reload, and the adapter reads it through the outer instance.
	 */
	private ArrayList<String> ListofNotes = new ArrayList<String>();
	/**
	 * prevNote holds the text of the note as showNote last loaded it; saveOrupdate compares
	 * updatedNote against it to decide whether a database write is needed.
	 */
	private String prevNote = "", updatedNote = "";
	private RelativeLayout layBottomButton = null,
			onclickNewNoteButton_layout;
	/**
	 * Heading view of the row drawn as selected, set by the adapter's getView; it stays null until
	 * such a row has been drawn.
	 */
	private TextView rowText = null;
	private NotesListAdapter notesListAdapter = null;
	private ArrayList<String> SearchDataList = new ArrayList<String>();
	/**
	 * Result of getSearchData: index 0 feeds audioData and index 1 holds the alternating
	 * learning/translated strings.
	 */
	private ArrayList<ArrayList<String>> audioSearchData = new ArrayList<ArrayList<String>>();
	private ArrayList<String> audioData = new ArrayList<String>();
	/**
	 * Set by showNote when there are no notes; while true saveOrupdate treats the editor as empty,
	 * so nothing is written.
	 */
	boolean noMessage = false;
	static boolean leftSlider = true;
	int counter = 0;
	int LessonId = 0;
	/**
	 * Dialog id passed to showDialog and handled in onCreateDialog.
	 */
	public static final int SHOW_ALERT_FOR_DELETING_NOTES = 1;
	/**
	 * Frame the slid layout should take once its animation ends; filled in before each slide and
	 * applied in layoutApp.
	 */
	AnimParams animParams = new AnimParams();
	boolean isSliderClickable = false;

	/**
	 * Read from the "which" extra in onCreate.
	 */
	public int whichNotesToTransfer = 0;
	
	/**
	 * X positions of the last ACTION_DOWN and ACTION_UP, compared in onTouch to detect a
	 * horizontal swipe.
	 */
	private float StartX = 0, EndX = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it is the first call after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.note);
		// The screen starts with the side menu closed, so the shared flag is reset for the menu
		// handlers.
		CommonStrings.menuOut = false;
		Bundle b = getIntent().getExtras();
		if (b != null) {
			whichNotesToTransfer = b.getInt("which");
		}

		// The typeface has to exist before setText and the list adapter apply it.
		font = Typeface.createFromAsset(getAssets(),
				"Franklin Gothic Medium.ttf");
		// Creates myDbHelper and finds every view, so it must run before the database load and
		// before any view is touched below.
		intializeView();

		setText();

		myDbHelper.openDB();
		// First load, newest first, matching boolTitleOrDate's initial false.
		ListofNotes = myDbHelper.getNotesList(edtSearch.getText().toString()
				.trim(), "date Desc");
		myDbHelper.CloseDB();

		// The adapter is attached once; later reloads only replace ListofNotes and call
		// notifyDataSetChanged.
		notesListAdapter = new NotesListAdapter(Notes.this);
		notesList.setAdapter(notesListAdapter);

		showNote();

		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any change to the search text jumps back to the first note of the new result.
				whichNotes = 0;
				myDbHelper.openDB();
				// Reruns the query with the current text, keeping whichever sort order is active.
				if (boolTitleOrDate) {
					ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
							.toString().trim(), "NotesName");
				} else {
					ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
							.toString().trim(), "date Desc");
				}
				myDbHelper.CloseDB();
				showNote();
			}
		});

		linedEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The Handler is built on the UI thread, so the header update runs as a queued
				// message after the current text-change dispatch ends.
				new Handler() {

					public void handleMessage(Message msg) {
						String text = linedEditText.getText().toString().trim();
						// Empty text shows the localized "new note" label; text equal to the
						// phrase shown as the empty-list hint shows "No Notes" and locks the
						// editor; anything else becomes the header.
						if (text.equals("")) {
							txtLessonPart.setText(CommonStrings.localizedList
									.get(121));
						} else if (text.equals("Please create a New Note")) {
							txtLessonPart.setText("No Notes");
							linedEditText.setEnabled(false);
						} else {
							txtLessonPart.setText(text);
						}

					}
				}.sendEmptyMessage(0);

			}
		});

		linedEditText.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// Example: root view 1920 px high and editor 1200 px gives 720, above the
						// 500 px threshold.
						int heightDiff = linedEditText.getRootView()
								.getHeight() - linedEditText.getHeight();
						if (heightDiff > 500) { // if more than 500 pixels, the keyboard is probably shown
							// With the keyboard up and the button bar still taller than 10 px, the
							// bar is set to 90 px and the list is redrawn; with the keyboard down,
							// a bar collapsed below 10 px is restored to 90 px.
							if (layBottomButton.getHeight() > 10) {
								layBottomButton.getLayoutParams().height = 90;
								layBottomButton.requestLayout();
								notesListAdapter.notifyDataSetChanged();
							}
						} else {
							if (layBottomButton.getHeight() < 10) {
								layBottomButton.getLayoutParams().height = 90;
								layBottomButton.requestLayout();
							}
						}
					}
				});
		
		// Registers the same keyboard check a second time; both listeners run on each global
		// layout pass.
		linedEditText.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						int heightDiff = linedEditText.getRootView()
								.getHeight() - linedEditText.getHeight();
						if (heightDiff > 500) { // if more than 500 pixels, the keyboard is probably shown
							if (layBottomButton.getHeight() > 10) {
								layBottomButton.getLayoutParams().height = 90;
								layBottomButton.requestLayout();
								notesListAdapter.notifyDataSetChanged();
							}
						} else {
							if (layBottomButton.getHeight() < 10) {
								layBottomButton.getLayoutParams().height = 90;
								layBottomButton.requestLayout();
							}
						}
					}
				});

	}

	/**
	 * Creates the database helper, finds every view and points their clicks at this activity's
	 * onClick, except the about-us button, which gets a ClickListener that slides the menu.
	 */
	private void intializeView() {
		myDbHelper = new MainDatabase(this);
		slide = (SlidingDrawer) findViewById(R.id.slideMenu);
		sliderHandle = (ImageView) findViewById(R.id.sliderhandle);
		actflLogo = (ImageView) findViewById(R.id.ACTFLLogo);

		onclickNewNoteButton_layout = (RelativeLayout) findViewById(R.id.onclickNewNoteButton_layout);
		// The single-note editor panel starts hidden, so the list is what the user sees first.
		onclickNewNoteButton_layout.setVisibility(View.GONE);

		CloseButton = (Button) findViewById(R.id.CloseButton);
		CloseButtonNote = (Button) findViewById(R.id.CloseButtonNote);
		laySearch = (RelativeLayout) findViewById(R.id.laySearch);
		butNotes = (Button) findViewById(R.id.butNotes);
		butSearch = (Button) findViewById(R.id.butSearch);
		edtSearch = (EditText) findViewById(R.id.edtSearch);
		butTitle = (Button) findViewById(R.id.butTitle);
		butDate = (Button) findViewById(R.id.butDate);

		RelativeLayout subHeaderLayout = (RelativeLayout) findViewById(R.id.SubHeadder);

		LayLessonPart = (RelativeLayout) findViewById(R.id.LayLessonPart);
		RelativeLayout allNoteLayout = (RelativeLayout) findViewById(R.id.layAllNote);
		layBottomButton = (RelativeLayout) findViewById(R.id.layBottomButton);
		ButPrevPart = (Button) findViewById(R.id.ButPrevPart);
		txtLessonPart = (TextView) findViewById(R.id.txtLessonPart);
		ButNextPart = (Button) findViewById(R.id.ButNextPart);
		mFlipper = (ViewFlipper) findViewById(R.id.flipper);
		linedEditText = (LinedEditText) findViewById(R.id.EdtNotes);
		NewNote_from_AllNotes = (Button) findViewById(R.id.NewNote_from_AllNotes);
		ButDeleteNote = (Button) findViewById(R.id.ButDeleteNote);
		ButShareNote = (Button) findViewById(R.id.ButShareNote);
		notesList = (ListView) findViewById(R.id.notesList);
		ButNewNote = (Button) findViewById(R.id.ButNewNote);
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// Hides the soft keyboard for the notes editor as the screen opens.
		inputManager.hideSoftInputFromWindow(linedEditText.getWindowToken(), 0);
		lessons_text = (TextView) findViewById(R.id.lessons_text);
		notes_text = (TextView) findViewById(R.id.notes_text);
		search_text = (TextView) findViewById(R.id.search_text);
		contactus_text = (TextView) findViewById(R.id.contactus_text);
		settings_text = (TextView) findViewById(R.id.settings_text);
		help_text = (TextView) findViewById(R.id.help_text);
		lessons_header = (TextView) findViewById(R.id.lessons_header);
		extras_header = (TextView) findViewById(R.id.extras_header);
		layExtra = (RelativeLayout) findViewById(R.id.layExtra);
		RelativeLayout allNoteLayout2 = (RelativeLayout) findViewById(R.id.layAllNote);
		layBottomButton = (RelativeLayout) findViewById(R.id.layBottomButton);

		CloseButton.setOnClickListener(this);
		butSearch.setOnClickListener(this);
		butDate.setOnClickListener(this);
		butTitle.setOnClickListener(this);

		ButNewNote.setOnClickListener(this);
		linedEditText.setOnClickListener(this);
		butNotes.setOnClickListener(this);
		CloseButtonNote.setOnClickListener(this);
		ButPrevPart.setOnClickListener(this);
		ButNextPart.setOnClickListener(this);
		NewNote_from_AllNotes.setOnClickListener(this);
		ButDeleteNote.setOnClickListener(this);
		ButShareNote.setOnClickListener(this);
		notesList.setOnItemClickListener(this);

		topbar_aboutus = (RelativeLayout) findViewById(R.id.topbar_aboutus);
		about_us = (RelativeLayout) findViewById(R.layout.about_us);
		sliderLayout = (RelativeLayout) findViewById(R.id.sliderLayout);

		AllLessons_Layout = (RelativeLayout) findViewById(R.id.AllLessons_Layout);
		// The menu toggle is found inside the sliding layout, not the whole window.
		View v = AllLessons_Layout.findViewById(R.id.btn_aboutus);
		v.setOnClickListener(new ClickListener());
		lessons = (LinearLayout) findViewById(R.id.lessons);
		lessons.setOnClickListener(this);
		notesList_layout = (RelativeLayout) findViewById(R.id.notesList_layout);
		notes = (LinearLayout) findViewById(R.id.notes);
		notes.setOnClickListener(this);
		search = (LinearLayout) findViewById(R.id.search);
		search.setOnClickListener(this);
		contactus = (LinearLayout) findViewById(R.id.contactus);
		contactus.setOnClickListener(this);
		settings = (LinearLayout) findViewById(R.id.settings);
		settings.setOnClickListener(this);
		help = (LinearLayout) findViewById(R.id.help);
		help.setOnClickListener(this);

		restore_btn = (ImageView) findViewById(R.id.restore_btn);
		restore_btn.setOnClickListener(this);
		ACTFLLogo = (ImageView) findViewById(R.id.ACTFLLogo);
		ACTFLLogo.setOnClickListener(this);

		if (ListofNotes.size() == 0) {
			butNotes.setText("View All Notes");
		}

	}

	/**
	 * Applies the shared typeface and localized labels; every index read from
	 * CommonStrings.localizedList must exist in that list, or get throws.
	 */
	private void setText() {
		CloseButton.setTypeface(font);
		butTitle.setTypeface(font);
		butDate.setTypeface(font);

		CloseButton.setText(CommonStrings.localizedList.get(116));

		txtLessonPart.setTypeface(font);
		butNotes.setTypeface(font);

		txtLessonPart.setText(CommonStrings.localizedList.get(25));
		butNotes.setText(CommonStrings.localizedList.get(25));
		butTitle.setText(CommonStrings.localizedList.get(117));
		butDate.setText(CommonStrings.localizedList.get(118));

		lessons_header.setText(CommonStrings.localizedList.get(85));
		extras_header.setText(CommonStrings.localizedList.get(64));
		lessons_text.setText(CommonStrings.localizedList.get(85));
		notes_text.setText(CommonStrings.localizedList.get(86));
		search_text.setText(CommonStrings.localizedList.get(87));
		contactus_text.setText(CommonStrings.localizedList.get(22));
		settings_text.setText(CommonStrings.localizedList.get(24));
		help_text.setText(CommonStrings.localizedList.get(23));

	}

	/**
	 * Moves the layout to the bounds in animParams, so its real position matches where the
	 * fill-after animation drew it.
	 */
	void layoutApp(boolean menuOut) {
		System.out.println("layout [" + animParams.left + "," + animParams.top
				+ "," + animParams.right + "," + animParams.bottom + "]");
		AllLessons_Layout.layout(animParams.left, animParams.top,
				animParams.right, animParams.bottom);
		// remove the previous animation that we just finished
		AllLessons_Layout.clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		System.out.println("onAnimationRepeat");
	}

	@Override
	public void onAnimationStart(Animation animation) {
		System.out.println("onAnimationStart");
	}

	/**
	 * menuOut changes only when the 500 ms slide ends, so during the slide it still holds the
	 * state from before the tap.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		System.out.println("onAnimationEnd");
		// flip the menu state
		CommonStrings.menuOut = !CommonStrings.menuOut;
		layoutApp(CommonStrings.menuOut);
	}

	/**
	 * Plain holder for a left, top, right, bottom rectangle used by layoutApp.
	 */
	static class AnimParams {

		int left, top, right, bottom;

		void init(int left, int top, int right, int bottom) {

			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}

	/**
	 * Slides the whole lesson layout right to reveal the menu, or back left to hide it, depending
	 * on menuOut.
	 */
	class ClickListener implements OnClickListener {

		public void onClick(View v) {
			TranslateAnimation anim;
			Notes me = Notes.this;
			final int w = AllLessons_Layout.getMeasuredWidth();
			final int h = AllLessons_Layout.getMeasuredHeight();
			int left = 0;
			// The offset is a fraction of the layout width chosen by the saved "screen"
			// preference, "b" when unset: "a" 0.67, "b" 0.673, "c" 0.59; any other value leaves it
			// 0 and nothing moves. Example: width 720 with "b" gives (int) 484.56 = 484.
			if (HHLaunchScreen.screenSizePref.getString("screen", "b").equals(
					"a")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * 0.67);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("b")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * 0.673);
			} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
					.equals("c")) {
				left = (int) (AllLessons_Layout.getMeasuredWidth() * 0.59);
			}

			// Opening records the final frame shifted by left, e.g. (484, 0, 1204, h) for width
			// 720; closing records the original frame (0, 0, w, h).
			if (!CommonStrings.menuOut) {
				anim = new TranslateAnimation(0, left, 0, 0);
				sliderLayout.setVisibility(View.VISIBLE);
				animParams.init(left, 0, left + w, h);
				isSliderClickable = true;
			} else {
				anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
				isSliderClickable = false;
			}

			anim.setDuration(500);
			anim.setAnimationListener(me);
			anim.setFillAfter(true);
			AllLessons_Layout.startAnimation(anim);
		}
	}

	/**
	 * Opens a search dialog; the search runs on the database in the background and fills the
	 * dialog's list with word pairs.
	 */
	private void showSearchData() {
		final ArrayList<String> learningLanguageListTemp = new ArrayList<String>();
		final ArrayList<String> translatedLanguageListTemp = new ArrayList<String>();

		// This local dialog is separate from the dialog field used by showAlert, so an alert does
		// not replace it.
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.search_dialog);
		dialog.setCancelable(true);

		Button close = (Button) dialog.findViewById(R.id.CrossButton);
		final EditText edtText = (EditText) dialog.findViewById(R.id.edtText);
		final ListView searchList = (ListView) dialog
				.findViewById(R.id.searchList);
		final ProgressBar progress = (ProgressBar) dialog
				.findViewById(R.id.progressBar);
		progress.setVisibility(View.INVISIBLE);
		edtText.setHintTextColor(Color.parseColor("#aaaaaa"));
		edtText.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// && binds tighter than ||, so the key event is read only when the action id is
				// neither search nor done, and only when there is one: IME actions can arrive
				// with a null event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| event != null && event.getAction() == KeyEvent.ACTION_DOWN
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

					// Length is measured before trimming, so "ab" shows the alert while "abc"
					// starts a search.
					if (edtText.getText().toString().length() < 3) {
						showAlert("Try Again!", "Please write minimum three character to search.");
					} else {

						// The database query runs in doInBackground; the progress bar and adapter
						// are changed only in onPreExecute and onPostExecute, which run on the UI
						// thread.
						AsyncTask<Void, Void, Void> searchInDB = new AsyncTask<Void, Void, Void>() {

							@Override
							protected void onPreExecute() {
								progress.setVisibility(View.VISIBLE);
								super.onPreExecute();
							}

							@Override
							protected void onPostExecute(Void result) {
								progress.setVisibility(View.INVISIBLE);
								super.onPostExecute(result);

								// An empty translation list means no match; the list from any
								// earlier search stays on screen.
								if (translatedLanguageListTemp.size() == 0) {
									showAlert("Try Again!", "No match found, Try again with another text.");

								} else {
									// the adapter gets copies, which the next search leaves as they are
									searchList.setAdapter(new GetTheMeaningAdapter(
											Notes.this,
											new ArrayList<String>(learningLanguageListTemp),
											new ArrayList<String>(translatedLanguageListTemp),
											audioData, true));
								}

							}

							@Override
							protected Void doInBackground(Void... params) {
								// The result lists are cleared at the start of each run. The adapter
								// built in onPostExecute gets copies of them.
								learningLanguageListTemp.clear();
								translatedLanguageListTemp.clear();
								myDbHelper.openDB();
								try {
									// If the query throws, the exception is printed and
									// audioSearchData keeps the value it had before.
									audioSearchData = myDbHelper
											.getSearchData(edtText.getText()
													.toString());
								} catch (Exception e) {
									e.printStackTrace();
								}
								// audioData and SearchDataList are replaced on each run from the
								// two parts of the result.
								audioData = audioSearchData.get(0);
								SearchDataList = audioSearchData.get(1);

								// even entries are the learning language, odd ones their translation
								for (int i = 0; i < SearchDataList.size(); i++) {
									// Example: ["hola", "hello", "adios", "bye"] gives learning
									// [hola, adios] and translated [hello, bye].
									if (i % 2 == 0)
										learningLanguageListTemp
												.add(SearchDataList.get(i));
									else
										translatedLanguageListTemp
												.add(SearchDataList.get(i));
								}

								myDbHelper.CloseDB();
								return null;
							}
						};
						searchInDB.execute();

					}
					// Any matching IME action is reported as handled, even when the text was too
					// short, so the keyboard does not act on it as well.
					handled = true;
				}
				return handled;
			}
		});

		close.setText(CommonStrings.localizedList.get(69));
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		WindowManager.LayoutParams WMLP = dialog.getWindow().getAttributes();
		// Shifts the dialog window 180 px up from where its gravity would place it.
		WMLP.y = -180;
		dialog.getWindow().setAttributes(WMLP);

		dialog.show();
	}
	
	/**
	 * Stores the new dialog in the field, so the OK button cancels the alert it belongs to; the
	 * title argument is not shown.
	 */
	private void showAlert(String title, String msg){
		dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.showalert);

		Button ok = (Button) dialog.findViewById(R.id.button1);
		TextView text = (TextView) dialog.findViewById(R.id.txt);
		text.setText(msg);
		ok.setText(CommonStrings.localizedList.get(97));
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// Menu entries act only while menuOut is true, that is while the side menu is showing; the
		// note buttons below act at any time.
		switch (v.getId()) {
		case R.id.lessons:
			if (CommonStrings.menuOut) {
				// Opens the lesson screen, finishes this one and resets the flag, because the next
				// screen starts with the menu closed.
				sliderLayout.findViewById(R.id.lessons).setOnClickListener(
						new ClickListener());
				Intent lessonIntent = new Intent(Notes.this, Hello_Lesson.class);
				startActivity(lessonIntent);
				finish();
				CommonStrings.menuOut = false;
			}
			break;
		case R.id.notes:
			if (CommonStrings.menuOut) {
				// Starts another notes screen on top without finishing this one.
				Intent intent = new Intent(Notes.this, Notes.class);
				startActivity(intent);
				CommonStrings.menuOut = false;
			}
			break;
		case R.id.search:
			if (CommonStrings.menuOut) {
				// Slides the menu shut with the same offsets as ClickListener, then opens search.
				// Setting menuOut to true here means onAnimationEnd flips it to false once the
				// slide ends.
				final int w = AllLessons_Layout.getMeasuredWidth();
				final int h = AllLessons_Layout.getMeasuredHeight();
				int left = 0;
				if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("a")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * 0.67);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("b")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * 0.673);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").
						equals("c")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * 0.59);
				}
				TranslateAnimation anim;
				anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
				anim.setDuration(500);
				anim.setAnimationListener(this);
				anim.setFillAfter(true);
				AllLessons_Layout.startAnimation(anim);
				CommonStrings.menuOut = true;
				showSearchData();
			}
			break;
		case R.id.contactus:
			if (CommonStrings.menuOut) {
				// Same closing slide as search, then hands off to the shared mail helper.
				final int w = AllLessons_Layout.getMeasuredWidth();
				final int h = AllLessons_Layout.getMeasuredHeight();
				int left = 0;
				if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("a")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * 0.67);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b")
						.equals("b")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * 0.673);
				} else if (HHLaunchScreen.screenSizePref.getString("screen", "b").
						equals("c")) {
					left = (int) (AllLessons_Layout.getMeasuredWidth() * 0.59);
				}
				TranslateAnimation anim;
				anim = new TranslateAnimation(0, -left, 0, 0);
				animParams.init(0, 0, w, h);
				anim.setDuration(500);
				anim.setAnimationListener(this);
				anim.setFillAfter(true);
				AllLessons_Layout.startAnimation(anim);
				CommonStaticFunction.Send_Mail(Notes.this);
				CommonStrings.menuOut = true;
			}
			break;
		case R.id.settings:
			if (CommonStrings.menuOut) {
				Intent settingsIntent = new Intent(Notes.this,
						Hello_Setting.class);
				startActivity(settingsIntent);
				CommonStrings.menuOut = false;
			}
			break;
		case R.id.help:
			if (CommonStrings.menuOut) {
				CommonStrings.menuOut = false;
			}
			break;
		case R.id.restore_btn:
			if (CommonStrings.menuOut) {
				sliderLayout.findViewById(R.id.restore_btn)
						.setOnClickListener(new ClickListener());
				Intent lessonIntent = new Intent(Notes.this, Hello_Lesson.class);
				startActivity(lessonIntent);
				finish();
				CommonStrings.menuOut = false;
			}
			break;

		case R.id.ACTFLLogo:
			// Opens the logo's web page through ACTION_VIEW, so the system picks the browser.
			if (CommonStrings.menuOut) {
				String url = "http://actfl.org";
				Intent actfl_url = new Intent(Intent.ACTION_VIEW);
				actfl_url.setData(Uri.parse(url));
				startActivity(actfl_url);
				CommonStrings.menuOut = false;
			}
			break;
		case R.id.ButPrevPart:
			// Saves before the index changes, so edits go to the note they were typed into.
			if (whichNotes > 0) {
				saveOrupdate();
				whichNotes--;
				mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_in));
				mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_out));
				mFlipper.startFlipping();
				showNote();
			}
			break;
		case R.id.ButNextPart:
			// Last valid index is size / 4 - 1; example: 12 entries are 3 notes, so whichNotes
			// stops at 2.
			if (whichNotes < (ListofNotes.size() / 4) - 1) {
				saveOrupdate();
				whichNotes++;
				mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_in));
				mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_out));
				mFlipper.startFlipping();
				showNote();
			}
			break;
		case R.id.CloseButton:
			// Clearing noMessage lets the current editor text be saved.
			noMessage = false;
			saveOrupdate();
			// When opened with extras, this returns to the lesson screen with CLEAR_TOP and passes
			// back "WhichFromLesson", which is 0 if absent, and the lesson's "LessonId". Otherwise the
			// activity just finishes.
			// Both paths save first.
			if (getIntent().getExtras() != null) {
				Intent intent = new Intent(Notes.this, LessonDescription.class);
				intent.putExtra("fromNotes", true);
				intent.putExtra("WhichFromNotes", getIntent().getExtras()
						.getInt("WhichFromLesson"));
				intent.putExtra("LessonId", getIntent().getExtras().getInt("LessonId", 1));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} else
				finish();
			break;

		case R.id.butTitle:
			// Acts only when switching from date order; saves, swaps which button is highlighted,
			// reloads by name and goes back to the first note.
			if (!boolTitleOrDate) {
				saveOrupdate();
				boolTitleOrDate = true;
				butTitle.setBackgroundResource(R.drawable.slider);
				butDate.setBackgroundResource(R.drawable.sort_by_bg);
				myDbHelper.openDB();
				ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
						.toString().trim(), "NotesName");
				myDbHelper.CloseDB();
				whichNotes = 0;
				showNote();
			}
			break;

		case R.id.butDate:
			// Mirror of butTitle: acts only when switching back from title order and reloads
			// newest first.
			if (boolTitleOrDate) {
				saveOrupdate();
				boolTitleOrDate = false;
				butTitle.setBackgroundResource(R.drawable.sort_by_bg);
				butDate.setBackgroundResource(R.drawable.slider);
				myDbHelper.openDB();
				ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
						.toString().trim(), "date Desc");
				myDbHelper.CloseDB();
				whichNotes = 0;
				showNote();
			}
			break;

		case R.id.NewNote_from_AllNotes:

			// Pops up a separate editor; both of its buttons insert the typed text as a new note,
			// then return to the list view.
			final Dialog dialog = new Dialog(Notes.this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setContentView(R.layout.note_dialog);
			dialog.setCancelable(true);

			Button view = (Button) dialog.findViewById(R.id.ViewButton);
			final TextView title = (TextView) dialog
					.findViewById(R.id.txtLessonPartDialog);
			Button close = (Button) dialog.findViewById(R.id.CrossButton);
			final LinedEditText text_dialog = (LinedEditText) dialog
					.findViewById(R.id.EdtNotesDialog);

			view.setText(CommonStrings.localizedList.get(78));
			close.setText(CommonStrings.localizedList.get(116));

			text_dialog.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Same queued header update as the main editor: the localized "new note" label
					// when empty, else the text.
					new Handler() {
						public void handleMessage(Message msg) {
							String dialogHeader = text_dialog.getText()
									.toString().trim();
							if (dialogHeader.equals("")) {
								title.setText(CommonStrings.localizedList
										.get(121));
							} else {
								title.setText(dialogHeader);
							}
						}
					}.sendEmptyMessage(0);
				}
			});

			close.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String TxtNotes = text_dialog.getText().toString().trim();

					// Blank or whitespace-only text inserts nothing; the dialog still closes.
					if (TxtNotes.length() > 0) {
						myDbHelper.openDB();
						myDbHelper.InsertNotes(LessonId, TxtNotes);

						// When the list was empty the rows are reloaded and the adapter
						// re-attached; otherwise saveOrupdate runs, which also reloads
						// ListofNotes, before the list is told to redraw.
						if (ListofNotes != null && ListofNotes.size() == 0) {
							ListofNotes = myDbHelper.getNotesList(edtSearch
									.getText().toString().trim(), "date Desc");
							notesList.setAdapter(notesListAdapter);

						} else {
							saveOrupdate();
							notesListAdapter.notifyDataSetChanged();
						}
						myDbHelper.CloseDB();
						onclickNewNoteButton_layout.setVisibility(View.GONE);
						notesList_layout.setVisibility(View.VISIBLE);
					}
					dialog.dismiss();
					onclickNewNoteButton_layout.setVisibility(View.GONE);
					notesList_layout.setVisibility(View.VISIBLE);
				}
			});

			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String TxtNotes = text_dialog.getText().toString().trim();

					if (TxtNotes.length() > 0) {
						myDbHelper.openDB();
						myDbHelper.InsertNotes(LessonId, TxtNotes);

						// This button checks the adapter for emptiness instead of the list size,
						// then does the same insert and reload as the close button.
						if (notesList.getAdapter().isEmpty()) {
							notesList.setAdapter(notesListAdapter);
							ListofNotes = myDbHelper.getNotesList(edtSearch
									.getText().toString().trim(), "date Desc");

						} else {
							saveOrupdate();
							notesListAdapter.notifyDataSetChanged();
						}
						myDbHelper.CloseDB();
					}
					dialog.dismiss();
					onclickNewNoteButton_layout.setVisibility(View.GONE);
					notesList_layout.setVisibility(View.VISIBLE);
				}
			});

			dialog.show();
			break;

		case R.id.butNotes:
			InputMethodManager inputManagerNotes = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Hides the keyboard, saves the open note and swaps the editor panel back for the
			// list.
			inputManagerNotes.hideSoftInputFromWindow(
					linedEditText.getWindowToken(), 0);
			noMessage = false;
			saveOrupdate();
			onclickNewNoteButton_layout.setVisibility(View.GONE);
			notesList_layout.setVisibility(View.VISIBLE);
			CommonStrings.menuOut = false;
			break;

		case R.id.CloseButtonNote:

			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(
					linedEditText.getWindowToken(), 0);

			noMessage = false;
			saveOrupdate();
			onclickNewNoteButton_layout.setVisibility(View.GONE);
			notesList_layout.setVisibility(View.VISIBLE);
			break;

		case R.id.EdtNotes:
			// Tapping the editor toggles butNotes between the localized labels at index 25 and
			// index 95.
			if (butNotes.isClickable()
					&& butNotes.getText().toString().equals(CommonStrings.localizedList.get(25)))
				butNotes.setText(CommonStrings.localizedList.get(95));
			else
				butNotes.setText(CommonStrings.localizedList.get(25));
			break;

		case R.id.ButNewNote:
			linedEditText.setEnabled(true);
			// With a search active, the first tap only clears the filter; setText("") also fires
			// the search watcher, and the full list is reloaded and shown from the first note
			// without creating anything.
			if (edtSearch.getText().length() > 0) {
				edtSearch.setText("");
				myDbHelper.openDB();
				if (boolTitleOrDate) {
					ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
							.toString().trim(), "NotesName");
				} else {
					ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
							.toString().trim(), "date Desc");
				}
				myDbHelper.CloseDB();
				whichNotes = 0;
				showNote();
				linedEditText.setEnabled(true);
			} else {
				// Otherwise the open note is saved, a placeholder row is inserted unless the old
				// list already has one, and the list is reloaded newest first whatever sort is
				// selected.
				saveOrupdate();
				myDbHelper.openDB();
				// a placeholder entry stands for the new, still empty note
				if (!ListofNotes.contains("5550000000"))
					myDbHelper.InsertNotes(0, "5550000000");

				ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
						.toString().trim(), "date Desc");
				myDbHelper.CloseDB();
				// indexOf finds the placeholder's text entry at 4k + 1, and integer division turns
				// it back into note index k; example: entry 5 gives 5 / 4 = 1.
				whichNotes = (ListofNotes.indexOf("5550000000") / 4);
				showNote();

				// rowText may still be null here; the empty catch lets the header line below still
				// run.
				try {
					rowText.setText(CommonStrings.localizedList.get(121));
				} catch (Exception e) {
				}

				txtLessonPart.setText(CommonStrings.localizedList.get(121));
			}
			break;

		case R.id.ButDeleteNote:
			// With no notes there is nothing to delete, so no dialog opens.
			if (ListofNotes.size() > 0) {

				showDialog(SHOW_ALERT_FOR_DELETING_NOTES);

			}
			break;

		case R.id.ButShareNote:
			// Empty or whitespace-only notes are not shared; a toast asks for a note first.
			if (linedEditText.getText().toString().trim().length() > 0) {
				String noteToShare = linedEditText.getText().toString().trim();
				String Subject = noteToShare;

				// The subject is the first 10 characters; example: "Buy milk and eggs" gives "Buy
				// milk a".
				if (noteToShare.length() > 10)
					Subject = Subject.substring(0, 10);

				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Subject);
				// The note is passed through Html.fromHtml and sent as text/html, so any markup in
				// it is rendered, not shown literally.
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						Html.fromHtml(noteToShare));
				emailIntent.setType("text/html");
				startActivity(Intent.createChooser(emailIntent, "Share Note...."));
			} else {
				Toast.makeText(Notes.this,
						"Stop! Please make a note first!", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Horizontal swipe of more than 150 px moves between notes the same way the arrow buttons do;
	 * returning true consumes every touch event.
	 */
	public boolean onTouch(View v, MotionEvent me) {

		if (me.getAction() == MotionEvent.ACTION_DOWN) {
			
			StartX = me.getX();
		}

		if (me.getAction() == MotionEvent.ACTION_UP) {
			EndX = me.getX();
			// Example: down at x 600, up at x 400 is a 200 px leftward swipe, which opens the next
			// note.
			if (StartX > EndX && (StartX - EndX) > 150) {
				if (whichNotes < (ListofNotes.size() / 4) - 1) {
					saveOrupdate();
					whichNotes++;
					mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_left_in));
					mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_left_out));
					mFlipper.startFlipping();
					showNote();
				}
			} else if (EndX > StartX && (EndX - StartX) > 150) {
				if (whichNotes > 0) {
					saveOrupdate();
					whichNotes--;
					mFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_right_in));
					mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
							R.anim.push_right_out));
					mFlipper.startFlipping();
					showNote();
				}
			}
		}

		return true;

	}

	/**
	 * Loads the note at whichNotes into the editor and header, setting prevNote for the next save
	 * check; it expects whichNotes * 4 + 1 to lie inside the list when the list is not empty.
	 */
	private void showNote() {

		// Stops the flipper that the prev/next handlers started.
		if (mFlipper.isFlipping())
			mFlipper.stopFlipping();

		// each note takes four entries in the list: ids at 0 and 3, text at 1, date at 2
		if (ListofNotes.size() > 0) {
			prevNote = ListofNotes.get(whichNotes * 4 + 1);

			notesListAdapter.notifyDataSetChanged();
			// A placeholder note shows an empty editor with the "new note" hint instead of the
			// placeholder text.
			if (prevNote.equals("5550000000")) {
				linedEditText.setText("");
				linedEditText
						.setHint(CommonStrings.localizedList.get(121));

				txtLessonPart.setText(CommonStrings.localizedList.get(121));
				ButDeleteNote.setBackgroundResource(R.drawable.delete_note_icon);
				ButShareNote.setBackgroundResource(R.drawable.share_note_icon);
			} else {
				linedEditText.setEnabled(true);
				linedEditText.setText(prevNote);
				txtLessonPart.setText(prevNote);
				ButDeleteNote.setBackgroundResource(R.drawable.delete_note_icon);
				ButShareNote.setBackgroundResource(R.drawable.share_note_icon);
			}
		} else if (ListofNotes.size() == 0) {
			// With no notes the editor is cleared and disabled, the action icons are switched to
			// inactive ones and noMessage blocks saving.
			noMessage = true;
			notesListAdapter.notifyDataSetChanged();
			linedEditText.setText("");
			linedEditText.setHint("Please create a New Note");
			ButDeleteNote
					.setBackgroundResource(R.drawable.delete_note_icon_inactive);
			ButShareNote
					.setBackgroundResource(R.drawable.share_note_icon_inactive);
			linedEditText.setEnabled(false);
		}
	}

	/**
	 * Row adapter over ListofNotes; it holds no data of its own and reads the outer list on each
	 * call.
	 */
	public class NotesListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		Context mContext;

		public NotesListAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// One row per four entries; integer division drops a partial group, e.g. 10 entries
			// give 2 rows.
			return ListofNotes.size() / 4;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row is inflated on every call, and any convertView passed in is not reused.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.notes_row, null);

			holder.txtNotesHeading = (TextView) convertView
					.findViewById(R.id.TextRow);
			holder.txtDateTime = (TextView) convertView
					.findViewById(R.id.txtDateTime);

			holder.txtNotesHeading.setTypeface(font);
			holder.txtDateTime.setTypeface(font);
			
			try{
				// The placeholder row shows the live editor text, or the "new note" label while
				// the editor is empty.
				if (ListofNotes.get(position * 4 + 1).equals("5550000000")) {
					if (linedEditText.getText().toString().length() == 0)
						holder.txtNotesHeading.setText(CommonStrings.localizedList
								.get(121));
					else
						holder.txtNotesHeading.setText(linedEditText.getText()
								.toString());
				} else
					holder.txtNotesHeading.setText(ListofNotes
							.get(position * 4 + 1));

				holder.txtDateTime.setText(ListofNotes.get(position * 4 + 2));
			}catch (Exception e) {
			}
			

			// The row for whichNotes gets the selected background, and its heading is kept in
			// rowText; other rows get their background cleared with resource 0.
			if (whichNotes == position) {
				convertView.setBackgroundResource(R.drawable.note_selected);
				rowText = holder.txtNotesHeading;
			} else
				convertView.setBackgroundResource(0);

			return convertView;
		}
	}

	/**
	 * Saves the note being left before whichNotes changes, then switches from the list to the
	 * editor panel on the tapped note.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		noMessage = false;
		saveOrupdate();
		whichNotes = position;
		butNotes.setText(CommonStrings.localizedList.get(25));
		onclickNewNoteButton_layout.setVisibility(View.VISIBLE);
		notesList_layout.setVisibility(View.GONE);
		showNote();
	}

	/**
	 * Edits are written back whenever the screen loses focus.
	 */
	protected void onPause() {
		super.onPause();
		saveOrupdate();
	}

	/**
	 * Writes the editor text back to the note at whichNotes when it changed, or drops an unused
	 * placeholder, then reloads ListofNotes in the active sort order. Any exception, such as a
	 * failed number parse, is printed and the save is skipped.
	 */
	private void saveOrupdate() {
		try {
			// With noMessage set the text counts as empty, so nothing is updated.
			if (noMessage) {
				updatedNote = "";
			} else {
				updatedNote = linedEditText.getText().toString().trim();
			}
			// Example: prevNote "Milk" and editor "Milk, eggs" differ, so the note is updated.
			// Clearing the editor to "" fails the length test, so the stored text is left as it
			// was.
			if (!prevNote.equals(updatedNote) && updatedNote.length() > 0) {
				myDbHelper.openDB();
				// The note is addressed by two ids, the entries at offsets 0 and 3 of its group.
				myDbHelper.UpdateNotes(
						Integer.parseInt(ListofNotes.get(whichNotes * 4)),
						Integer.parseInt(ListofNotes.get(whichNotes * 4 + 3)),
						updatedNote);
				// saved: the reload below may move this note away from whichNotes
				prevNote = updatedNote;
				if (boolTitleOrDate) {
					ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
							.toString().trim(), "NotesName");
				} else {
					ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
							.toString().trim(), "date Desc");
				}
				myDbHelper.CloseDB();
			} else {
				// Even when nothing is written the list is reloaded, so callers always continue
				// with fresh rows.
				myDbHelper.openDB();
				// drop the placeholder note if it was left empty
				if (prevNote.equals("5550000000") && ListofNotes.size() > 0)
					myDbHelper.DeleteNote(Integer.parseInt(ListofNotes
							.get(whichNotes * 4 + 3)));
				if (boolTitleOrDate) {
					ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
							.toString().trim(), "NotesName");
				} else {
					ListofNotes = myDbHelper.getNotesList(edtSearch.getText()
							.toString().trim(), "date Desc");
				}
				myDbHelper.CloseDB();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the delete confirmation for showDialog; the Activity keeps the returned dialog per id
	 * and reuses it on later showDialog calls.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case SHOW_ALERT_FOR_DELETING_NOTES:
			dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setContentView(R.layout.alert_dialog);
			TextView txt_alert_title = (TextView) dialog
					.findViewById(R.id.txt_alert_title);
			txt_alert_title.setText(CommonStrings.localizedList.get(122));
			txt_alert_title.setTypeface(font);
			TextView txt_alert_message = (TextView) dialog
					.findViewById(R.id.txt_alert_message);
			txt_alert_message.setText(CommonStrings.localizedList.get(123));
			txt_alert_message.setTypeface(font);
			dialog.setCancelable(true);
			dialog.show();
			Button btn_alert_ok = (Button) dialog.findViewById(R.id.btn_alert_ok);
			btn_alert_ok.setText(CommonStrings.localizedList.get(49));
			btn_alert_ok.setTypeface(font);
			btn_alert_ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					myDbHelper.openDB();
					// Deletes the note under whichNotes at the moment OK is tapped, by its
					// offset-3 id, then reloads and shows the first note.
					myDbHelper.DeleteNote(Integer.parseInt(ListofNotes
							.get(whichNotes * 4 + 3)));
					if (boolTitleOrDate) {
						ListofNotes = myDbHelper.getNotesList(edtSearch
								.getText().toString().trim(), "NotesName");
					} else {
						ListofNotes = myDbHelper.getNotesList(edtSearch
								.getText().toString().trim(), "date Desc");
					}
					myDbHelper.CloseDB();
					whichNotes = 0;
					showNote();
					// Closing with dismissDialog keeps the managed dialog cached for the next
					// delete.
					dismissDialog(SHOW_ALERT_FOR_DELETING_NOTES);

				}
			});
			Button btn_alert_cancel = (Button) dialog
					.findViewById(R.id.btn_alert_cancel);
			btn_alert_cancel.setText(CommonStrings.localizedList.get(70));
			btn_alert_cancel.setTypeface(font);
			btn_alert_cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismissDialog(SHOW_ALERT_FOR_DELETING_NOTES);
				}
			});
			break;

		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * Holds the two text views of one row while getView fills them.
	 */
	static class ViewHolder {
		public TextView txtNotesHeading;
		public TextView txtDateTime;
	}

}
