/*
 * A LitePal-backed row for one saved day, holding a name and a year, month and day as separate
 * ints. It orders by calendar date so that sorted lists put the earliest first.
 */
package com.norbelio.android.db;

import org.litepal.crud.DataSupport;

/**
 * One saved special day. The month is 1-based (January = 1).
 */
public class Events extends DataSupport implements Comparable<Events> {
    /**
     * There is no setter: the id is assigned when LitePal saves the row, and it is the value the
     * list passes on to the event screen.
     */
    private int id;
    private String eventsname;
    private int year;
    private int month;
    private int day;

    public int getId() {
        return id;
    }

    public String getEventsname() {
        return eventsname;
    }

    public void setEventsname(String eventsname) {
        this.eventsname = eventsname;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Earliest date first: by year, then month, then day.
     */
    @Override
    public int compareTo(Events other) {
        if (year != other.year) {
            return year < other.year ? -1 : 1;
        }
        if (month != other.month) {
            return month < other.month ? -1 : 1;
        }
        // Equal dates return 0 whatever the names, so the name never affects ordering; day 4
        // against day 9 of the same month returns -1.
        return day < other.day ? -1 : (day == other.day ? 0 : 1);
    }
}
