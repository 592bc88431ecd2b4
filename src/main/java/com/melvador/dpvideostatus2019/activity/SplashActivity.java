/*
 * Shows an animated logo while it fetches remote settings, then opens HomeActivity after about
 * five seconds. A background thread counts time in 100 ms steps, and the increments are applied on
 * the UI thread. When the count reaches splashDuration it forwards two string extras and finishes.
 * onDestroy clears running, which stops the count and blocks the launch. The settings callback
 * copies remote values into static fields and may start a DataLoadTask, independent of the timer.
 */
package com.melvador.dpvideostatus2019.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.melvador.dpvideostatus2019.R;

import unnamed.FailureListener;
import unnamed.SuccessListener;
import unnamed.CloudDocument;
import unnamed.CloudStore;
import unnamed.DataLoadTask;
import unnamed.ApiConfig;
import unnamed.AdHelper;
import unnamed.PreferenceStore;

public class SplashActivity extends AppCompatActivity {

    // Set the duration of the splash screen
    protected volatile boolean running = true;
    /**
     * The value is in milliseconds. At 100 ms per step, the loop runs at least 50 steps.
     */
    protected int splashDuration = 5000;
    /**
     * This is only changed on the UI thread, and only while running is true.
     */
    int elapsed = 0;
    ImageView logoView;
    private PreferenceStore dataStore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        logoView = findViewById(R.id.logoView);

        dataStore = new PreferenceStore(this);

        loadSettings();

        Animation animBounce = AnimationUtils.loadAnimation(this, R.anim.scale_anim);
        // The bounce animation is capped at 1000 ms, shorter than the splash wait.
        animBounce.restrictDuration(1000);
        logoView.startAnimation(animBounce);

        // Start lightweight timer thread
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        // Wait given period of time
                        while (running && (elapsed < splashDuration)) {
                            // sleep for 100ms
                            sleep(100);

                            // Update the elapsed time
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Steps queued before onDestroy do not add time once running
                                    // is false.
                                    if (running) {
                                        elapsed += 100;
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // This is reached after the wait or after an exception, and it does not depend on
                // loadSettings. A splash that was left or recreated opens nothing.
                if (!running) {
                    return;
                }
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                // The two extras are passed through unchanged, and each is null if this activity
                // did not receive it.
                intent.putExtra("key.EXTRA_OBJC", getIntent().getStringExtra("key.EXTRA_OBJC"));
                intent.putExtra("key.EXTRA_OBJC1", getIntent().getStringExtra("key.EXTRA_OBJC1"));
                startActivity(intent);
                // finish removes the splash so Back from the home screen does not return to it.
                finish();
            }
        };
        splashThread.start();
    }



    /**
     * Copies remote settings into static fields of ApiConfig and AdHelper. This happens only when
     * the fetch succeeds and the document reports success.
     */
    public void loadSettings() {

        // The settings document is fetched once per splash creation. Its callbacks run whenever
        // the fetch completes, even after the timer has already moved on.
        CloudStore.getInstance().fetch("/Settings/dpvideostatus")
                .load()
                .onSuccess(new SuccessListener<CloudDocument>() {
                    @Override
                    public void onSuccess(CloudDocument config) {
                        // If the document is not successful, no static field is changed and the
                        // earlier values stay.
                        if (config.isSuccessful()) {
                            // remote Url
                            ApiConfig.sheetUrl = config.getString("baseURL");
                            ApiConfig.dataUrl = config.getString("dataUrl");
                            ApiConfig.playlistUrl = config.getString("youtubeURL"); // Youtube
                            ApiConfig.apiKey = config.getString("apiKey");
                            ApiConfig.downloadApiUrl = config.getString("downloadURL");
                            // These booleans gate banner ads, the download button and
                            // interstitials in the rest of the app.
                            AdHelper.bannerEnabled = config.getBoolean("adShown");
                            AdHelper.downloadEnabled = config.getBoolean("btnShown");
                            AdHelper.interstitialEnabled = config.getBoolean("maintenance");
                            // Ad unit ids
                            AdHelper.bannerAdUnitId = config.getString("banner");
                            AdHelper.interstitialAdUnitId = config.getString("interstitial");
                            String version = config.getString("version");
                            AdHelper.updateMessage = config.getString("updateMsg");
                            AdHelper.updateUrl = config.getString("updateUrl");
                            // A "version" value that is not an integer skips the data load below.
                            try {
                                // For example, "12" sets version to 12, while "1.2" throws. In
                                // that case the update fields above are already set, but version
                                // keeps its old value.
                                AdHelper.version = Integer.parseInt(version);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // The task is started only after every field above has been copied.
                            new DataLoadTask(SplashActivity.this).execute();
                        }
                    }
                }).onError(new FailureListener() {
            @Override
            public void onError(Exception e) {

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        // Clearing the flag first makes the timer thread exit without opening HomeActivity.
        running = false;
        super.onDestroy();
    }
}
