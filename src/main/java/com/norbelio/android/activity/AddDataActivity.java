package com.norbelio.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.norbelio.android.db.Events;
import com.specialdaysprotool.android.R;

import common.RatingEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A name field, a date picker and a save button. Save stores a new event, asks the main screen
 * for a rating prompt and closes; an empty name is refused with a toast.
 */
public class AddDataActivity extends AppCompatActivity {
    public EditText nameEdit;
    public DatePicker datePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_event);
        nameEdit = (EditText) findViewById(R.id.name);
        datePicker = (DatePicker) findViewById(R.id.date);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(AddDataActivity.this, R.string.name_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                Events event = new Events();
                event.setEventsname(name);
                event.setYear(datePicker.getYear());
                // DatePicker months are 0-based, Events months 1-based.
                event.setMonth(datePicker.getMonth() + 1);
                event.setDay(datePicker.getDayOfMonth());
                store(event);
                finish();
            }
        });
    }

    /**
     * Saves the event as a new row and asks the main screen for a rating prompt.
     */
    protected void store(Events event) {
        event.save();
        EventBus.getDefault().post(new RatingEvent());
    }
}
