/*
 * Fetches a GCM token for the app's default sender id and subscribes it to each topic in TOPICS.
 * It records whether that succeeded under sentTokenToServer in the default shared preferences. It
 * then broadcasts registrationComplete through LocalBroadcastManager after success or after any
 * caught exception.
 */
package com.melvador.dpvideostatus2019.utils;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.melvador.dpvideostatus2019.R;

import android.support.v4.content.LocalBroadcastManager;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    /**
     * Each name is subscribed as /topics/ followed by the name, the prefix that
     * MyGcmListenerService checks on incoming senders.
     */
    private static final String[] TOPICS = {"vshare"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is acceptable here because IntentService runs
            // onHandleIntent on its worker thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);

            Log.i(TAG, "GCM Registration Token received");

            subscribeToTopics(token);

            // Remember whether the token has been handled.
            pref.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            // Any exception from the token fetch or from any subscription lands here, so a partial
            // subscription still records false.
            Log.d(TAG, "Failed to complete token refresh", e);
            pref.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Subscribes the given token to every topic in {@link #TOPICS}.
     *
     * @param token The new token.
     */
    private void subscribeToTopics(String token) {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

}
