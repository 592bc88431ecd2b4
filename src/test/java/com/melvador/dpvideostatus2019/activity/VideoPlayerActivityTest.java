/*
 * Tests VideoPlayerActivity. It plays the key.EXTRA_OBJC video id and shares a watch link for that
 * id with the key.EXTRA_OBJC1 title. When downloads are on, it asks the download endpoint on the
 * TestServer for a file URL and queues that file with DownloadManager. setUp points downloadApiUrl
 * at the server and sets the static ad flags, which persist between tests. Download results arrive
 * off the test thread, so the tests wait on the latest toast text.
 */
package com.melvador.dpvideostatus2019.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melvador.dpvideostatus2019.R;
import com.melvador.dpvideostatus2019.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AdHelper;
import unnamed.ApiConfig;
import unnamed.VideoDownloader;

import static com.melvador.dpvideostatus2019.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        ApiConfig.apiKey = "key";
        ApiConfig.downloadApiUrl = server.url() + "/download/";
        AdHelper.downloadEnabled = true;
        AdHelper.bannerEnabled = false;
    }

    private static VideoPlayerActivity open(String videoId, String title) {
        Intent intent = new Intent().putExtra("key.EXTRA_OBJC", videoId).putExtra("key.EXTRA_OBJC1", title);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheVideoAndSharesItsLink() {
        VideoPlayerActivity player = open("vid", "My clip");
        // The player starts through the main looper, so it is idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Playing vid", ((TextView) player.findViewById(R.id.video_player_player_view)).getText().toString());

        player.shareButton.performClick();
        // Sharing goes through a chooser, so the share intent itself is the EXTRA_INTENT
        // parcelable inside the started one. Its text is the title, a newline, then the watch link
        // for the id.
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My clip\nhttp://www.youtube.com/watch?v=vid", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFailedStartShowsTheError() {
        // An empty API key makes the start fail, and the toast appends the failure reason name to
        // a fixed prefix.
        ApiConfig.apiKey = "";
        open("vid", "My clip");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The player could not start: DEVELOPER_KEY_INVALID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadQueuesTheFileAndReportsItsCompletion() throws Exception {
        // The endpoint answers with a JSON array, and the first element's url is the file to
        // fetch.
        server.put("download/vid", "[{\"url\":\"" + server.url() + "/files/vid.mp4\"}]");
        VideoPlayerActivity player = open("vid", "My clip v1.2");
        assertEquals(View.VISIBLE, player.downloadButton.getVisibility());

        player.downloadButton.performClick();
        waitUntil(() -> "Downloading Start!".equals(ShadowToast.getTextOfLatestToast()));
        DownloadManager manager = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        // VideoDownloader.downloadId holds the id DownloadManager gave the queued request. The
        // test uses it both to find the request and to send its completion.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(VideoDownloader.downloadId));
        assertEquals(server.url() + "/files/vid.mp4", request.getUri().toString());
        // The file name is the title with spaces and dots turned into hyphens, plus .mp4: "My clip
        // v1.2" gives "My-clip-v1-2.mp4". The request title keeps the title as given.
        assertEquals("My-clip-v1-2.mp4", request.getDestination().getLastPathSegment());
        assertEquals("My clip v1.2", request.getTitle().toString());

        // The completion broadcast must carry the same id, and its receiver runs on the main
        // looper, hence the idle.
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, VideoDownloader.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExistingFileOrAFailedServiceStopsTheDownload() throws Exception {
        server.put("download/vid", "[{\"url\":\"" + server.url() + "/files/vid.mp4\"}]");
        // A file already stored under the name the title maps to ("Old one" gives "Old-one.mp4")
        // in the Video Status folder of external storage blocks the download.
        File existing = new File(Environment.getExternalStorageDirectory(), "Video Status/Old-one.mp4");
        existing.getParentFile().mkdirs();
        existing.createNewFile();
        open("vid", "Old one").downloadButton.performClick();
        waitUntil(() -> "File Already Exists!".equals(ShadowToast.getTextOfLatestToast()));

        // An empty array gives no URL to fetch. "missing" has no server entry at all, and both
        // cases end in the same toast.
        server.put("download/empty", "[]");
        open("empty", "Clip").downloadButton.performClick();
        waitUntil(() -> "This video can't be downloaded at this time.".equals(ShadowToast.getTextOfLatestToast()));

        // The expected text equals the previous toast, so without the reset waitUntil would pass
        // at once on the old toast.
        ShadowToast.reset();
        open("missing", "Clip").downloadButton.performClick();
        waitUntil(() -> "This video can't be downloaded at this time.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
