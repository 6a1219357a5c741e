/*
 * Covers the event screen reached by tapping the first list row: its labels, delete with
 * confirmation, the up arrow, editing through UpdateDataActivity, and picking a photo. Photo
 * picking is tested end to end against a provider registered under the images authority. It
 * answers media-store style queries with the path of a 3x3 PNG written into app storage. That lets
 * the test check the path ImageHelper resolves, the value saved in shared preferences and the
 * decoded bitmap width. The open helper builds a fresh main screen on each call, so the tapped row
 * is the event just saved.
 */
package com.norbelio.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.norbelio.android.db.Events;
import com.specialdaysprotool.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import m.ImageHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventScreenTest {
    /** Taps the event's row on a new main screen and starts the event screen it asks for. */
    private static ActivityController<ZoomActivity> open(Events event) {
        // A fresh main screen reads the events saved so far, so row 0 is the just-saved event when
        // it is the only one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Days.row(main.recyclerView, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // With -1 as the default, a missing extra fails the check instead of matching an id.
        assertEquals(event.getId(), intent.getIntExtra(ZoomActivity.EVENTS_ID, -1));
        return Robolectric.buildActivity(ZoomActivity.class, intent).setup();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Dialog button clicks post their work to the looper; idling runs it before the caller's
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    private static int photoId(ZoomActivity zoom) {
        // Robolectric records which drawable resource a drawable came from, so the default photo
        // is identified without comparing pixels.
        return shadowOf(((ImageView) zoom.findViewById(R.id.h1)).getDrawable()).getCreatedFromResId();
    }

    /** The picked picture is 3 pixels wide, the default photo 64. */
    private static int photoWidth(ZoomActivity zoom) {
        // Needs a real decoded bitmap, which the photo test gets from native graphics mode.
        return ((BitmapDrawable) ((ImageView) zoom.findViewById(R.id.h1)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void rowOpensTheEventWithItsDateCountAndDefaultPhoto() {
        Events event = Days.save("Exam", 4);
        ZoomActivity zoom = open(event).get();
        assertEquals("Exam", Days.text(zoom, R.id.c3));
        assertEquals(event.getYear() + "-" + event.getMonth() + "-" + event.getDay(), Days.text(zoom, R.id.f0));
        assertEquals("4", Days.text(zoom, R.id.be));
        assertEquals(zoom.getString(R.string.cr), Days.text(zoom, R.id.af));
        assertEquals(R.drawable.photo_default, photoId(zoom));
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheEvent() {
        Events event = Days.save("Exam", 4);
        ZoomActivity zoom = open(event).get();
        shadowOf(zoom).clickMenuItem(R.id.bi);
        // A negative answer must leave the screen open and the row in place.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(zoom.isFinishing());
        assertNotNull(DataSupport.find(Events.class, event.getId()));

        shadowOf(zoom).clickMenuItem(R.id.bi);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(zoom.isFinishing());
        assertEquals(zoom.getString(R.string.b6), ShadowToast.getTextOfLatestToast());
        assertTrue(DataSupport.findAll(Events.class).isEmpty());
    }

    @Test
    public void upArrowClosesTheScreen() {
        ZoomActivity zoom = open(Days.save("Exam", 4)).get();
        shadowOf(zoom).clickMenuItem(android.R.id.home);
        assertTrue(zoom.isFinishing());
    }

    @Test
    public void editChangesTheSameRow() {
        ActivityController<ZoomActivity> controller = open(Days.save("Exam", 4));
        ZoomActivity zoom = controller.get();
        shadowOf(zoom).clickMenuItem(R.id.gq);
        UpdateDataActivity update = Robolectric.buildActivity(UpdateDataActivity.class,
                shadowOf(zoom).getNextStartedActivity()).setup().get();
        assertEquals("Exam", update.nameEdit.getText().toString());
        // The event screen is stopped while the form is in front, so the assertions after its
        // restart show whether it picks up the edited row on return.
        controller.pause().stop();
        Calendar prefilled = Days.day(4);
        // The picker is 0-based like Calendar, so the month prefilled from the 1-based extra must
        // equal Calendar's month directly.
        assertEquals(prefilled.get(Calendar.MONTH), update.datePicker.getMonth());
        assertEquals(prefilled.get(Calendar.DAY_OF_MONTH), update.datePicker.getDayOfMonth());
        Calendar date = Days.day(7);
        Days.submit(update, "Resit", date);
        assertTrue(update.isFinishing());
        controller.restart().resume();

        assertEquals("Resit", Days.text(zoom, R.id.c3));
        assertEquals(date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH), Days.text(zoom, R.id.f0));
        assertEquals("7", Days.text(zoom, R.id.be));
        // A single row proves the edit changed the existing row instead of inserting another.
        assertEquals(1, DataSupport.findAll(Events.class).size());
    }

    /** Serves one image row with its file path, as the media store does. */
    public static class Images extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets the path before
         * registering it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Only id 1 resolves; other ids get an empty cursor, which ImageHelper turns into a
            // null path.
            if (uri.getLastPathSegment().equals("1")) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Serves the same file for stream reads of any Uri on this authority.
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPhotoIsStoredAndShownAgainAfterARestart() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Written to app storage so that the path the provider reports can really be decoded.
            Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Images.path = picture.getAbsolutePath();
        Robolectric.setupContentProvider(Images.class, "images");
        // Granted up front so choosing a photo can proceed; the denied case is tested separately.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        ActivityController<ZoomActivity> controller = open(Days.save("Exam", 4));
        ZoomActivity zoom = controller.get();
        shadowOf(zoom).clickMenuItem(R.id.cp);
        ShadowActivity.IntentForResult picker = shadowOf(zoom).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Hands back a content Uri as the picker would, under the request the screen made.
        shadowOf(zoom).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://images/1")));

        // The resolved file path, not the Uri, is what ends up stored under imageUri.
        assertEquals(Images.path, zoom.getSharedPreferences("data", 0).getString("imageUri", null));
        assertEquals(zoom.getString(R.string.co), ShadowToast.getTextOfLatestToast());
        assertEquals(3, photoWidth(zoom));
        // A full stop and restart must show the picture again from the stored path.
        controller.pause().stop().restart().resume();
        assertEquals(3, photoWidth(zoom));
    }

    @Test
    public void imagePathOfFileAndUnknownContentUris() {
        Robolectric.setupContentProvider(Images.class, "images");
        Application app = RuntimeEnvironment.getApplication();
        // File Uris skip the resolver and return their path as is.
        assertEquals("/sdcard/a.png", ImageHelper.getImagePath(app, Uri.parse("file:///sdcard/a.png")));
        // Id 2 gets an empty cursor, so moveToFirst fails and null comes back.
        assertNull(ImageHelper.getImagePath(app, Uri.parse("content://images/2")));
    }

    @Test
    public void deniedPermissionShowsTheToast() {
        ZoomActivity zoom = open(Days.save("Exam", 4)).get();
        shadowOf(zoom).clickMenuItem(R.id.cp);
        // No permission is granted in this test, so pressing the menu item leads to a permission
        // request with code 1.
        assertEquals(1, shadowOf(zoom).getLastRequestedPermission().requestCode);
        // Robolectric does not deliver an answer itself, so the test calls the callback with a
        // denial.
        zoom.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You denied the permission", ShadowToast.getTextOfLatestToast());
    }
}
