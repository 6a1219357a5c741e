/*
 * Drives the add flow from the main screen's button through the form and back. It checks what the
 * main screen then shows, what is stored and the rating prompt, and that an empty name saves
 * nothing. While the form is in front, the main controller is paused and stopped, and it is
 * restarted afterward as a real return would be, so the main screen's resume handling is
 * exercised.
 */
package com.norbelio.android.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.norbelio.android.db.Events;
import com.specialdaysprotool.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddEventTest {
    /** Opens the add screen from the main screen's button. */
    private static AddDataActivity openAdd(MainActivity main) {
        main.findViewById(R.id.a4).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AddDataActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddDataActivity.class, intent).setup().get();
    }

    @Test
    public void savedEventShowsOnReturnAndAsksOnceForARating() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AddDataActivity add = openAdd(main);
        // Main is stopped before save is pressed, so the rating event is posted while it is in the
        // background and can only be acted on at the later resume.
        controller.pause().stop();
        Calendar date = Days.day(5);
        Days.submit(add, "Trip", date);
        assertTrue(add.isFinishing());
        controller.restart().resume();

        assertEquals("Trip", Days.text(main, R.id.g8));
        assertEquals("5", Days.text(main, R.id.g6));
        assertEquals(1, main.recyclerView.getAdapter().getItemCount());
        Events saved = DataSupport.findAll(Events.class).get(0);
        // The stored month must be the picker's 0-based month plus one.
        assertEquals(date.get(Calendar.MONTH) + 1, saved.getMonth());

        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        ((AlertDialog) rating).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected id is the package name that the store link is built from.
        assertEquals(Uri.parse("market://details?id=com.specialdaysprotool.android"), store.getData());

        // A second resume must not raise a new dialog; the latest dialog stays the same one, so
        // the prompt is asked once per saved event.
        controller.pause().resume();
        assertSame(rating, ShadowDialog.getLatestDialog());
    }

    @Test
    public void emptyNameSavesNothing() {
        AddDataActivity add = openAdd(Robolectric.buildActivity(MainActivity.class).setup().get());
        add.findViewById(R.id.save).performClick();
        assertEquals(add.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(DataSupport.findAll(Events.class).isEmpty());
    }
}
