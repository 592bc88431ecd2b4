/*
 * Turns incoming push messages into system notifications. onMessageReceived reads the payload
 * keys, tries to download the optional big picture, and registers the notification channel on
 * Android O and later. Payloads with a message key then go to NotificationHelper, using the action
 * variant when the helper reports that the app is not in the background. Payloads without that key
 * are shown from their nested notification bundle by showNotification.
 */
package com.melvador.dpvideostatus2019.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.melvador.dpvideostatus2019.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import unnamed.NotificationHelper;
import android.support.v4.app.NotificationCompat;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Stays null unless the download below decodes an image; it is passed on either way.
        Bitmap bigPicture = null;
        // Absent keys read as null and are handed to NotificationHelper unchanged; only text is
        // null-checked here.
        String mess_title = data.getString("notificationTitle");
        String text = data.getString("message");
        String vTitle = data.getString("videoTitle");
        String bigImg = data.getString("bigPicture");
        String videoId = data.getString("videoId");
        String notificationType = data.getString("notificationType");
        String packegeName = data.getString("packege");

        // The picture is fetched synchronously, before any notification is built. A missing or
        // malformed bigPicture makes new URL throw MalformedURLException, which is an IOException,
        // so it is caught like a network failure and the notification goes out without a picture.
        try {
            URL bigImgUrl = new URL(bigImg);
            InputStream bigImgStream = bigImgUrl.openConnection().getInputStream();
            try {
                // decodeStream returns null for data it cannot decode; the finally block closes
                // the stream in both cases.
                bigPicture = BitmapFactory.decodeStream(bigImgStream);
            } finally {
                bigImgStream.close();
            }

        } catch (IOException e) {
            System.out.println(e);
        }

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Registers channel_id before posting; showNotification registers the same id, so both
        // paths share one channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            String NOTIFICATION_CHANNEL_ID = "channel_id";


            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);

            // A vibration pattern is a leading wait followed by alternating on and off times; this
            // one holds only a 0 ms wait.
            long[] v = {0};

            notificationChannel.setVibrationPattern(v);
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, "channel_id");
        }


        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + text);

        if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
            if (text != null) {
                // from must be non-null here. Topic messages start with /topics/, the prefix that
                // RegistrationIntentService subscribes under, yet both branches make the same
                // call.
                if (from.startsWith("/topics/")) {
                    // Message received from some topic
                    NotificationHelper.showNotificationWithAction(this, text,mess_title, bigPicture, vTitle, videoId, notificationType, packegeName);
                } else {
                    // Message received from some device
                    NotificationHelper.showNotificationWithAction(this, text,mess_title, bigPicture, vTitle, videoId, notificationType, packegeName);
                }
            }else {
                // Payloads without message must carry a notification bundle, since its getString
                // is called without a null check; an absent title or body reads as null.
                Bundle notification = data.getBundle("notification");
                showNotification(notification.getString("title"), notification.getString("body"));
            }
        } else {
            if (text != null) {
                NotificationHelper.showNotification(this, text,mess_title, bigPicture, vTitle, videoId, notificationType, packegeName);
            }else {
                Bundle notification = data.getBundle("notification");
                showNotification(notification.getString("title"), notification.getString("body"));
            }
        }
    }

    /**
     * Builds and posts one notification from a plain title and body, without the big picture and
     * without NotificationHelper.
     */
    private void showNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert notificationManager != null;

        // This builder is kept below O; NotificationCompat applies the channel id only on O and
        // later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_id");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            String NOTIFICATION_CHANNEL_ID = "channel_id";

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);

            long[] v = {0};

            notificationChannel.setVibrationPattern(v);

            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);

            notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            // Overwritten by setPriority(Notification.PRIORITY_HIGH) in the chain below, which
            // runs later.
            notificationBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH);
        }

        // body is parsed as HTML for both the collapsed text and the big-text style, so markup in
        // the payload is rendered in both. A missing body shows as empty text.
        if (body == null) {
            body = "";
        }
        // The id below is the epoch milliseconds modulo Integer.MAX_VALUE, which keeps the int
        // cast in range; for example, 2,147,483,650 gives 3. Two posts in the same millisecond get
        // the same id, and the later one replaces the earlier.
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(Html.fromHtml(body))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(body)))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_PUBLIC);

        //get different id for  notification for not overwriting previous notification
        int id = (int) (new Date().getTime() % Integer.MAX_VALUE);
        // The id is milliseconds since the epoch, so notifications within the same second stack.
        notificationManager.notify(id /* ID of notification */, notificationBuilder.build());
    }

}
