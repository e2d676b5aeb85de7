/*
 * Feeds a bundle shaped like a Firebase notification message into the messaging service and checks
 * the notification it posts. The gcm.* keys follow the layout RemoteMessage reads for a
 * notification payload. The posted notification must carry the title and body as its title and
 * text, and its content intent must target Splash.
 */
package com.jalnotia.news.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.jalnotia.news.view.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AllinOneFirebaseMessagingServiceTest {

    @Test
    public void aMessagePostsANotificationThatOpensTheApp() {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "Breaking");
        message.putString("gcm.notification.body", "Story text");
        Robolectric.buildService(AllinOneFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification Robolectric recorded. If nothing was posted, the list is
        // empty and this line throws.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Breaking", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Story text", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Splash.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
