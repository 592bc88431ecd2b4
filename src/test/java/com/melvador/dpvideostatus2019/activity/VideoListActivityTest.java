/*
 * Tests VideoListActivity, which loads one of three lists from the local TestServer: a playlist
 * for "video", paged by nextPageToken, or a sheet for "image" or "text". The helpers open the
 * activity with dataType and dataId extras and wait until the background load sets the
 * RecyclerView adapter. They lay the list out at 480 by 800 so rows get views, and tap a row by
 * sending a down and an up touch at its centre. setUp points ApiConfig at the server and resets
 * the static clickCount, which would otherwise carry taps into the next test.
 */
package com.melvador.dpvideostatus2019.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.AdHelper;
import unnamed.ApiConfig;

import static com.melvador.dpvideostatus2019.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        ApiConfig.playlistUrl = server.url() + "/pl/";
        ApiConfig.sheetUrl = server.url() + "/sheet/";
        ApiConfig.apiKey = "k";
        AdHelper.bannerEnabled = false;
        VideoListActivity.clickCount = 0;
    }

    /**
     * Builds one playlist item in the shape the activity reads: snippet.title,
     * snippet.resourceId.videoId and, if asked, snippet.thumbnails.high.url.
     */
    private static String video(String title, String id, boolean thumbnail) {
        return "{\"snippet\":{\"title\":\"" + title + "\",\"resourceId\":{\"videoId\":\"" + id + "\"}"
                + (thumbnail ? ",\"thumbnails\":{\"high\":{\"url\":\"http://127.0.0.1:1/" + id + ".png\"}}" : "") + "}}";
    }

    private static VideoListActivity open(String type, String id) {
        Intent intent = new Intent().putExtra("dataType", type).putExtra("dataId", id);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    /**
     * The adapter appears only after the background request returns. The layout pass then creates
     * view holders, without which row() would find none and throw.
     */
    private static RecyclerView loaded(VideoListActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.myvideos);
        waitUntil(() -> list.getAdapter() != null);
        layout(list);
        return list;
    }

    /**
     * RecyclerView binds rows only during layout, so each change to the data needs a fresh measure
     * and layout before rows can be read.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) row(list, position).findViewById(viewId)).getText().toString();
    }

    /**
     * A down and an up 50 ms apart at the row centre count as a tap. The result is null when the
     * tap starts nothing.
     */
    private static Intent tap(VideoListActivity activity, RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pagesThroughThePlaylistAndATapOpensThePlayer() throws Exception {
        // The first page holds four items and a next-page token. "Deleted video" and "Private
        // video" are left out, while "Second" is kept although it has no thumbnail, leaving First
        // and Second.
        server.put("pl/P1&key=k", "{\"nextPageToken\":\"T2\",\"items\":[" + video("First", "a", true) + ","
                + video("Deleted video", "d", true) + "," + video("Second", "b", false) + ","
                + video("Private video", "p", true) + "]}");
        // The next page is requested by appending &pageToken= and the token to the first page's
        // path.
        server.put("pl/P1&key=k&pageToken=T2", "{\"items\":[" + video("Third", "c", true) + "]}");

        VideoListActivity activity = open("video", "P1");
        RecyclerView list = loaded(activity);

        // The end came into view: a loading row, then after 3 s the next page.
        assertEquals(3, list.getAdapter().getItemCount());
        // The row after the videos is of a different view type than the video rows.
        assertTrue(list.getAdapter().getItemViewType(2) != list.getAdapter().getItemViewType(0));
        layout(list);
        // Tapping the loading row must start no activity.
        assertNull(tap(activity, list, 2));
        // The next page is requested after a 3 s delay on the main looper, so idling past it
        // triggers the request. waitUntil then covers the network thread until row 2 turns into a
        // video row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> list.getAdapter().getItemViewType(2) == list.getAdapter().getItemViewType(0));
        layout(list);
        // The count stays 3: Third replaces the loading row instead of being added after it, and
        // page two has no nextPageToken, so no new loading row follows.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("First", text(list, 0, R.id.videoTitle));
        assertEquals("Second", text(list, 1, R.id.videoTitle));
        assertEquals("Third", text(list, 2, R.id.videoTitle));
        assertEquals("Loading data completed", ShadowToast.getTextOfLatestToast());

        // Row 1 is Second, the item without a thumbnail. Its videoId and title become the player
        // extras.
        Intent player = tap(activity, list, 1);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("b", player.getStringExtra("key.EXTRA_OBJC"));
        assertEquals("Second", player.getStringExtra("key.EXTRA_OBJC1"));
    }

    @Test
    public void everyThirdTapFromTheFirstAsksForAnInterstitial() throws Exception {
        server.put("pl/P1&key=k", "{\"items\":[" + video("First", "a", true) + "]}");
        AdHelper.bannerEnabled = true;
        AdHelper.interstitialAdUnitId = "unit";
        VideoListActivity activity = open("video", "P1");
        RecyclerView list = loaded(activity);

        // shown[i] counts all dialogs shown so far after tap i+1. The counts only grow, so [1, 1,
        // 1, 2, 2] means a dialog came on tap 1 and another on tap 4, three taps apart.
        int[] shown = new int[5];
        for (int i = 0; i < shown.length; i++) {
            tap(activity, list, 0);
            shadowOf(Looper.getMainLooper()).idle();
            shown[i] = ShadowDialog.getShownDialogs().size();
        }
        assertEquals("[1, 1, 1, 2, 2]", Arrays.toString(shown));
    }

    @Test
    public void anEmptyPageSaysDataNotFoundAndAnErrorSaysSomethingWentWrong() throws Exception {
        // An empty items array gives an adapter with no rows and the not-found toast rather than
        // the error toast.
        server.put("pl/EMPTY&key=k", "{\"items\":[]}");
        RecyclerView empty = loaded(open("video", "EMPTY"));
        assertEquals(0, empty.getAdapter().getItemCount());
        assertEquals("Data not found!", ShadowToast.getTextOfLatestToast());

        // Nothing is registered for MISSING, so the request fails. The toast can come after open
        // returns, hence waitUntil, and the loading layout is hidden on failure as well.
        VideoListActivity missing = open("video", "MISSING");
        waitUntil(() -> "Something Went Wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, missing.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void imagesFillTwoColumnsAndATapShowsThePicture() throws Exception {
        server.put("sheet/S1", "{\"Sheet1\":[{\"image\":\"http://127.0.0.1:1/1.png\"},{\"image\":\"http://127.0.0.1:1/2.png\"}]}");
        AdHelper.bannerEnabled = true;
        VideoListActivity activity = open("image", "S1");
        RecyclerView list = loaded(activity);

        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        // Two columns. With the banner flag on, the lookup gives position 7 one column and
        // position 8 both; only these two positions are checked.
        assertEquals(2, grid.getSpanCount());
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(7));
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(8));
        assertEquals(2, list.getAdapter().getItemCount());
        // Each sheet row's image field is the data sent for that row, so tapping row 1 passes the
        // second URL.
        Intent display = tap(activity, list, 1);
        assertEquals(DisplayActivity.class.getName(), display.getComponent().getClassName());
        assertEquals("image", display.getStringExtra("dataType"));
        assertEquals("http://127.0.0.1:1/2.png", display.getStringExtra("data"));
    }

    @Test
    public void textsAreListedShuffledAndATapShowsTheText() throws Exception {
        // Six messages m0 to m5 are compared as sets because the activity shuffles them. Six rows
        // read into a set equal to six messages means each appears exactly once.
        StringBuilder rows = new StringBuilder();
        HashSet<String> messages = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"msg\":\"m").append(i).append("\"}");
            messages.add("m" + i);
        }
        server.put("sheet/T1", "{\"Sheet1\":[" + rows + "]}");
        VideoListActivity activity = open("text", "T1");
        RecyclerView list = loaded(activity);

        HashSet<String> listed = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            listed.add(text(list, i, R.id.textItem));
        }
        assertEquals(messages, listed);
        // The tap is checked against whatever row 2 shows, since the shuffle makes its message
        // unknown in advance.
        Intent display = tap(activity, list, 2);
        assertEquals(DisplayActivity.class.getName(), display.getComponent().getClassName());
        assertEquals("text", display.getStringExtra("dataType"));
        assertEquals(text(list, 2, R.id.textItem), display.getStringExtra("data"));
    }
}
