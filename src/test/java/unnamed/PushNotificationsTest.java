/*
 * Checks the startup tracking and GoogleAdIdProvider. The cached advertising id must match the one
 * AdvertisingIdClient keeps in the advertising_id preferences, and ActivityTracker must follow the
 * newest live activity. A lookup with limited tracking, or one made on the main thread, must read
 * as shown in the second test.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import static com.melvador.dpvideostatus2019.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theStartFollowsTheActivitiesAndReadsTheAdvertisingId() throws Exception {
        // This test's application was started with a new install's id.
        waitUntil(() -> GoogleAdIdProvider.getCachedAdvertisingId() != null && GoogleAdIdProvider.getCachedAdvertisingId()
                .equals(context.getSharedPreferences("advertising_id", 0).getString("id", null)));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), ActivityTracker.getCurrentActivity());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the older activity must not clear the tracker while a newer one is still set
        // up.
        first.pause().stop();
        assertSame(second.get(), ActivityTracker.getCurrentActivity());
        // Once the only remaining activity is destroyed, the tracker holds null rather than a
        // reference to the dead activity.
        second.pause().stop().destroy();
        assertNull(ActivityTracker.getCurrentActivity());
    }

    @Test
    public void aLimitedIdReadsOptedOutAndAFailureReadsNull() throws Exception {
        // The flag sits in the same preferences AdvertisingIdClient reads, so its Info now reports
        // limited tracking, and the provider answers OptedOut instead of the id.
        context.getSharedPreferences("advertising_id", 0).edit().putBoolean("limit_ad_tracking", true).commit();
        AtomicReference<String> id = new AtomicReference<>();
        // AdvertisingIdClient throws when called on the main thread, so the read runs on a
        // separate thread, and join makes its result visible before the assert.
        Thread reader = new Thread(() -> id.set(new GoogleAdIdProvider().getAdvertisingId(context)));
        reader.start();
        reader.join();
        assertEquals("OptedOut", id.get());

        // The id can't be read on the main thread.
        assertNull(new GoogleAdIdProvider().getAdvertisingId(context));
    }
}
