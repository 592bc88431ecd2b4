// Stand-in for the push service's message receiver (see README.md, "Stand-ins"). The intent that
// the push service delivers carries the sender under "from" and the message data as the other
// extras; each is handed to onMessageReceived on a worker thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmListenerService extends Service {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bundle data = intent.getExtras() == null ? new Bundle() : new Bundle(intent.getExtras());
                    String from = data.getString("from");
                    data.remove("from");
                    onMessageReceived(from, data);
                } finally {
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
