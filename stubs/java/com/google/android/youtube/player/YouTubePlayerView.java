// Stand-in for the video player library's view (see README.md, "Stand-ins"). No video is decoded
// or drawn: the view shows, as text, what the player is doing. It answers on the main thread,
// after the call, as the real player does.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (200 * getResources().getDisplayMetrics().density));
    }

    /**
     * An empty developer key fails with DEVELOPER_KEY_INVALID.
     */
    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An empty or null key is the only failure here, and any other key succeeds with a
                // new Player, while the library's view connects to the player service before it
                // reports a result.
                if (developerKey == null || developerKey.isEmpty()) {
                    setText(YouTubeInitializationResult.DEVELOPER_KEY_INVALID.toString());
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
                }
            }
        });
    }

    private final class Player implements YouTubePlayer {
        private YouTubePlayer.PlayerStateChangeListener stateListener;
        private YouTubePlayer.PlaybackEventListener playbackListener;
        private String videoId;

        @Override
        public void setPlayerStateChangeListener(YouTubePlayer.PlayerStateChangeListener listener) {
            this.stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(YouTubePlayer.PlaybackEventListener listener) {
            this.playbackListener = listener;
        }

        /**
         * Only loads: onLoaded is posted, but playback waits for play, whereas the library's
         * loadVideo also starts playing; neither onVideoStarted nor onVideoEnded is ever called
         * here.
         */
        @Override
        public void loadVideo(final String id) {
            if (id == null || id.isEmpty()) {
                if (stateListener != null) {
                    stateListener.onError(YouTubePlayer.ErrorReason.INVALID_VIDEO_ID);
                }
                return;
            }
            videoId = id;
            setText("Loading " + id);
            if (stateListener != null) {
                stateListener.onLoading();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onLoaded(id);
                    }
                }
            });
        }

        @Override
        public void play() {
            if (videoId == null) {
                return;
            }
            setText("Playing " + videoId);
            if (playbackListener != null) {
                playbackListener.onPlaying();
            }
        }
    }
}
