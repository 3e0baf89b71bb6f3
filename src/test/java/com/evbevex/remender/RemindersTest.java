/*
 * Drives the lesson and word-of-the-day reminder rows in Hello_Setting through their buttons: a
 * time picker, a day-choice dialog and an on/off button. Switching a row on should schedule one
 * RTC_WAKEUP alarm per chosen weekday, read back from Robolectric's AlarmManager shadow. An alarm
 * is "fired" by starting the service named in its PendingIntent with that saved intent, then
 * reading the notifications posted. The services post only in the row's stored minute, so
 * onNowAndFire repeats when the clock turns over mid-step. The field now, set there, is later
 * reused to provoke a duplicate reminder.
 */
package com.evbevex.remender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.FendaVo.English.Main.HHLaunchScreen;
import com.FendaVo.English.Main.R;
import com.FendaVo.English.Main.TestSupport;
import com.evbevex.setting.Hello_Setting;
import com.evbevex.setting.Hello_SettingTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lesson and word-of-the-day reminders (jobs 7 and 8): set in Hello_Setting's reminder rows, kept
 * as alarms, and posted by the service that the alarm's own intent starts.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	private Application app;
	/**
	 * This is replaced whenever a test reopens the screen, to check what was kept.
	 */
	private Hello_Setting settings;
	private Calendar now;

	@Before
	public void setUp() throws Exception {
		app = TestSupport.course("Spanish");
		settings = Hello_SettingTest.open(app, "Spanish");
	}

	private Button button(int list, int row, int id) {
		// The looper is idled first so the list's rows exist as children. getChildAt counts only
		// laid-out children, so the row must be on screen.
		shadowOf(Looper.getMainLooper()).idle();
		return (Button) ((ListView) settings.findViewById(list)).getChildAt(row).findViewById(id);
	}

	private void click(int list, int row, int id) {
		button(list, row, id).performClick();
		// Idling after the click lets posted work, such as the list refreshing, finish before the
		// next lookup.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int list, int row, int id) {
		return button(list, row, id).getText().toString();
	}

	private int onOff(int list, int row) {
		// The on/off state is known only by its drawable: on_off after switching on, off_on when
		// off.
		return shadowOf(button(list, row, R.id.ButOnOff).getBackground()).getCreatedFromResId();
	}

	private void setTime(int list, int row, Calendar time) {
		click(list, row, R.id.ButNotiSelectTime);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
		// The positive button is clicked as a user would, so the screen's own time-set listener
		// receives the hour and minute.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	private void setDay(int list, int row, int day) {
		click(list, row, R.id.ButNotiSelectDay);
		Dialog days = ShadowDialog.getLatestDialog();
		// Positions are those of vocList. Position 1 gives "Días laborables", and Done confirms
		// the choice.
		shadowOf((ListView) days.findViewById(R.id.vocList)).performItemClick(day);
		days.findViewById(R.id.DoneButton).performClick();
	}

	private List<ScheduledAlarm> alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/** Starts the alarm's service with the alarm's own intent; returns the notifications posted. */
	private List<Notification> fire(ScheduledAlarm alarm, Class<? extends Service> service) {
		// The saved intent is what the alarm would deliver. Starting the service with it passes on
		// whatever the alarm carries, which an empty intent lacks (see
		// servicesStartedWithNoIdPostNothing).
		Intent intent = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(service.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(service, intent).create().startCommand(0, 1);
		// This returns every notification posted so far, not only this service's.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/** Alarms at the time's hour and minute on the given weekdays, one each. */
	private static void assertAlarms(List<ScheduledAlarm> alarms, Calendar time, Integer... days) {
		// Weekdays use Calendar's numbering, 1 for Sunday to 7 for Saturday, so 2 to 6 means
		// Monday to Friday.
		Set<Integer> alarmDays = new HashSet<Integer>();
		for (ScheduledAlarm alarm : alarms) {
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(alarm.triggerAtTime);
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
			assertEquals(time.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
			assertEquals(time.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
			alarmDays.add(at.get(Calendar.DAY_OF_WEEK));
		}
		// Two alarms on one day would merge in the set, so the count check also rules out
		// duplicates.
		assertEquals(days.length, alarms.size());
		assertEquals(new HashSet<Integer>(java.util.Arrays.asList(days)), alarmDays);
	}

	/**
	 * The current time, not 7:00 PM or two minutes before 10:00 AM: a row's own time counts as
	 * taken, and these tests set the default rows to now and now + 2 minutes.
	 */
	private static Calendar now() throws InterruptedException {
		while (true) {
			Calendar now = Calendar.getInstance();
			// Minute of day: 19 * 60 = 1140 is the lesson row's 7:00 PM. 9 * 60 + 58 = 598 plus
			// two minutes is 600, the word row's 10:00 AM. At 18:59:58, a 5-second sleep lands on
			// 19:00, so the loop sleeps on until 19:01.
			int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
			if (minute != 19 * 60 && minute != 9 * 60 + 58) {
				return now;
			}
			Thread.sleep(5000);
		}
	}

	/**
	 * Sets the row to this minute, switches it on (an alarm on each of the days) and fires an alarm;
	 * the services post only in the stored minute (by the wall clock), so where the minute turns
	 * meanwhile the row is switched off, cancelling its alarms, and it is done again in the new
	 * one. Returns the notifications; the time is in now.
	 */
	private List<Notification> onNowAndFire(int list, Class<? extends Service> service, Integer... days) throws Exception {
		while (true) {
			now = now();
			setTime(list, 0, now);
			click(list, 0, R.id.ButOnOff);
			assertEquals(R.drawable.on_off, onOff(list, 0));
			assertAlarms(alarms(), now, days);
			// Any one of the alarms will do, since all carry the same row.
			List<Notification> posted = fire(alarms().get(0), service);
			// With nothing posted and the minute unchanged, the empty list is returned, so the
			// caller's assertion fails.
			if (posted.size() > 0 || Calendar.getInstance().get(Calendar.MINUTE) == now.get(Calendar.MINUTE)) {
				return posted;
			}
			// Switching off cancels this round's alarms, so the next round's assertAlarms again
			// finds exactly one per day.
			click(list, 0, R.id.ButOnOff);
		}
	}

	@Test
	public void lessonReminders() throws Exception {
		int list = R.id.listForLesson;
		settings.findViewById(R.id.layForLessonReminder).performClick();
		// These are the row's defaults: every day, 7:00 PM, switched on.
		assertEquals("Todos los días", text(list, 0, R.id.ButNotiSelectDay));
		assertEquals("7:00 PM", text(list, 0, R.id.ButNotiSelectTime));
		assertEquals(R.drawable.on_off, onOff(list, 0));

		// weekdays at this minute: a new day or time switches the row off; on, an alarm each weekday
		setDay(list, 0, 1);
		assertEquals("Días laborables", text(list, 0, R.id.ButNotiSelectDay));
		assertEquals(R.drawable.off_on, onOff(list, 0));
		// the alarm's service posts the reminder in its minute, opening the app
		List<Notification> posted = onNowAndFire(list, LessonReciever.class, 2, 3, 4, 5, 6);
		assertEquals(1, posted.size());
		assertEquals(R.drawable.icon, posted.get(0).icon);
		assertTrue(posted.get(0).tickerText.toString().contains("reminder to study English"));
		assertEquals(HHLaunchScreen.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());

		// kept for the next visit
		String time = text(list, 0, R.id.ButNotiSelectTime);
		// With a null language, the stored one is kept, and the screen reopens as on a later
		// visit.
		settings = Hello_SettingTest.open(app, null);
		settings.findViewById(R.id.layForLessonReminder).performClick();
		assertEquals("Días laborables", text(list, 0, R.id.ButNotiSelectDay));
		assertEquals(time, text(list, 0, R.id.ButNotiSelectTime));
		assertEquals(R.drawable.on_off, onOff(list, 0));

		// a second reminder at the same day and time is refused
		click(list, 0, R.id.ButAddMore);
		assertEquals("Elegir día", text(list, 1, R.id.ButNotiSelectDay));
		assertEquals(R.drawable.off_on, onOff(list, 1));
		setDay(list, 1, 1);
		// now is the time onNowAndFire gave row 0. With the same weekdays, the new row is refused
		// with an alert and its time stays unset.
		setTime(list, 1, now);
		assertEquals("You have already assigned one reminder for selected time",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("Elegir hora", text(list, 1, R.id.ButNotiSelectTime));

		// edit, mark and delete the first one: its alarms go with it
		settings.findViewById(R.id.butEditLesson).performClick();
		click(list, 0, R.id.ButNotiDelete);
		click(list, 0, R.id.ButDelete);
		assertEquals(1, ((ListView) settings.findViewById(list)).getCount());
		assertEquals("Elegir hora", text(list, 0, R.id.ButNotiSelectTime));
		assertEquals(0, alarms().size());
	}

	@Test
	public void aNewDayOrTimeSwitchesTheRowOffWithItsAlarms() throws Exception {
		int list = R.id.listForLesson;
		settings.findViewById(R.id.layForLessonReminder).performClick();
		// 8:30 today differs from the default 7:00 PM, so the row's own time is not taken. The
		// default days give alarms on all seven.
		Calendar time = Calendar.getInstance();
		time.set(Calendar.HOUR_OF_DAY, 8);
		time.set(Calendar.MINUTE, 30);
		setTime(list, 0, time);
		click(list, 0, R.id.ButOnOff);
		assertAlarms(alarms(), time, 1, 2, 3, 4, 5, 6, 7);

		// the day button turns the row off with its alarms, and its ids leave the stored lists
		// that the service reads
		click(list, 0, R.id.ButNotiSelectDay);
		// Closing the day dialog with its cross button, without choosing a day, is enough to
		// switch the row off.
		ShadowDialog.getLatestDialog().findViewById(R.id.CrossButton).performClick();
		assertEquals(R.drawable.off_on, onOff(list, 0));
		assertEquals(0, alarms().size());
		// Both stored lists must be emptied, or the service could still post for the cancelled
		// alarms.
		assertEquals("", app.getSharedPreferences("LessonAlarmId", 0).getString("Id", ""));
		assertEquals("", app.getSharedPreferences("LessonAlarmTime", 0).getString("Time", ""));

		// on again, a new time or day switches it off and cancels its alarms, also for the next visit
		click(list, 0, R.id.ButOnOff);
		time.set(Calendar.MINUTE, 45);
		setTime(list, 0, time);
		assertEquals(R.drawable.off_on, onOff(list, 0));
		assertEquals(0, alarms().size());
		click(list, 0, R.id.ButOnOff);
		setDay(list, 0, 1);
		assertEquals(0, alarms().size());
		// Reopening checks that the off state was saved, not only shown.
		settings = Hello_SettingTest.open(app, null);
		settings.findViewById(R.id.layForLessonReminder).performClick();
		assertEquals(R.drawable.off_on, onOff(list, 0));
	}

	@Test
	public void servicesStartedWithNoIdPostNothing() {
		// Intents with no extras stand for alarms without a row id, and neither service may post.
		Robolectric.buildService(LessonReciever.class, new Intent()).create().startCommand(0, 1);
		Robolectric.buildService(WordOfDayReciever.class, new Intent()).create().startCommand(0, 1);
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
	}

	@Test
	public void wordOfTheDayReminders() throws Exception {
		int list = R.id.listForWord;
		settings.findViewById(R.id.layForWordOfDay).performClick();
		assertEquals("10:00 AM", text(list, 0, R.id.ButNotiSelectTime));

		// daily, two minutes on: seven alarms, and none posts a word now
		click(list, 0, R.id.ButOnOff);
		Calendar later = now();
		// now() avoided 9:58, so later is never 10:00, the row's own time, which would count as
		// taken.
		later.add(Calendar.MINUTE, 2);
		setTime(list, 0, later);
		click(list, 0, R.id.ButOnOff);
		assertAlarms(alarms(), later, 1, 2, 3, 4, 5, 6, 7);
		// The first alarm is fired two minutes before its stored minute, so nothing is posted.
		assertEquals(0, fire(alarms().get(0), WordOfDayReciever.class).size());

		// switched off its alarms go; set to this minute and on again, a word is posted
		click(list, 0, R.id.ButOnOff);
		assertEquals(0, alarms().size());
		List<Notification> posted = onNowAndFire(list, WordOfDayReciever.class, 1, 2, 3, 4, 5, 6, 7);
		assertEquals(1, posted.size());
		// The ticker holds a word and its translation, each non-empty, around " / ".
		assertTrue(posted.get(0).tickerText.toString().matches("Word of the day: .+ / .+"));
	}
}
