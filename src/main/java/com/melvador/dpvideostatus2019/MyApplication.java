/*
 * Sets up process-wide services when the app process starts and keeps one shared Volley request
 * queue. onCreate stores the running instance for getInstance, configures CloudStore with logging
 * on and crash reporting off, creates the PreferenceStore and starts push notifications.
 * getInstance returns null until onCreate has run.
 */
package com.melvador.dpvideostatus2019;

import android.support.multidex.MultiDexApplication;

import unnamed.CloudStore;
import unnamed.CloudStoreSettings;
import unnamed.PreferenceStore;
import unnamed.PushNotifications;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends MultiDexApplication {
    private static MyApplication instance;
    private RequestQueue requestQueue;
    private PreferenceStore dataStore;


    private Runnable emptyRunnable = new Runnable() {

        @Override
        public void run() {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CloudStore.getInstance().init(new CloudStoreSettings.ConfigOptionsBuilder().setLogEnabled(true).setCrashReporting(false).build());
        dataStore = new PreferenceStore(this);
        PushNotifications.with(this).setType(PushNotifications.NotificationType.Notification).setEnabled(true).start();

    }

    public static synchronized MyApplication getInstance() {

        return instance;
    }


    /**
     * The queue is built on the first addToRequestQueue call and reused afterwards, so every
     * request goes through one queue tied to the application context.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

}
