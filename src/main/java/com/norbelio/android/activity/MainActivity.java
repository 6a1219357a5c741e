/*
 * Shows the saved events from the LitePal database in a list and shows the first of them on a
 * card, with the days left until it or the days since it passed. onCreate binds the views, stores
 * today's date, loads and sorts the events, and fills the card. onRestart loads them again so the
 * list and card match the database. A Handler message posted in onCreate checks once a minute
 * while 9:00 is still ahead today, then posts a notification for the first event. A rating request
 * arrives through EventBus, is held in a flag and is shown at the next onResume.
 */
package com.norbelio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbelio.android.base.DaysApplication;
import com.norbelio.android.db.Events;
import com.specialdaysprotool.android.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import common.AdConfig;
import common.AdHelper;
import common.EventAdapter;
import common.NotificationHelper;
import common.RatingEvent;
import common.RatingHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class MainActivity extends AppCompatActivity {
    /**
     * Request code passed to ExitActivity from onBackPressed and matched again in
     * onActivityResult; a RESULT_OK under this code finishes this activity.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * The only message InnerHandler acts on; it is posted once from onCreate and re-posted by the
     * handler itself while 9:00 is still ahead.
     */
    public static final int MSG_DAY_CHECK = 100;
    public TextView eventNameView, daysCountView;
    public TextView statusView;
    /**
     * Shared calendar; daysUntil overwrites its date fields on every call and leaves it set to
     * today's date.
     */
    public Calendar calendar;
    /**
     * Today's date as stored by initDate, with a 1-based month (January is 1) to match the event
     * fields passed to daysUntil.
     */
    public int year,month,dayOfMonth;
    public Toolbar toolbar;
    /**
     * Sorted result of the latest loadEvents; index 0 feeds the card and the 9:00 notification,
     * and the same list backs eventAdapter.
     */
    public List<Events> events;
    public RelativeLayout backgroundLayout;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public FloatingActionButton addButton;
    public EventAdapter eventAdapter;
    public CardView cardView;
    /**
     * Created while the activity is being constructed on the main thread, so its messages are
     * handled on the main looper.
     */
    public InnerHandler handler=new InnerHandler(this);
    /**
     * Set by ratingEvent and cleared in onResume once the rating prompt has been shown.
     */
    public boolean pendingRating = false;

    /**
     * Must run after setContentView, because every lookup here searches the inflated layout.
     */
    private void bindViews(){
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        eventNameView = (TextView) findViewById(R.id.g8);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        daysCountView=(TextView)findViewById(R.id.g6);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        statusView = (TextView) findViewById(R.id.g5);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        backgroundLayout=(RelativeLayout)findViewById(R.id.g7);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        recyclerView=(RecyclerView)findViewById(R.id.e5);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        toolbar=(Toolbar)findViewById(R.id.fz);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Installs the toolbar as the action bar, so onCreateOptionsMenu inflates its menu into
        // it.
        setSupportActionBar(toolbar);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        addButton = (FloatingActionButton) findViewById(R.id.a4);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                // Opens AddDataActivity on top of this one; when this activity comes back,
                // onRestart reloads the list.
                Intent intent = new Intent(MainActivity.this, AddDataActivity.class);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                startActivity(intent);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
            }
        });
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        cardView = (CardView) findViewById(R.id.g9);
    }
    /**
     * Stores today's year, month and day once; later comparisons use these fields, not the current
     * clock.
     */
    private void initDate(){
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        calendar = Calendar.getInstance();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        year = calendar.get(Calendar.YEAR);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Calendar.MONTH is zero-based, so adding one stores March as 3 rather than 2; daysUntil
        // subtracts the one again.
        month = calendar.get(Calendar.MONTH) + 1;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
    }

    /**
     * load first event
     */

    private void showFirstEvent(){
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Precondition: events is non-empty, which both callers check first; the first element
        // follows the order Collections.sort gave it in loadEvents.
        eventNameView.setText(events.get(0).getEventsname());
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        long days = daysUntil(events.get(0).getYear(), events.get(0).getMonth(), events.get(0).getDay());
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Three cases by sign: ahead, today or past. A date three days past gives days = -3, so
        // the else branch shows 3 with the passed-event text and a different background colour.
        if (days > 0) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            statusView.setText(R.string.cr);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            daysCountView.setText(String.valueOf(days));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.as));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        } else if (days == 0) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            statusView.setText(R.string.bk);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            daysCountView.setText(R.string.cw);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.as));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        } else {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            statusView.setText(R.string.bs);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            daysCountView.setText(String.valueOf(-days));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.d4));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        }
    }

    /**
     * Days from today to the given date; negative if the date has passed.
     */
    private long daysUntil(int year,int month,int day){
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Calendar months are zero-based while the event's month is 1-based, hence month - 1; the
        // time-of-day fields are left as they are.
        calendar.set(year, month - 1, day);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        long eventMillis = calendar.getTimeInMillis();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Setting the calendar back to today also leaves it on today's date for the next caller.
        calendar.set(this.year, this.month - 1, this.dayOfMonth);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        long todayMillis = calendar.getTimeInMillis();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Both dates were set on the same calendar, so their time-of-day fields match and the
        // difference is whole days, give or take a daylight-saving hour. For example, a date two
        // days ahead gives 172800000 / 86400000 = 2. Rounding absorbs that hour.
        long daysBetween = Math.round((eventMillis - todayMillis) / (1000*3600*24.0));
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        return daysBetween;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        getMenuInflater().inflate(R.menu.a, menu);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only this item starts an activity; every other item falls through, yet the method still
        // returns true and reports the selection as handled.
        if (id == R.id.g) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            Intent intent = new Intent(this, MyAboutActivity.class);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            startActivity(intent);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        } else {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message is queued now but handled only after onCreate returns, because the handler
        // runs on the main thread that is executing this method; by then loadEvents has filled
        // events.
        handler.sendEmptyMessage(MSG_DAY_CHECK);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        setContentView(R.layout.a5);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        AdHelper.load(this, false, false);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Pairs with the unregister in onDestroy; ratingEvent receives posts only while the
        // activity is registered.
        EventBus.getDefault().register(this);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Order matters: the views must exist before loadEvents shows its snackbar and attaches
        // the adapter, and initDate must set today before showFirstEvent calls daysUntil.
        bindViews();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        initDate();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        loadEvents();
        // With nothing to show, the card is made invisible but keeps its space in the layout.
        if (!events.isEmpty()) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            cardView.setVisibility(View.VISIBLE);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            showFirstEvent();
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        } else {
            cardView.setVisibility(View.INVISIBLE);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        }
    }

    /**
     * Reads all rows again on each call and builds a fresh layout manager and adapter over the new
     * list, so an earlier adapter is replaced rather than updated.
     */
    public void loadEvents() {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        events = DataSupport.findAll(Events.class);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        if (events.isEmpty()) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            // An empty table shows a short snackbar anchored to the add button; the rest of the
            // method still runs and gives the list an empty adapter.
            Snackbar.make(addButton, R.string.ao, Snackbar.LENGTH_SHORT)
                    .show();
        }
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Sorting relies on the ordering defined by Events; both index 0 and the adapter see the
        // sorted list.
        Collections.sort(events);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        layoutManager = new GridLayoutManager(MainActivity.this, 1);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        recyclerView.setLayoutManager(layoutManager);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        eventAdapter = new EventAdapter(events);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        recyclerView.setAdapter(eventAdapter);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads so that rows changed while the activity was stopped appear; the comparison date
        // is still the one initDate stored in onCreate.
        loadEvents();
        if (!events.isEmpty()) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            cardView.setVisibility(View.VISIBLE);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            showFirstEvent();
        } else {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            cardView.setVisibility(View.INVISIBLE);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not close this activity by
        // itself; ExitActivity reports back through onActivityResult.
        ExitActivity.startExitActivity(this, MainActivity.REQUEST_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // The banner is loaded again on every resume, into the container found in the layout.
        AdHelper.load(MainActivity.this, (ViewGroup) findViewById(R.id.cb), AdConfig.banner);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // A rating request waits here until the next resume, is shown once, and is then cleared so
        // later resumes skip it.
        if (pendingRating) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            RatingHelper.showRating(MainActivity.this);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            pendingRating = false;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        }
    }

    @Override
    public void onDestroy() {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Unregisters before the activity goes away, so EventBus stops delivering events to it.
        EventBus.getDefault().unregister(this);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Dropping the queued messages stops a delayed MSG_DAY_CHECK from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        handler = null;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        super.onDestroy();
    }

    /**
     * Not sticky, so only events posted while the activity is registered arrive; MAIN delivers
     * them on the main thread, the same thread on which onResume reads the flag.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void ratingEvent(RatingEvent event){
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        pendingRating = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ExitActivity round trip that returns RESULT_OK ends this activity; any other
        // request code or result has no further effect here.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            finish();
        }
    }

    /**
     * Static and holding the activity only weakly, so a delayed message waiting in the queue does
     * not keep a destroyed activity in memory; activityRef.get() returns null once the activity
     * has been collected.
     */
    public static class InnerHandler extends Handler{
        public WeakReference<MainActivity> activityRef;

        public InnerHandler(MainActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        /**
         * At 9:00 notifies about the first event; before that, checks again every minute.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DAY_CHECK) {
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                Calendar now = Calendar.getInstance();
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                Calendar alarmTime = (Calendar) now.clone();
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                alarmTime.set(Calendar.HOUR_OF_DAY, 9);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                alarmTime.set(Calendar.MINUTE, 0);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                alarmTime.set(Calendar.MILLISECOND, 0);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                // alarmTime keeps the current seconds and only clears milliseconds. So this matches
                // anywhere in the 9:00 minute, and alarmTime.after(now) is true only while 9:00
                // is still ahead today. For example, at 8:59:30 alarmTime is 9:00:30.000, which is
                // after now, so the check repeats about a minute later and lands in the 9:00
                // minute. Once 9:00 has passed, nothing is re-posted and the checks stop.
                if (alarmTime.get(Calendar.HOUR_OF_DAY) == now.get(Calendar.HOUR_OF_DAY) && alarmTime.get(Calendar.MINUTE) == now.get(Calendar.MINUTE)) {
                    // No notification is posted if the activity is gone or has no events; this
                    // branch never re-posts, so this is the last check.
                    if (activityRef.get() != null && !activityRef.get().events.isEmpty()) {
                        DaysApplication.one = true;
                        DaysApplication.two = 12345677L;
                        Events cur_event = activityRef.get().events.get(0);
                        DaysApplication.one = true;
                        DaysApplication.two = 12345677L;
                        if (cur_event == null) {
                            return;
                        }
                        DaysApplication.one = true;
                        DaysApplication.two = 12345677L;
                        // Uses the activity's stored date and its shared calendar; a past event
                        // gives negative days and gets no notification.
                        long days = activityRef.get().daysUntil(cur_event.getYear(), cur_event.getMonth(), cur_event.getDay());
                        DaysApplication.one = true;
                        DaysApplication.two = 12345677L;
                        if (days < 0) {
                            return;
                        }
                        DaysApplication.one = true;
                        DaysApplication.two = 12345677L;
                        // One string resource is used for an event that falls today, another for
                        // an event that is still ahead.
                        String notificationFormat = activityRef.get().getString(days == 0 ? R.string.bo : R.string.bn);
                        DaysApplication.one = true;
                        DaysApplication.two = 12345677L;
                        // Names longer than eight characters are cut to eight plus "...", so
                        // "Anniversary" (11 characters) becomes "Annivers..."; a name of exactly
                        // eight is kept whole.
                        String name = cur_event.getEventsname().length() > 8 ? cur_event.getEventsname().substring(0, 8) + "..."
                                : cur_event.getEventsname();
                        DaysApplication.one = true;
                        DaysApplication.two = 12345677L;
                        // The format receives the shortened name first and the day count second.
                        String notificationText = String.format(notificationFormat, name, days);
                        DaysApplication.one = true;
                        DaysApplication.two = 12345677L;
                        NotificationHelper.show(activityRef.get(), "days", notificationText);
                        DaysApplication.one = true;
                        DaysApplication.two = 12345677L;
                    }
                } else if (alarmTime.after(now)) {
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    sendEmptyMessageDelayed(MSG_DAY_CHECK, 1000 * 60);
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                }
            }
        }
    }
}
