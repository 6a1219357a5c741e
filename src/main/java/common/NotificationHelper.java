/*
 * Posts a single reminder notification, first creating its channel on Android O and later, where a
 * notification needs one.
 */
package common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.specialdaysprotool.android.R;

public class NotificationHelper {
    /**
     * Posts a notification showing the text, on the given channel where the API needs channels.
     */
    public static void show(Context context, String channel, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id doubles as its visible name; creating a channel that already exists
            // again does not fail.
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 1 means each new notification replaces the one posted before.
        manager.notify(1, new NotificationCompat.Builder(context, channel)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .build());
    }
}
