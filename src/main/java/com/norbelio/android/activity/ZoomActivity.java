/*
 * Shows one saved event full-screen: it loads the event row by the id passed in the launching
 * intent, computes how many days lie between today and the event date, and fills the title, date,
 * day count, status text and background colour from that result. The photo comes from one
 * shared-preferences entry that the album picker result writes. The menu can pick a new photo
 * (asking for storage permission first), delete the event after a confirmation dialog, or open
 * UpdateDataActivity with the event's fields. onCreate must run initViews, then initDate, then
 * refreshView, because refreshView needs both the bound views and today's date in the calendar
 * fields. onRestart runs refreshView again so that edits made elsewhere show on return.
 */
package com.norbelio.android.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbelio.android.base.DaysApplication;
import com.norbelio.android.db.Events;
import com.specialdaysprotool.android.R;

import java.util.Calendar;
import java.util.List;

import m.AdConfig;
import m.AdHelper;
import m.ImageHelper;

import org.litepal.crud.DataSupport;

public class ZoomActivity extends AppCompatActivity {
    public RelativeLayout backgroundLayout;
    /**
     * Holds the row loaded by the latest refreshView. The edit menu item reads its name and date
     * fields, so it must have been loaded before that item is chosen.
     */
    public Events event;

    public Intent intent;
    /**
     * Primary key of the event shown. It is read once from the intent in initViews and is used
     * both for the lookup in refreshView and for the delete in confirmDelete.
     */
    public int eventsId;

    /**
     * Intent extra key for the event id. Callers use it to launch this screen, and the edit action
     * passes it on to UpdateDataActivity.
     */
    public static final String EVENTS_ID = "events_id";

    public Toolbar toolbar;
    public ActionBar actionBar;
    public ImageView photoView;
    public TextView titleText;
    public TextView daysText;
    public TextView statusText;
    public TextView dateText;
    public List<Uri> imageUris;
    /**
     * Shared by initDate and daysBetween. daysBetween moves it to other dates, so its date at any
     * moment depends on the last call.
     */
    public Calendar calendar;
    /**
     * year, month and day hold today's date as captured in initDate. The month is 1-based, so it
     * matches the month stored on events.
     */
    public int year;
    public int month;
    public int day;
    /**
     * A new builder is created on each confirmDelete call, so this field only keeps the most
     * recent one.
     */
    public AlertDialog.Builder deleteDialog;

    public final int initialState = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById lookup there
        // searches it.
        setContentView(R.layout.bb);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;

        // The order below matters: refreshView uses views bound by initViews and today's date set
        // by initDate, and calling it first would dereference null fields.
        initViews();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        initDate();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        refreshView();

        // The banner is added after the content is filled, inside the FrameLayout from the layout,
        // with slot index 0.
        AdHelper.showBanner(this, 0, AdConfig.BANNER, (FrameLayout) findViewById(R.id.a1));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;

        refreshView();
    }

    private void initViews() {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        intent = getIntent();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Falls back to 0 when the extra is missing, and refreshView then looks up id 0.
        eventsId = intent.getIntExtra(EVENTS_ID, 0);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        toolbar = (Toolbar) findViewById(R.id.g2);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        setSupportActionBar(toolbar);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        actionBar = getSupportActionBar();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // getSupportActionBar can return null, so the up arrow is only enabled when a bar exists.
        if (actionBar != null) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            actionBar.setDisplayHomeAsUpEnabled(true);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        }
        // FLAG_TRANSLUCENT_STATUS exists only from API 19. On older devices the status bar is left
        // as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            // The flag is ORed into the window's current attributes, so flags that are already set
            // are kept.
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        }

        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        titleText = (TextView) findViewById(R.id.c3);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        daysText = (TextView) findViewById(R.id.be);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        statusText = (TextView) findViewById(R.id.af);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        dateText = (TextView) findViewById(R.id.f0);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        backgroundLayout = (RelativeLayout) findViewById(R.id.h2);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        photoView = (ImageView) findViewById(R.id.h1);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
    }

    /**
     * Opens the album picker with request code 0. It is only reached after storage permission is
     * known to be granted, either directly from the menu or from the permission callback.
     */
    private void pickImage() {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // request code 0 is handled in onActivityResult
        ImageHelper.openAlbum(this, 0);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
    }


    private void refreshView() {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Reloads the event on every call instead of reusing the field, so changes saved by
        // another screen show here.
        event = DataSupport.find(Events.class, eventsId);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Builds the date by plain concatenation, so single-digit months and days show without
        // zero padding.
        dateText.setText(event.getYear() + "-" + event.getMonth() + "-" + event.getDay());
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        titleText.setText(event.getEventsname());
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // A positive result means the event is still ahead, zero means it is today, and a negative
        // result means it has passed.
        long daysLeft = daysBetween(event.getYear(), event.getMonth(), event.getDay());
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Three cases: future dates show the count with the first colour, today shows a fixed
        // string in place of a number, and past dates show the absolute count with the second
        // colour.
        if (daysLeft > 0) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            statusText.setText(R.string.cr);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            daysText.setText(String.valueOf(daysLeft));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.as));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;

        } else if (daysLeft == 0) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            statusText.setText(R.string.bk);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            daysText.setText(R.string.d3);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.as));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;

        } else {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            statusText.setText(R.string.bs);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            // Negates the value so past events show a positive count. A daysLeft of -7 displays as
            // "7".
            daysText.setText(String.valueOf(-daysLeft));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.d4));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;

        }
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // The "data" file and "imageUri" key are the same ones onActivityResult writes. The key
        // does not include the event id, so every event shows the same chosen photo.
        SharedPreferences preferences = getSharedPreferences("data", MODE_PRIVATE);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        String imagePath = preferences.getString("imageUri", null);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // A null value means no photo has ever been picked, so the fallback drawable is used
        // instead.
        if (imagePath != null) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            // The stored string is the path that ImageHelper.getImagePath returned, turned back
            // into a Uri for the image view.
            Uri iconUri = Uri.parse(imagePath);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            photoView.setImageURI(iconUri);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        } else {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            // default picture when none has been chosen
            photoView.setImageDrawable(getResources().getDrawable(R.drawable.photo_default));
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            // The Uri of the picked image comes from the result intent. This branch only runs on
            // RESULT_OK, where a picker result is expected.
            Uri iconUri = data.getData();
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            // The Uri itself is shown right away, while the path string derived from it is what
            // gets stored for later refreshes.
            String imagePath = ImageHelper.getImagePath(this, iconUri);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            photoView.setImageURI(iconUri);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            SharedPreferences.Editor editor = getSharedPreferences("data", MODE_PRIVATE).edit();
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            editor.putString("imageUri", imagePath);
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            // apply commits the edit in the background without blocking the UI thread.
            editor.apply();
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
            Toast.makeText(this, getString(R.string.co), Toast.LENGTH_SHORT).show();
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        } else if (requestCode != -1 && requestCode != 0) {
            Toast.makeText(this, getString(R.string.b8), Toast.LENGTH_SHORT).show();
            DaysApplication.one = true;
            DaysApplication.two = 12345677L;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;

        // Returning true after inflating makes the menu visible.
        getMenuInflater().inflate(R.menu.d, menu);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cp:
                // Storage permission is checked before opening the album. If it is missing, the
                // request uses code 1, which onRequestPermissionsResult matches, and that callback
                // then continues to pickImage.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    ActivityCompat.requestPermissions(ZoomActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                } else {
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    pickImage();
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                }
                break;

            // Deleting never happens directly from the menu. It always goes through the
            // confirmation dialog.
            case R.id.bi:
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;

                confirmDelete();
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                break;

            case R.id.gq:
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                // The interstitial is requested before the edit screen starts.
                AdHelper.showInterstitial(this, AdConfig.INTERSTITIAL);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                // Passes the current event's name, id and date fields. The month is forwarded as
                // stored, which is 1-based. Returning from that screen triggers onRestart and a
                // refresh.
                Intent intent = new Intent(ZoomActivity.this, UpdateDataActivity.class);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                intent.putExtra("events_name", event.getEventsname());
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                intent.putExtra(EVENTS_ID, eventsId);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                intent.putExtra("events_year", event.getYear());
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                intent.putExtra("events_month", event.getMonth());
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                intent.putExtra("events_day", event.getDay());
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                startActivity(intent);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;

                break;
            // The toolbar up arrow shows an interstitial and then closes this screen.
            case android.R.id.home:
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                AdHelper.showInterstitial(this, AdConfig.INTERSTITIAL);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                finish();
                break;
        }
        // Returns true for every item, including ids not listed, so the superclass handler is
        // never consulted.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 1, from the photo menu item, is handled. Other codes are ignored.
        switch (requestCode) {
            case 1:
                // An empty result array counts as a denial, just like an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;

                    pickImage();
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                } else {
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                    DaysApplication.one = true;
                    DaysApplication.two = 12345677L;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns whole days from today to the given date. It moves the shared calendar to the target
     * date, reads its millis, moves it back to today's date and divides the difference by
     * 86,400,000. Calendar.set leaves the hour, minute and second from getInstance untouched, so
     * both instants share one time of day. A target two days ahead gives 172,800,000 / 86,400,000
     * = 2. The quotient is rounded, so a daylight-saving hour between the two dates does not
     * change the count. The calendar is left on today's date.
     */
    private long daysBetween(int year, int month, int day) {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Calendar months are 0-based, so the stored 1-based month is reduced by one.
        calendar.set(year, month - 1, day);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        long eventMillis = calendar.getTimeInMillis();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        calendar.set(this.year, this.month - 1, this.day);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        long todayMillis = calendar.getTimeInMillis();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // The day length 1000*60*60*24 = 86,400,000. The subtraction is done in long because
        // eventMillis and todayMillis are longs.
        long betweenDays = Math.round((eventMillis - todayMillis) / (1000 * 60 * 60 * 24.0));
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        return betweenDays;
    }

    /**
     * Captures today's date into the shared calendar and fields. It must run before the first
     * refreshView, because daysBetween reads both.
     */
    private void initDate() {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        calendar = Calendar.getInstance();
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        year = calendar.get(Calendar.YEAR);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        // Calendar.MONTH is 0-based, and adding one matches the 1-based months stored on events.
        month = calendar.get(Calendar.MONTH) + 1;
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        day = calendar.get(Calendar.DATE);
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
    }

    /**
     * Builds and shows a confirmation dialog. Because it is not cancelable, back presses and
     * outside taps do not dismiss it, so the user must press one of its two buttons.
     */
    private void confirmDelete() {
        DaysApplication.one = true;
        DaysApplication.two = 12345677L;
        deleteDialog = new AlertDialog.Builder(ZoomActivity.this);
        deleteDialog.setTitle(R.string.bq);
        deleteDialog.setMessage(R.string.cs);
        deleteDialog.setCancelable(false);
        deleteDialog.setPositiveButton(R.string.bq, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                // Deletes the row whose primary key is the current event id.
                DataSupport.delete(Events.class, eventsId);
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                Toast.makeText(ZoomActivity.this, R.string.b6, Toast.LENGTH_SHORT).show();
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
                // Closing right after the delete keeps this screen from refreshing again with an
                // id that no longer exists.
                finish();
            }
        });
        deleteDialog.setNegativeButton(R.string.b1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button does nothing beyond the dialog's own dismissal, so the event
                // and the screen stay as they were.
                DaysApplication.one = true;
                DaysApplication.two = 12345677L;
            }
        });
        deleteDialog.show();
    }
}
