/*
 * Checks that VideoDownloader queues a DownloadManager request for the given URL under a file name
 * made from the title, and shows a toast when it starts. The file goes in the Movies folder by
 * default, or in the last folder of a stored path. The download helper finds the queued request by
 * the id VideoDownloader keeps in its static downloadId field.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ShadowDownloadManager.ShadowRequest download(String title) {
        VideoDownloader.startDownload(context, "http://127.0.0.1:1/v.mp4", title, ".mp4");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return shadowOf(shadowOf(manager).getRequest(VideoDownloader.downloadId));
    }

    @Test
    public void queuesTheFileUnderItsTitleInTheMoviesFolder() {
        ShadowDownloadManager.ShadowRequest request = download("My clip.v2");

        // Both the space and the dot in the title become hyphens before the extension is added, so
        // My clip.v2 gives My-clip-v2.mp4.
        assertEquals("My-clip-v2.mp4", VideoDownloader.fileName);
        assertTrue(request.getDestination().getPath().endsWith("/Movies/My-clip-v2.mp4"));
        assertEquals("http://127.0.0.1:1/v.mp4", request.getUri().toString());
        assertEquals("Downloading Start!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredPathGivesItsLastFolder() {
        // From a stored path only its last folder name, Download, is kept for the destination.
        context.getSharedPreferences("shortvideostatus", 0).edit().putString("path", "/sdcard/Status/Download/").commit();
        assertTrue(download("Clip").getDestination().getPath().endsWith("/Download/Clip.mp4"));
    }
}
