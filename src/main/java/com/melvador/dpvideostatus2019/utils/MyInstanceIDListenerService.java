package com.melvador.dpvideostatus2019.utils;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Reruns registration when the token is refreshed, so topic subscriptions follow the new token.
 */
public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        // Fetch the updated token and resubscribe to the topics.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
