package unnamed;

import android.app.Activity;

/**
 * Follows the activity in front, as ActivityLifecycleListener reports the lifecycle of each one.
 */
final class ActivityTracker {
    private static Activity currentActivity;

    private ActivityTracker() {
    }

    static Activity getCurrentActivity() {
        return currentActivity;
    }

    static void trackCreated(Activity activity) {
        currentActivity = activity;
    }

    static void trackStarted(Activity activity) {
        currentActivity = activity;
    }

    static void trackResumed(Activity activity) {
        currentActivity = activity;
    }

    /**
     * A paused activity is still on screen, so it stays the one in front until it stops.
     */
    static void trackPaused(Activity activity) {
    }

    static void trackStopped(Activity activity) {
        leave(activity);
    }

    static void trackDestroyed(Activity activity) {
        leave(activity);
    }

    private static void leave(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
