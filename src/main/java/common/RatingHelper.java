/*
 * Shows a rating dialog on the given activity. The positive button starts a market: view intent
 * for this package. The negative button has no listener, so it only closes the dialog.
 */
package common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.specialdaysprotool.android.R;

public class RatingHelper {
    /**
     * Asks to rate the app: rate opens its store page, later only dismisses.
     */
    public static void showRating(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package name comes from the running activity, so the link follows
                        // whatever id the app is built with; the add test expects the
                        // specialdaysprotool id.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }
}
