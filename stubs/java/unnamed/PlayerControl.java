// Stand-in for the video player's control API (see README.md, "Stand-ins"); YouTubePlayerView
// holds the player that implements it.
package unnamed;

public interface PlayerControl {

    void setStateEvents(StateEvents stateEvents);

    void setPlaybackEvents(PlaybackEvents playbackEvents);

    void loadVideo(String videoId);

    void play();

    interface PlayerProvider {
        void initialize(String apiKey, InitListener listener);
    }

    interface InitListener {
        void onInitializationSuccess(PlayerProvider provider, PlayerControl player, boolean wasRestored);

        void onInitializationFailure(PlayerProvider provider, InitResult result);
    }

    interface StateEvents {
        void onLoading();

        void onLoaded(String videoId);

        void onError(ErrorReason reason);

        void onVideoStarted();

        void onVideoEnded();

        void onAdStarted();
    }

    interface PlaybackEvents {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    enum ErrorReason {
        INVALID_VIDEO_ID
    }
}
