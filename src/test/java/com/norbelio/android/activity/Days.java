package com.norbelio.android.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norbelio.android.db.Events;
import com.specialdaysprotool.android.R;

import java.util.Calendar;

/** Test helpers: saved events and laid-out list rows. */
final class Days {
    static Events save(String name, int year, int month, int day) {
        Events event = new Events();
        event.setEventsname(name);
        event.setYear(year);
        event.setMonth(month);
        event.setDay(day);
        event.save();
        return event;
    }

    /** The date the given number of days from today (negative: in the past). */
    static Calendar day(int daysFromToday) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return date;
    }

    static Events save(String name, int daysFromToday) {
        Calendar date = day(daysFromToday);
        return save(name, date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    /** Fills the add or edit form with a name and a date, and presses save. */
    static void submit(AddDataActivity form, String name, Calendar date) {
        form.nameEdit.setText(name);
        form.datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        form.findViewById(R.id.save).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
