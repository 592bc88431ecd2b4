// Stand-in for the ads library (see README.md, "Stand-ins"): the banner sizes that AdHelper uses.
package com.google.android.gms.ads;

public final class AdSize {
    // A standard banner, 50 dp high.
    public static final AdSize BANNER = new AdSize(50);
    // A banner as wide as the screen, 50 dp high.
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
