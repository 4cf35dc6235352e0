/*
 * Posts a notification that NotificationService built, when its alarm fires. The Notification
 * arrives as the notif extra and is shown under the id in pos, so a later one with the same id
 * replaces it. On SDK levels above 25 a channel is created first, and creating an existing channel
 * again does not duplicate it.
 */
package by.dorrezo.atassist;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int pos = intent.getIntExtra("pos", 0);
        Notification notification = intent.getParcelableExtra("notif");
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT > 25) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            "org.example.fieldapp.NotificationService",
                            "NotificationService",
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (notificationManager != null) {
            notificationManager.notify(pos, notification);
        }
    }
}
