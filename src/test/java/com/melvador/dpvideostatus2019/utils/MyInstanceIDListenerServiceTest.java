/*
 * Tests the token refresh chain. MyInstanceIDListenerService starts RegistrationIntentService,
 * which subscribes the token to /topics/vshare, records in default preferences whether the token
 * was sent, and broadcasts registrationComplete locally. refreshToken runs both services by hand,
 * since Robolectric only records started services, and counts the broadcasts with a receiver on
 * LocalBroadcastManager.
 */
package com.melvador.dpvideostatus2019.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInstanceIDListenerServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private int completions;

    private void refreshToken() {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                completions++;
            }
        }, new IntentFilter("registrationComplete"));
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        // The local broadcast is delivered through the main looper, so it is idled before
        // completions is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefreshedTokenIsSubscribedToTheTopic() {
        refreshToken();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sentTokenToServer", false));
        // The subscription is checked through the topics set stored in the gcm_pubsub preferences.
        assertEquals(Collections.singleton("/topics/vshare"),
                context.getSharedPreferences("gcm_pubsub", 0).getStringSet("topics", null));
        assertEquals(1, completions);
    }

    @Test
    public void aFailureIsRecordedAndStillBroadcast() {
        // A token that the topic service refuses.
        context.getSharedPreferences("instance_id", 0).edit().putString("token|100000000001|GCM", "").commit();
        refreshToken();

        // The default of true makes this fail if the flag was never written, so it shows false was
        // stored. The count of one shows the broadcast still went out.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sentTokenToServer", true));
        assertEquals(1, completions);
    }
}
