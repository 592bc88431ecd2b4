// Stand-in for the ads library (see README.md, "Stand-ins"): the ad callbacks, under the names
// that AdHelper overrides. a() is "loaded"; b(), c() and d() are opened, closed and clicked.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
