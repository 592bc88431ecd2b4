/*
 * Shows one list screen whose content kind comes from the "dataType" extra ("video", "image" or
 * "text") and whose source comes from "dataId". onCreate picks a layout manager and starts one of
 * three Volley loads. Each load parses JSON into MediaItem rows in the shared mVideoList, hides
 * the loading view and binds a new VideoAdapter over that list. Only the video path pages:
 * setupLoadMore and loadMoreVideos hand nextPageToken back and forth and append to the same list.
 * Taps open the player or the display screen, with an interstitial ad on the first tap and on
 * every third one after it.
 */
package com.melvador.dpvideostatus2019.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melvador.dpvideostatus2019.MyApplication;
import com.melvador.dpvideostatus2019.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdHelper;
import unnamed.ApiConfig;
import com.android.volley.DefaultRetryPolicy;
import unnamed.MediaItem;
import unnamed.OnLoadMoreListener;
import unnamed.RecyclerTouchListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import unnamed.VideoAdapter;
import com.android.volley.VolleyError;

public class VideoListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    RelativeLayout containerLayout;

    private VideoAdapter adapter;
    /**
     * dataType and dataId are read once from the launching intent. nextPageToken starts empty and
     * holds the token of the next playlist page; an empty token means there is no further page,
     * which is the test setupLoadMore makes.
     */
    String dataType, dataId, nextPageToken = "";
    private LinearLayoutManager layoutManager;

    /**
     * Backs every adapter this activity builds, and all three loaders append to it. During paging
     * it briefly holds a null row at its end. Click handling indexes it directly with the tapped
     * position.
     */
    private List<MediaItem> mVideoList;
    private LinearLayout loadingLayout;
    /**
     * Static, so the count is shared by every instance of this screen for the life of the process.
     * Taps in all three cases advance it. An ad is shown when the count is a multiple of 3 before
     * the increment, so on taps 1, 4, 7 and so on.
     */
    public static int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_list);

        loadingLayout = findViewById(R.id.loading_layout);
        recyclerView = findViewById(R.id.myvideos);
        containerLayout = findViewById(R.id.container_rl);

        if (getIntent() != null) {

            dataType = getIntent().getStringExtra("dataType");
            dataId = getIntent().getStringExtra("dataId");
        }

        // Lifts every StrictMode thread-policy check for this thread from here on, and the change
        // outlasts this screen.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Created before any load starts, because the response callbacks and the click listener
        // both read it.
        mVideoList = new ArrayList<>();

        // The chosen branch decides both the layout and the loader. A null dataType makes this
        // switch throw NullPointerException. Any other unknown value sets no layout manager and
        // starts no load, so the loading view stays up.
        switch (dataType) {
            case "video":

                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);

                loadVideos();

                break;

            case "image":

                recyclerView.setHasFixedSize(true);
                // Two columns; the span lookup below widens some cells to the full row.
                GridLayoutManager glm = new GridLayoutManager(this, 2);

                // Only when banners are enabled: positions where (position + 1) % 9 == 0, that is
                // 8, 17, 26 and so on, span both columns, and every other cell takes one.
                if (AdHelper.bannerEnabled) {

                    glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return ((position + 1) % 9 == 0) ? 2 : 1;
                        }
                    });
                }

                recyclerView.setLayoutManager(glm);

                loadImages();

                break;

            case "text":

                recyclerView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);

                loadTexts();

                break;
        }

        // Registered once, before any data has arrived. It reads mVideoList and dataType at tap
        // time, so it also sees rows that paging adds later.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onItemClick(View v, int position) {

                // The loading row of the next page holds no item and opens nothing.
                if (mVideoList.get(position) == null) {
                    return;
                }

                switch (dataType) {

                    case "video":

                        Intent intent = new Intent(getApplicationContext(), VideoPlayerActivity.class);

                        // The ad check comes before the increment. When clickCount is 0, 3 or 6
                        // the interstitial is shown, and the next screen is still started right
                        // after it.
                        if (clickCount % 3 == 0) {

                            AdHelper.showInterstitialAd(VideoListActivity.this, AdHelper.bannerEnabled);
                            clickCount++;
                        } else {
                            clickCount++;
                        }

                        // For videos, url holds the video id and path holds the title, as
                        // loadVideos fills them; the player reads them under these two keys.
                        intent.putExtra("key.EXTRA_OBJC", mVideoList.get(position).getUrl());
                        intent.putExtra("key.EXTRA_OBJC1", mVideoList.get(position).getPath());

                        startActivity(intent);

                        break;

                    case "image":

                        Intent displayIntent = new Intent(getApplicationContext(), DisplayActivity.class);

                        if (clickCount % 3 == 0) {

                            AdHelper.showInterstitialAd(VideoListActivity.this, AdHelper.bannerEnabled);
                            clickCount++;
                        } else {
                            clickCount++;
                        }

                        displayIntent.putExtra("dataType", "image");
                        // Image rows keep the image URL in name, which loadImages fills from the
                        // "image" column.
                        displayIntent.putExtra("data", mVideoList.get(position).getName());
                        startActivity(displayIntent);

                        break;

                    case "text":

                        Intent textIntent = new Intent(getApplicationContext(), DisplayActivity.class);

                        if (clickCount % 3 == 0) {

                            AdHelper.showInterstitialAd(VideoListActivity.this, AdHelper.bannerEnabled);
                            clickCount++;
                        } else {
                            clickCount++;
                        }

                        textIntent.putExtra("dataType", "text");
                        // Text rows keep the message in path, which loadTexts fills from the "msg"
                        // column.
                        textIntent.putExtra("data", mVideoList.get(position).getPath());
                        startActivity(textIntent);

                        break;
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        }));
    }

    /**
     * Fetches the first playlist page for dataId through the application's request queue. It uses
     * the queue's default retry policy, unlike the two sheet loaders.
     */
    public void loadVideos() {

        MyApplication.getInstance().addToRequestQueue(new StringRequest
                (Request.Method.GET, ApiConfig.playlistUrl + dataId + ApiConfig.keyParam + ApiConfig.apiKey, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject object = new JSONObject(response);

                            // Stored before the items are parsed, so setupLoadMore knows whether a
                            // second page exists. A missing key marks this page as the last.
                            if (object.has("nextPageToken")) {
                                nextPageToken = object.getString("nextPageToken");
                            } else {
                                nextPageToken = "";
                            }

                            JSONArray jsonArray = object.getJSONArray("items");

                            // An empty items array shows the toast and still builds the adapter
                            // over an empty list.
                            if (jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    JSONObject snippet = obj.getJSONObject("snippet");
                                    JSONObject id = snippet.getJSONObject("resourceId");

                                    // Entries titled exactly "Deleted video" or "Private video"
                                    // are dropped, so a page can add fewer rows than it has items.
                                    // An item without snippet or resourceId throws into the catch,
                                    // which ends the page before any adapter is set.
                                    if (!snippet.getString("title").equals("Deleted video") && !snippet.getString("title").equals("Private video")) {

                                        // Uses the "high" thumbnail when thumbnails exist;
                                        // otherwise a fixed image URL is used, so every row has a
                                        // name to show.
                                        if (snippet.has("thumbnails")) {

                                            JSONObject thumbnails = snippet.getJSONObject("thumbnails")
                                                    .getJSONObject("high");

                                            // Mapping: path = title, name = thumbnail URL, url =
                                            // video id. The click handler depends on this mapping.
                                            MediaItem mediaObject = new MediaItem();
                                            mediaObject.setPath(snippet.getString("title"));
                                            mediaObject.setName(thumbnails.getString("url"));
                                            mediaObject.setUrl(id.getString("videoId"));

                                            mVideoList.add(mediaObject);
                                        } else {

                                            MediaItem mediaObject = new MediaItem();
                                            mediaObject.setPath(snippet.getString("title"));
                                            mediaObject.setName("https://www.logistec.com/wp-content/uploads/2017/12/placeholder.png");
                                            mediaObject.setUrl(id.getString("videoId"));

                                            mVideoList.add(mediaObject);
                                        }
                                    }
                                }
                            } else {

                                Toast.makeText(VideoListActivity.this, "Data not found!", Toast.LENGTH_SHORT).show();
                            }

                            loadingLayout.setVisibility(View.GONE);

                            // A fresh adapter over the shared list replaces any earlier one.
                            // setupLoadMore has to come after this line because it registers on
                            // this adapter instance.
                            adapter = new VideoAdapter(recyclerView, mVideoList, VideoListActivity.this, dataType);
                            recyclerView.setAdapter(adapter);

                            // Paging is armed only once the adapter exists, since setupLoadMore
                            // uses adapter directly.
                            setupLoadMore();

                        } catch (Exception e) {
                            // A parse failure ends the loading as an error does.
                            e.printStackTrace();
                            loadingLayout.setVisibility(View.GONE);
                            Toast.makeText(VideoListActivity.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(VideoListActivity.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                    }
                }));
    }

    /**
     * Loads one sheet for dataId. It expects an object whose "Sheet1" array holds rows with an
     * "image" field; a missing key or field throws and ends in the error toast. No paging is set
     * up, so the grid shows only this one response.
     */
    private void loadImages() {

        StringRequest request = new StringRequest
                (Request.Method.GET, ApiConfig.sheetUrl + dataId, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject object = new JSONObject(response);

                            JSONArray imageArray = object.getJSONArray("Sheet1");

                            if (imageArray.length() > 0) {

                                for (int i = 0; i < imageArray.length(); i++) {

                                    JSONObject imageObj = imageArray.getJSONObject(i);

                                    MediaItem mediaObject = new MediaItem();

                                    mediaObject.setName(imageObj.getString("image"));

                                    mVideoList.add(mediaObject);
                                }
                            } else {

                                Toast.makeText(VideoListActivity.this, "Data not found!", Toast.LENGTH_SHORT).show();
                            }

                            loadingLayout.setVisibility(View.GONE);

                            adapter = new VideoAdapter(recyclerView, mVideoList, VideoListActivity.this, dataType);
                            recyclerView.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingLayout.setVisibility(View.GONE);
                            Toast.makeText(VideoListActivity.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(VideoListActivity.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                    }
                });

        // Volley caching is off, so each opening fetches the sheet again instead of reusing a
        // stored response.
        request.setShouldCache(false);

        // The first timeout is 50 s, with up to 5 retries. With a backoff multiplier of 1.0,
        // Volley adds the current timeout to itself before each retry, so the worst-case waits run
        // 50, 100, 200, 400, 800 and 1600 s.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1.0f));

        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Same request shape as loadImages, but it reads the "msg" field and shuffles the rows first,
     * so their order differs on each opening.
     */
    private void loadTexts() {

        StringRequest request = new StringRequest
                (Request.Method.GET, ApiConfig.sheetUrl + dataId, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject object = new JSONObject(response);

                            JSONArray textArray = object.getJSONArray("Sheet1");
                            // The shuffle works in place before any row is read; an empty array
                            // passes through unchanged.
                            textArray = shuffle(textArray);

                            if (textArray.length() > 0) {

                                for (int i = 0; i < textArray.length(); i++) {

                                    JSONObject textObj = textArray.getJSONObject(i);

                                    MediaItem mediaObject = new MediaItem();

                                    mediaObject.setPath(textObj.getString("msg"));

                                    mVideoList.add(mediaObject);
                                }
                            } else {

                                Toast.makeText(VideoListActivity.this, "Data not found!", Toast.LENGTH_SHORT).show();
                            }

                            loadingLayout.setVisibility(View.GONE);

                            adapter = new VideoAdapter(recyclerView, mVideoList, VideoListActivity.this, dataType);
                            recyclerView.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingLayout.setVisibility(View.GONE);
                            Toast.makeText(VideoListActivity.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(VideoListActivity.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                    }
                });

        request.setShouldCache(false);

        request.setRetryPolicy(new DefaultRetryPolicy(50000, 5, 1.0f));

        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Fetches the page after the one last read by appending nextPageToken to the first-page URL.
     * setupLoadMore starts it only when the token is non-empty. New rows go onto the end of
     * mVideoList, after the rows already shown.
     */
    public void loadMoreVideos() {

        MyApplication.getInstance().addToRequestQueue(new StringRequest
                (Request.Method.GET, ApiConfig.playlistUrl + dataId + ApiConfig.keyParam + ApiConfig.apiKey + ApiConfig.pageTokenParam + nextPageToken, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject object = new JSONObject(response);

                            // Updated first, so the next load-more either requests the following
                            // page or, with an empty token, reports completion.
                            if (object.has("nextPageToken")) {
                                nextPageToken = object.getString("nextPageToken");
                            } else {
                                nextPageToken = "";
                            }

                            JSONArray jsonArray = object.getJSONArray("items");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);

                                JSONObject snippet = obj.getJSONObject("snippet");
                                JSONObject id = snippet.getJSONObject("resourceId");

                                if (!snippet.getString("title").equals("Deleted video") && !snippet.getString("title").equals("Private video")) {

                                    if (snippet.has("thumbnails")) {

                                        JSONObject thumbnails = snippet.getJSONObject("thumbnails")
                                                .getJSONObject("high");

                                        MediaItem mediaObject = new MediaItem();
                                        mediaObject.setPath(snippet.getString("title"));
                                        mediaObject.setName(thumbnails.getString("url"));
                                        mediaObject.setUrl(id.getString("videoId"));

                                        mVideoList.add(mediaObject);
                                    } else {

                                        MediaItem mediaObject = new MediaItem();
                                        mediaObject.setPath(snippet.getString("title"));
                                        mediaObject.setName("https://www.logistec.com/wp-content/uploads/2017/12/placeholder.png");
                                        mediaObject.setUrl(id.getString("videoId"));

                                        mVideoList.add(mediaObject);
                                    }
                                }
                            }

                            // The existing adapter is reused rather than replaced as in
                            // loadVideos. notifyDataChanged and setLoaded are called on it before
                            // setupLoadMore registers a listener again.
                            adapter.notifyDataChanged();
                            adapter.setLoaded();

                            setupLoadMore();

                        } catch (Exception e) {
                            // A page that fails to parse ends the loading with the rows read so
                            // far, so a later scroll can ask for a page again.
                            e.printStackTrace();
                            adapter.notifyDataChanged();
                            adapter.setLoaded();
                            Toast.makeText(VideoListActivity.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A network error here adds no rows; it only hides the first-load view and
                        // shows the toast.
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(VideoListActivity.this, "Something Went Wrong!", Toast.LENGTH_LONG).show();
                    }
                }));
    }

    /**
     * Registers the callback the adapter calls when it wants more rows. With a token, a null row
     * is appended so a loading row appears; 3000 ms later, on the thread that called onLoadMore,
     * that row is removed and the next page is requested. Without a token, each trigger only shows
     * the completion toast.
     */
    public void setupLoadMore() {

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                if (!nextPageToken.isEmpty()) {

                    mVideoList.add(null);
                    adapter.notifyItemInserted(mVideoList.size() - 1);

                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            //remove loading item
                            mVideoList.remove(mVideoList.size() - 1);
                            // After the removal, size equals the old index of the null row. With
                            // 20 rows plus the null at index 20, size drops back to 20 and
                            // position 20 is reported removed.
                            adapter.notifyItemRemoved(mVideoList.size());

                            loadMoreVideos();
                        }
                    }, 3000);
                } else {

                    Toast.makeText(VideoListActivity.this, "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shuffles the JSONArray in place and returns the same instance, using a new Random on each
     * call. Walking i down from the end, it swaps slot i with a random slot in 0..i. With 3 rows,
     * i = 2 picks from 0..2, i = 1 picks from 0..1, and i = 0 always swaps slot 0 with itself.
     */
    public final JSONArray shuffle(JSONArray array) throws JSONException {

        // Implementing Fisher–Yates shuffle
        Random rnd = new Random();
        for (int i = array.length() - 1; i >= 0; i--) {

            int index = rnd.nextInt(i + 1);

            // Simple swap

            Object temp = array.get(index);
            array.put(index, array.get(i));
            array.put(i, temp);
        }
        return array;
    }

    /**
     * Only calls the superclass; returning to this screen does not reload any data.
     */
    @Override
    protected void onStart() {

        super.onStart();
    }
}
