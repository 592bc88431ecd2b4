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

import unnamed.InitResult;
import unnamed.PlayerControl;

public class YouTubePlayerView extends TextView implements PlayerControl.PlayerProvider {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (200 * getResources().getDisplayMetrics().density));
    }

    /**
     * An empty developer key fails with the reason INVALID_DEVELOPER_KEY.
     */
    @Override
    public void initialize(final String apiKey, final PlayerControl.InitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (apiKey == null || apiKey.isEmpty()) {
                    setText("INVALID_DEVELOPER_KEY");
                    listener.onInitializationFailure(YouTubePlayerView.this, new InitResult("INVALID_DEVELOPER_KEY"));
                } else {
                    listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
                }
            }
        });
    }

    private final class Player implements PlayerControl {
        private PlayerControl.StateEvents stateEvents;
        private PlayerControl.PlaybackEvents playbackEvents;
        private String videoId;

        @Override
        public void setStateEvents(PlayerControl.StateEvents stateEvents) {
            this.stateEvents = stateEvents;
        }

        @Override
        public void setPlaybackEvents(PlayerControl.PlaybackEvents playbackEvents) {
            this.playbackEvents = playbackEvents;
        }

        @Override
        public void loadVideo(final String id) {
            if (id == null || id.isEmpty()) {
                if (stateEvents != null) {
                    stateEvents.onError(PlayerControl.ErrorReason.INVALID_VIDEO_ID);
                }
                return;
            }
            videoId = id;
            setText("Loading " + id);
            if (stateEvents != null) {
                stateEvents.onLoading();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateEvents != null) {
                        stateEvents.onLoaded(id);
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
            if (playbackEvents != null) {
                playbackEvents.onPlaying();
            }
        }
    }
}
