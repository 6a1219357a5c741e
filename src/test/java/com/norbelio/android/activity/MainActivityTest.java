/*
 * Checks the main screen against stored events: which event the card shows and how, the list's
 * date order, the empty state, the about and exit screens, day counts across a clock change, and
 * reminder notifications. Tests that need a given wall-clock time replace the default time zone,
 * and the After method restores the original so later tests see the real zone. Events are saved
 * before each screen is built, because the screen reads them when it is created.
 */
package com.norbelio.android.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.specialdaysprotool.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured when the class loads, before any test changes the default.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    private static int background(Activity activity) {
        // The background is expected to be a plain color drawable; the cast fails otherwise.
        return ((ColorDrawable) activity.findViewById(R.id.g7).getBackground()).getColor();
    }

    @Test
    public void cardShowsEarliestAheadEventAndListHoldsAllInDateOrder() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Saved two years ahead and out of date order, so the list's order must come from sorting,
        // while the event two days ahead should lead both the card and the list.
        Days.save("Feb", year + 2, 2, 1);
        Days.save("Jan", year + 2, 1, 31);
        Days.save("Soon", 2);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.cardView.getVisibility());
        assertEquals("Soon", Days.text(activity, R.id.g8));
        assertEquals("2", Days.text(activity, R.id.g6));
        assertEquals(activity.getString(R.string.cr), Days.text(activity, R.id.g5));
        assertEquals(ContextCompat.getColor(activity, R.color.as), background(activity));
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        String[] names = {"Soon", "Jan", "Feb"};
        for (int i = 0; i < names.length; i++) {
            TextView name = (TextView) Days.row(activity.recyclerView, i).findViewById(R.id.event_name);
            assertEquals(names[i], name.getText().toString());
        }
    }

    @Test
    public void cardShowsTodayThenAPastEventAfterRestart() {
        Days.save("Party", 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(activity.getString(R.string.cw), Days.text(activity, R.id.g6));
        // For today, the count and label use their own strings, but the background keeps the ahead
        // color.
        assertEquals(activity.getString(R.string.bk), Days.text(activity, R.id.g5));
        assertEquals(ContextCompat.getColor(activity, R.color.as), background(activity));

        Days.save("Old", -3);
        // After the restart re-reads storage, the card is expected to show the event three days
        // past, with a count of 3 and a different label and color.
        controller.pause().stop().restart().resume();
        assertEquals("Old", Days.text(activity, R.id.g8));
        assertEquals("3", Days.text(activity, R.id.g6));
        assertEquals(activity.getString(R.string.bs), Days.text(activity, R.id.g5));
        assertEquals(ContextCompat.getColor(activity, R.color.d4), background(activity));
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void withoutEventsTheCardIsHiddenAndTheHintShows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // INVISIBLE rather than GONE is expected, so the card keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.cardView.getVisibility());
        ArrayList<View> hints = new ArrayList<>();
        // The hint is found by its text anywhere in the window rather than by id.
        activity.getWindow().getDecorView().findViewsWithText(hints, activity.getString(R.string.ao), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(hints.isEmpty());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.g);
        Intent intent = shadowOf(main).getNextStartedActivity();
        MyAboutActivity about = Robolectric.buildActivity(MyAboutActivity.class, intent).setup().get();
        // These expectations come from the app label and versionName in the built package.
        assertEquals("Special Days", Days.text(about, R.id.about_name));
        assertEquals("Version 1.0", Days.text(about, R.id.about_version));
    }

    /** Presses Back on a new main screen, answers the exit screen and hands its result back. */
    private static MainActivity exit(int answer) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_CODE, request.requestCode);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
        exit.findViewById(answer).performClick();
        assertTrue(exit.isFinishing());
        // Robolectric does not pass results between activities, so the exit screen's result code
        // is handed back by hand; a no answer leaves it at the canceled default.
        shadowOf(main).receiveResult(request.intent, shadowOf(exit).getResultCode(), null);
        return main;
    }

    @Test
    public void backAsksAndOnlyYesFinishes() {
        assertTrue(exit(R.id.exit_yes).isFinishing());
        assertFalse(exit(R.id.exit_no).isFinishing());
    }

    @Test
    public void countsHoldWhenClocksGoForwardBeforeTheEvent() {
        // Dates are read in UTC because the zone set below has a zero raw offset, so its days
        // start with UTC days.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.add(Calendar.DAY_OF_YEAR, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_YEAR, 100);
        // Clocks go forward an hour at midnight tomorrow and back 100 days later.
        TimeZone.setDefault(new SimpleTimeZone(0, "spring", start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 0,
                end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 0, 0));
        // With a 23-hour day inside the span, the event four days ahead is 95 hours away, and
        // dividing by 24 hours would give 3; both screens must still show 4.
        Days.save("Exam", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("4", Days.text(main, R.id.g6));
        Days.row(main.recyclerView, 0).performClick();
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("4", Days.text(zoom, R.id.be));
    }

    /** Starts the main screen in a zone where it is now 9:00 and returns the posted texts. */
    private static List<String> reminders(String name, int daysFromToday) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Milliseconds since UTC midnight; at 06:30 UTC this is 23400000.
        int now = (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE)) * 60000 + utc.get(Calendar.SECOND) * 1000;
        // An offset of 9:00 minus now puts local time at 9:00; at 06:30 UTC the offset is 2.5
        // hours, and after 9:00 UTC it turns negative.
        TimeZone.setDefault(new SimpleTimeZone(9 * 3600000 - now, "nine"));
        // Saved after the zone change, so the event's date counts from the same local day the
        // screen sees.
        Days.save(name, daysFromToday);
        Robolectric.buildActivity(MainActivity.class).setup();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> texts = new ArrayList<>();
        // Every notification posted during setup is collected, so a second one fails the size
        // checks.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            texts.add(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        return texts;
    }

    @Test
    public void reminderAtNineForAnEventAheadCutsLongNames() {
        List<String> texts = reminders("Anniversary", 5);
        assertEquals(1, texts.size());
        // Eleven characters are cut to the first eight plus an ellipsis, and the day count is
        // passed as a long.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bn, "Annivers...", 5L), texts.get(0));
    }

    @Test
    public void reminderAtNineForAnEventToday() {
        List<String> texts = reminders("Party", 0);
        assertEquals(1, texts.size());
        // An event today uses a different string, with a count of 0.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bo, "Party", 0L), texts.get(0));
    }

    @Test
    public void noReminderForAPastEvent() {
        assertTrue(reminders("Old", -1).isEmpty());
    }
}
