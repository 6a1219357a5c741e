/*
 * Initializes LitePal with the application context when the app process starts, before any
 * activity touches stored events.
 */
package com.norbelio.android.base;

import android.app.Application;

import org.litepal.LitePal;

public class DaysApplication extends Application {
    public static boolean one;
    public static long two;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(getApplicationContext());
    }
}
