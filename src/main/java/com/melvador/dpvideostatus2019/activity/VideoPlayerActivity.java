/*
 * Plays a single YouTube video in a YouTubePlayerView and lets the user share it or download it.
 * onCreate reads the id and title, starts player initialization with ApiConfig.apiKey and
 * registers a receiver for finished downloads. onInitializationSuccess stores the player, attaches
 * the two listener objects and loads the video, and StateListener starts playback once the video
 * has loaded. Downloading asks a Volley endpoint for a direct URL and hands it to VideoDownloader,
 * whose downloadId the receiver matches. The receiver registered in onCreate is unregistered in
 * onDestroy, and each onStart shows a banner ad.
 */
package com.melvador.dpvideostatus2019.activity;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.melvador.dpvideostatus2019.MyApplication;
import com.melvador.dpvideostatus2019.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdHelper;
import unnamed.ApiConfig;
import com.android.volley.Request;
import com.android.volley.Response;
import unnamed.StoragePermissionHelper;
import com.android.volley.toolbox.StringRequest;
import unnamed.VideoDownloader;
import com.android.volley.VolleyError;

/**
 * Plays one YouTube video whose id comes from "key.EXTRA_OBJC", with its title from
 * "key.EXTRA_OBJC1". It offers sharing, and downloading when downloadEnabled is set.
 */
public class VideoPlayerActivity extends YouTubeBaseActivity implements OnInitializedListener {

    /**
     * downloadUrl is set only by a successful download lookup. title is the display title sent by
     * the list screen, and it also feeds the share text and the file name.
     */
    String videoId, downloadUrl, title;
    Button shareButton, downloadButton;
    RelativeLayout rootLayout;

    private YouTubePlayerView playerView;
    private YouTubePlayer player;

    /**
     * Built in onCreate right after initialize is called; they must exist by the time
     * onInitializationSuccess attaches them.
     */
    private StateListener stateListener;
    private PlaybackListener playbackListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videoview);

        shareButton = findViewById(R.id.share);
        rootLayout = findViewById(R.id.container_rl);

        videoId = getIntent().getStringExtra("key.EXTRA_OBJC");
        title = getIntent().getStringExtra("key.EXTRA_OBJC1");

        playerView = findViewById(R.id.video_player_player_view);
        // Initialization reports back through this activity's OnInitializedListener methods below.
        playerView.initialize(ApiConfig.apiKey, this);

        stateListener = new StateListener();
        playbackListener = new PlaybackListener();

        Log.e("Video ID", videoId);

        // Listens for every download-complete broadcast, and the receiver filters them by id. It
        // must stay paired with the unregister in onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the title, then a watch link built from the video id on a
                // second line.
                sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\nhttp://www.youtube.com/watch?v=" + videoId);

                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        // Without downloadEnabled, downloadButton stays null and is never shown.
        if (AdHelper.downloadEnabled) {

            downloadButton = findViewById(R.id.download);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    downloadVideo();
                }
            });
        }
    }

    @Override
    public void onInitializationSuccess(
            Provider playerProvider, YouTubePlayer youTubePlayer, boolean wasRestored) {

        player = youTubePlayer;
        player.setPlayerStateChangeListener(stateListener);
        player.setPlaybackEventListener(playbackListener);

        // A restored player keeps its own state, so the video is loaded only on a fresh start.
        if (!wasRestored) {

            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(
            Provider provider, YouTubeInitializationResult initResult) {

        if (initResult.isUserRecoverableError()) {

            // Request code 1 ties this dialog to onActivityResult, which runs initialization again
            // when that code comes back.
            initResult.getErrorDialog(this, 1).show();
        } else {

            // Errors the user cannot recover from show the R.string.error_player format, filled
            // with the result's text.
            String errorMessage = String.format(getString(R.string.error_player), initResult.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result for request code 1 triggers a retry, whatever resultCode says.
        if (requestCode == 1) {
            // Retry initialization if user performed a recovery action
            getPlayerView().initialize(ApiConfig.apiKey, this);
        }
    }

    protected Provider getPlayerView() {

        return playerView;
    }

    /**
     * Shows a non-cancelable dialog while it asks ApiConfig.downloadApiUrl plus the video id for a
     * JSON array; the first element's "url" is the file to fetch. Both listeners dismiss the
     * dialog before anything else.
     */
    public void downloadVideo() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setTitle("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        MyApplication.getInstance().addToRequestQueue(new StringRequest
                (Request.Method.GET, ApiConfig.downloadApiUrl + videoId, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        if (progressDialog != null)
                            progressDialog.dismiss();

                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array or a missing "url" throws here and falls to the
                            // catch, which shows the cannot-download toast.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            downloadUrl = jsonObject.getString("url");

                            Log.e("DOwnload URL", downloadUrl);

                            StoragePermissionHelper.requestStoragePermission(VideoPlayerActivity.this);
                            // Spaces and dots in the title become hyphens, so "My Clip v1.2" gives
                            // "My-Clip-v1-2.mp4". A null title throws into the catch.
                            String fileName = title.replace(" ", "-").replace(".", "-") + ".mp4";

                            // The path checked is external storage, then the app name folder, then
                            // the file name. An existing file there stops a second download.
                            String fullPath = Environment.getExternalStorageDirectory() + File.separator
                                    + VideoPlayerActivity.this.getResources().getString(R.string.app_name) + File.separator + fileName;
                            File file = new File(fullPath);

                            if (file.exists()) {

                                Toast.makeText(VideoPlayerActivity.this, "File Already Exists!", Toast.LENGTH_SHORT).show();
                            } else {

                                VideoDownloader.startDownload(VideoPlayerActivity.this, downloadUrl, title, ".mp4");
                            }
                        } catch (Exception e) {

                            Toast.makeText(VideoPlayerActivity.this, "This video can't be downloaded at this time.", Toast.LENGTH_LONG).show();

                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (progressDialog != null)
                            progressDialog.dismiss();

                        Toast.makeText(VideoPlayerActivity.this, "This video can't be downloaded at this time.", Toast.LENGTH_LONG).show();
                    }
                }));
    }

    final class StateListener implements PlayerStateChangeListener {

        private StateListener() {

        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String videoId) {

            // Playback starts as soon as the loaded callback arrives, without waiting for a tap.
            player.play();
        }

        @Override
        public void onError(ErrorReason reason) {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onAdStarted() {

        }
    }

    final class PlaybackListener implements PlaybackEventListener {

        private PlaybackListener() {

        }

        @Override
        public void onPlaying() {

            logState("Playing");
        }

        @Override
        public void onPaused() {

            logState("Paused");
        }

        @Override
        public void onStopped() {

            logState("Stopped");
        }

        @Override
        public void onBuffering(boolean isBuffering) {

        }

        @Override
        public void onSeekTo(int newPositionMillis) {

        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        unregisterReceiver(downloadReceiver);
    }

    /**
     * Set up as a field initializer, so it already exists when onCreate registers it. -1 is the
     * fallback when a broadcast carries no id, and only the id held in VideoDownloader.downloadId
     * gets the completion toast.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            long ref = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (VideoDownloader.downloadId == ref) {

                Toast.makeText(VideoPlayerActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onStart() {

        super.onStart();
        // Runs on every start, including returns from other screens, and passes rootLayout and the
        // banner flag to AdHelper.
        AdHelper.showBannerAd(this, rootLayout, AdHelper.bannerEnabled);
    }

    private void logState(String state) {

    }
}
