/*
 * Turns the add form into an edit form: fields are prefilled from intent extras, and save updates
 * the existing row instead of inserting one, with no rating prompt.
 */
package com.norbelio.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.norbelio.android.db.Events;

/**
 * The add form, prefilled from the extras ZoomActivity passes; save updates that row.
 */
public class UpdateDataActivity extends AddDataActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        nameEdit.setText(intent.getStringExtra("events_name"));
        // The month extra is 1-based and the picker 0-based; the fallback adds one so the shared
        // subtraction cancels out.
        datePicker.updateDate(intent.getIntExtra("events_year", datePicker.getYear()),
                intent.getIntExtra("events_month", datePicker.getMonth() + 1) - 1,
                intent.getIntExtra("events_day", datePicker.getDayOfMonth()));
    }

    @Override
    protected void store(Events event) {
        event.update(getIntent().getIntExtra(ZoomActivity.EVENTS_ID, 0));
    }
}
