/*
 * Holds process-wide static settings that other code assigns: the ad unit ids, the update notice,
 * a version and the feature flags. It also builds AdMob banner and interstitial ads on demand.
 * Each show method does nothing unless the flag passed to it is true; its parameter shadows the
 * static flag of the same name, so the static flags are not read here. Each call creates and
 * requests a new ad, so calling twice adds or shows two.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melvador.dpvideostatus2019.utils.ExpandableHeightGridView;

/**
 * App-wide ad settings, with the other switches and the update notice of the remote settings. The
 * ids start empty and the flags start false until they are assigned.
 */
public class AdHelper {

    /**
     * The ad unit ids must be assigned before any show method runs, because each new AdView or
     * InterstitialAd copies the id when it is created.
     */
    public static String bannerAdUnitId = "";
    public static String interstitialAdUnitId = "";
    public static String updateMessage = "";
    public static String updateUrl = "";
    public static int version = 0;

    public static Boolean bannerEnabled = false;
    public static Boolean interstitialEnabled = false;
    public static Boolean downloadEnabled = false;

    // Adds a bottom margin to the grid while the banner is loaded
    public static void showBannerAboveGrid(Context context, RelativeLayout relativeLayout, ExpandableHeightGridView gridView, Boolean bannerEnabled) {

        // A null Boolean passed here throws NullPointerException when unboxed in the test.
        if (bannerEnabled) {
            // A new AdView is added to the layout on every call, so repeated calls stack banners
            // in the same RelativeLayout.
            final AdView mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(bannerAdUnitId);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            relativeLayout.addView(mAdView);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The cast needs the grid's layout params to support margins, which depends on
                    // the grid's parent; other params throw ClassCastException.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
                    // setMargins takes raw pixels, so the 150 gap varies with screen density. It
                    // also sets left, top and right to zero, replacing any margins set in the
                    // layout.
                    params.setMargins(0, 0, 0, 150);
                    gridView.setLayoutParams(params);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gridView.getLayoutParams();
                    // On failure the bottom margin returns to zero, so no empty gap is left where
                    // the banner would be.
                    params.setMargins(0, 0, 0, 0);
                    gridView.setLayoutParams(params);
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdClicked() {
                }
            });
        }
    }


    /**
     * Same flow as above, but with the fixed BANNER size and no grid adjustment; every listener
     * callback is empty.
     */
    public static void showBannerAd(Context context, RelativeLayout relativeLayout, Boolean bannerEnabled) {

        if (bannerEnabled) {
            final AdView mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(bannerAdUnitId);

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            relativeLayout.addView(mAdView);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdClicked() {
                }
            });
        }
    }

    /**
     * Creates, requests and, once loaded, immediately shows a full-screen ad; with the flag false
     * nothing is requested.
     */
    public static void showInterstitialAd(final Context context, Boolean interstitialEnabled) {

        if (interstitialEnabled) {

            // Declared final so the anonymous listener below can call isLoaded and show on it.
            final InterstitialAd interstitialAd = new InterstitialAd(context);

            interstitialAd.setAdUnitId(interstitialAdUnitId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Only logged; no retry is made and nothing is shown.
                    Log.e("Interstitial Ad:-", "Ad Failed To Load");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // Show the ad as soon as it is ready
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });

            // The request is sent after the listener is attached, so the load callback has a
            // listener to reach.
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
