// Stand-in for the push service's topic client (see README.md, "Stand-ins"). The topics taken are
// recorded in the app's preferences, under "topics".
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public final class GcmPubSub {
    private static final Pattern TOPIC = Pattern.compile("/topics/[a-zA-Z0-9-_.~%]{1,900}");
    private final SharedPreferences prefs;

    private GcmPubSub(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("gcm_pubsub", Context.MODE_PRIVATE);
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context);
    }

    /**
     * Only the two argument checks run and the extras are ignored; the topic is just added to the
     * preferences, so no request is sent and no IOException is thrown, unlike the library, which
     * subscribes at the server.
     */
    public synchronized void subscribe(String token, String topic, Bundle extras) {
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("Invalid appInstanceToken: " + token);
        }
        if (topic == null || !TOPIC.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        Set<String> topics = new HashSet<>(prefs.getStringSet("topics", new HashSet<String>()));
        topics.add(topic);
        prefs.edit().putStringSet("topics", topics).commit();
    }
}
