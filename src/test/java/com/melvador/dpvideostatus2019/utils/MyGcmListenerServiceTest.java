/*
 * Tests MyGcmListenerService, which turns an incoming message into a notification. Its tap target
 * depends on the notificationType extra and on whether the app is in front. inFront sets the
 * running process list through the ActivityManager shadow. deliver starts the service with a
 * message and waits on the notification manager, because the notification can be posted after
 * startCommand returns. A message without a "message" extra falls back to the title and body of
 * its notification bundle.
 */
package com.melvador.dpvideostatus2019.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melvador.dpvideostatus2019.activity.SplashActivity;
import com.melvador.dpvideostatus2019.activity.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.melvador.dpvideostatus2019.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {
    private Context context;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * One process for this package with foreground or cached importance decides whether the
     * service sees the app as in front.
     */
    private void inFront(boolean front) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        process.pkgList = new String[]{context.getPackageName()};
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private Notification deliver(Intent message) throws InterruptedException {
        Robolectric.buildService(MyGcmListenerService.class, message).create().startCommand(0, 1);
        // The wait expects exactly one notification, so tests that deliver again cancel all
        // notifications first.
        waitUntil(() -> shadowOf(notifications).size() == 1);
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /**
     * The message carries both titles, the video id and a message with HTML marks.
     * notificationType picks the action, and packege gives the package used by browse.
     */
    private static Intent message(String action, String link) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "/topics/vshare")
                .putExtra("message", "A <b>new</b> video").putExtra("notificationTitle", "New")
                .putExtra("videoTitle", "Clip").putExtra("videoId", "vid")
                .putExtra("notificationType", action).putExtra("packege", link);
    }

    private static Intent tapTarget(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void inFrontAMessageNotifiesWithItsActionThroughTheSplash() throws Exception {
        inFront(true);
        Notification notification = deliver(message("player", ""));

        // In front, the notification is not posted under id 5000, unlike the case behind. Its tap
        // goes through SplashActivity with the video id and title as key.EXTRA_OBJC and
        // key.EXTRA_OBJC1, which Splash forwards to Home and Home to the player.
        assertNull(shadowOf(notifications).getNotification(5000));
        assertEquals("New", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = tapTarget(notification);
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("vid", tap.getStringExtra("key.EXTRA_OBJC"));
        assertEquals("Clip", tap.getStringExtra("key.EXTRA_OBJC1"));
    }

    @Test
    public void behindAMessageOpensThePlayerDirectly() throws Exception {
        inFront(false);
        deliver(message("player", ""));

        // Behind, the notification uses id 5000 and its tap opens the player directly, without the
        // splash.
        Intent tap = tapTarget(shadowOf(notifications).getNotification(5000));
        assertEquals(VideoPlayerActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("vid", tap.getStringExtra("key.EXTRA_OBJC"));
    }

    @Test
    public void withNoMessageThePlainNotificationIsShown() throws Exception {
        inFront(true);
        Bundle plain = new Bundle();
        plain.putString("title", "Hello");
        plain.putString("body", "<i>there</i>");
        // There is no message extra, so the bundle's title and body are used. The body's HTML is
        // reduced to plain text, and no tap intent is set.
        Notification notification = deliver(new Intent().putExtra("from", "123").putExtra("notification", plain));

        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("there", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNull(notification.contentIntent);
    }

    @Test
    public void theActionDecidesWhereATapGoes() throws Exception {
        inFront(true);
        Intent home = tapTarget(deliver(message("home", "")));
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        // The home action opens the splash without a video id.
        assertNull(home.getStringExtra("key.EXTRA_OBJC"));

        notifications.cancelAll();
        Intent browse = tapTarget(deliver(message("browse", "")));
        // browse with an empty packege opens the store details page for this app's own package. A
        // non-empty one, such as other.app, takes its place in the same URL.
        assertEquals("https://play.google.com/store/apps/details?id=com.melvador.dpvideostatus2019", browse.getDataString());

        notifications.cancelAll();
        inFront(false);
        Intent link = tapTarget(deliver(message("browse", "other.app")));
        assertEquals("https://play.google.com/store/apps/details?id=other.app", link.getDataString());

        notifications.cancelAll();
        // An unknown action still posts a notification, but one without a tap intent.
        assertNotNull(deliver(message("none", "")));
        assertNull(shadowOf(notifications).getNotification(5000).contentIntent);
    }
}
