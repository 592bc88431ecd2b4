/*
 * Checks two NotificationHelper behaviours against Robolectric's shadow system services. The first
 * is foreground detection from the running-process list, and the second is that two player
 * notifications posted one after another keep separate tap intents. The first test hands a single
 * process record to the shadow ActivityManager and then changes it in place between calls, so
 * isAppInBackground must read the process list on every call.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void theAppIsInBackgroundUnlessAForegroundProcessListsIt() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // The app's package is listed second, so the lookup must look through the whole package
        // list, not only its first entry.
        process.pkgList = new String[]{"other.app", context.getPackageName()};
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        assertFalse(NotificationHelper.isAppInBackground(context));
        // IMPORTANCE_SERVICE is not foreground importance, so the same listed process now counts
        // as background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        assertTrue(NotificationHelper.isAppInBackground(context));
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Foreground importance alone is not enough: once the package leaves pkgList the app reads
        // as background.
        process.pkgList = new String[]{"other.app"};
        assertTrue(NotificationHelper.isAppInBackground(context));
    }

    @Test
    public void eachPlayerNotificationOpensItsOwnVideo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.showNotificationWithAction(context, "m", "t", null, "First", "v1", "player", "");
        // The pause puts the two posts at different clock times, so the second notification is not
        // made at the same moment as the first.
        Thread.sleep(5);
        NotificationHelper.showNotificationWithAction(context, "m", "t", null, "Second", "v2", "player", "");

        HashSet<String> taps = new HashSet<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            // Each tap intent is reduced to its two extras joined by a space, and the set must
            // hold both pairs, v1 First and v2 Second; had one intent replaced the other, the set
            // would hold a single pair.
            taps.add(tap.getStringExtra("key.EXTRA_OBJC") + " " + tap.getStringExtra("key.EXTRA_OBJC1"));
        }
        assertEquals(new HashSet<>(Arrays.asList("v1 First", "v2 Second")), taps);
    }
}
