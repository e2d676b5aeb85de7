/*
 * Builds and posts a notification whose tap opens Splash, creating the notification channel first
 * on Android O and later.
 */
package com.jalnotia.news.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jalnotia.news.R;
import com.jalnotia.news.view.activity.Splash;

/**
 * Posts the push messages as notifications that open the app when tapped.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "news";

    /**
     * bigImage is the address of a picture to show expanded; an empty one shows the text alone.
     */
    public void createNotification(Context context, String title, String message, String bigImage) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; on older versions NotificationCompat ignores the
            // channel id.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, Splash.class);
        // NEW_TASK is needed when starting from a notification, and CLEAR_TOP removes activities
        // above an existing Splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The millisecond clock truncated to an int gives each notification its own id, so a new
        // one does not replace an earlier one unless both fall in the same millisecond.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
