// Stand-in for the video player's control API (see README.md, "Stand-ins"); YouTubePlayerView
// holds the player that implements it.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * The library's player interface also has pause, seekToMillis and release among many others;
     * only these four methods are declared here.
     */
    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void loadVideo(String videoId);

    void play();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onError(ErrorReason reason);

        void onVideoStarted();

        void onVideoEnded();

        void onAdStarted();
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    /**
     * Only one reason is listed here, while the library's enum names many more.
     */
    enum ErrorReason {
        INVALID_VIDEO_ID
    }
}
