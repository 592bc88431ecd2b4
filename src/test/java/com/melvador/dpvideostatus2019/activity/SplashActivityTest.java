/*
 * Tests SplashActivity against a local TestServer. It fetches the settings JSON, copies its fields
 * into the static ApiConfig and AdHelper values, and caches the body found at dataUrl in
 * PreferenceStore. After its timer it starts HomeActivity with any forwarded extras. setUp seeds
 * sheetUrl with a marker, so a test can tell whether settings were applied, and turns the banner
 * off, because these statics carry over between tests.
 */
package com.melvador.dpvideostatus2019.activity;

import android.content.Intent;
import android.os.Looper;

import com.melvador.dpvideostatus2019.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdHelper;
import unnamed.ApiConfig;
import unnamed.PreferenceStore;

import static com.melvador.dpvideostatus2019.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        ApiConfig.sheetUrl = "unchanged";
        AdHelper.bannerEnabled = false;
    }

    /**
     * Every URL points back at the test server, so the follow-up data request is served too.
     * version is passed as a string, so a test can give one that is not a number.
     */
    private String settings(String version) {
        return "{\"baseURL\":\"" + server.url() + "/sheets/\",\"dataUrl\":\"" + server.url() + "/data\","
                + "\"youtubeURL\":\"" + server.url() + "/playlists/\",\"apiKey\":\"key\","
                + "\"downloadURL\":\"" + server.url() + "/download/\",\"adShown\":true,\"btnShown\":\"true\","
                + "\"maintenance\":false,\"banner\":\"b\",\"interstitial\":\"i\",\"version\":\"" + version + "\"}";
    }

    private Intent runSplash(Intent intent) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The timer thread starts Home and then finishes; waiting for the finish sees both.
        waitUntil(splash::isFinishing);
        Intent home = shadowOf(splash).getNextStartedActivity();
        // Asserting non-null here makes a missing start fail at this point rather than as a
        // NullPointerException in the caller.
        assertTrue(home != null);
        return home;
    }

    @Test
    public void loadsTheSettingsCachesTheDataAndOpensHomeWithTheExtras() throws Exception {
        // The splash requests the path Settings/dpvideostatus, so only this key makes the settings
        // fetch succeed.
        server.put("Settings/dpvideostatus", settings("4"));
        server.put("data", "{\"Sheet1\":[]}");

        Intent home = runSplash(new Intent().putExtra("key.EXTRA_OBJC", "vid").putExtra("key.EXTRA_OBJC1", "Title"));

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("vid", home.getStringExtra("key.EXTRA_OBJC"));
        assertEquals("Title", home.getStringExtra("key.EXTRA_OBJC1"));
        assertEquals(server.url() + "/sheets/", ApiConfig.sheetUrl);
        assertEquals(server.url() + "/playlists/", ApiConfig.playlistUrl);
        assertEquals(server.url() + "/download/", ApiConfig.downloadApiUrl);
        assertEquals("key", ApiConfig.apiKey);
        // With these settings the banner and download flags come out on and the interstitial flag
        // off, and version "4" becomes the int 4.
        assertTrue(AdHelper.bannerEnabled && AdHelper.downloadEnabled && !AdHelper.interstitialEnabled);
        assertEquals(4, AdHelper.version);
        assertEquals("{\"Sheet1\":[]}", new PreferenceStore(RuntimeEnvironment.getApplication()).getData());
    }

    @Test
    public void aFailedFetchAssignsNothingAndHomeStillOpens() throws Exception {
        // Nothing is registered on the server, so the settings request fails. Home must still
        // open, and the marker and the banner flag keep the values setUp gave them.
        Intent home = runSplash(new Intent());

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("unchanged", ApiConfig.sheetUrl);
        assertEquals(false, AdHelper.bannerEnabled);
    }

    @Test
    public void aSplashThatIsLeftOpensNothing() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        SplashActivity splash = controller.get();
        // The activity is torn down before its timer fires. Zeroing splashDuration and sleeping
        // 500 ms give the timer thread time to run, and the idle flushes anything it posted, so a
        // start would be seen.
        controller.pause().stop().destroy();
        splash.splashDuration = 0;
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aVersionThatIsNotANumberSkipsTheDataLoad() throws Exception {
        // The settings still apply, as sheetUrl shows, but a version that does not parse leaves
        // the cached data empty, so the data was never stored.
        server.put("Settings/dpvideostatus", settings("beta"));
        server.put("data", "{\"Sheet1\":[]}");

        runSplash(new Intent());

        assertEquals(server.url() + "/sheets/", ApiConfig.sheetUrl);
        assertEquals("", new PreferenceStore(RuntimeEnvironment.getApplication()).getData());
    }
}
