// Stand-in for the ads library (see README.md, "Stand-ins"): a full-screen ad shown as a plain
// dialog with the word "Ad". Loading follows AdView: an ad unit id is needed.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId = "";
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = adUnitId != null && !adUnitId.isEmpty();
                AdView.report(adListener, loaded);
            }
        });
    }

    // Whether an ad has loaded and not been shown yet.
    public boolean isLoaded() {
        return loaded;
    }

    // Shows the loaded ad once.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton("Close", null).show();
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
