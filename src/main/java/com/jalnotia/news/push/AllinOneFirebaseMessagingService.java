/*
 * Turns each incoming Firebase message into a local notification: onMessageReceived passes the
 * notification payload's title and body, with an empty big-image value, through sendNotification
 * to NotificationUtils.createNotification.
 */
package com.jalnotia.news.push;

import com.jalnotia.news.utils.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AllinOneFirebaseMessagingService extends FirebaseMessagingService
{


    private void sendNotification(String title,String message,String bigImage)
    {
        NotificationUtils notificationUtils=new NotificationUtils();
        notificationUtils.createNotification(getApplicationContext(),title,message,bigImage);
    }



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);

        sendNotification(remoteMessage.getNotification().getTitle(),remoteMessage.getNotification().getBody(),"");
    }

}
