/*
 * Checks that the banner and interstitial helpers add an ad view or show a dialog only when their
 * flag is true, and that an interstitial whose load fails is never shown. Ad loads are posted to
 * the main looper, so each check first idles that looper to let them report.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private Activity activity;
    private RelativeLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new RelativeLayout(activity);
        // The ad unit ids are static and shared by every test, and one test empties the
        // interstitial id, so both are set again before each test.
        AdHelper.bannerAdUnitId = "banner";
        AdHelper.interstitialAdUnitId = "interstitial";
    }

    @Test
    public void eachAdShowsOnlyWhenEnabled() {
        AdHelper.showBannerAd(activity, layout, false);
        AdHelper.showInterstitialAd(activity, false);
        // Runs the loads the ad views posted, so whatever the helpers do on a loaded or failed ad
        // has happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.getChildCount());
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        AdHelper.showBannerAd(activity, layout, true);
        AdHelper.showInterstitialAd(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.getChildAt(0) instanceof AdView);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anInterstitialThatFailsToLoadIsNotShown() {
        // With an empty id the interstitial's load sets loaded to false and reports a failure with
        // code 1, so show finds nothing to display.
        AdHelper.interstitialAdUnitId = "";
        AdHelper.showInterstitialAd(activity, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }
}
