/*
 * Stand-in for LitePal's entry point, which no registry here serves: a small working replacement
 * written from this app's calls. initialize keeps the application context that DataSupport opens
 * its SQLite database with.
 */
package org.litepal;

import android.content.Context;

import org.litepal.crud.DataSupport;

public class LitePal {
    public static void initialize(Context context) {
        DataSupport.open(context.getApplicationContext());
    }
}
