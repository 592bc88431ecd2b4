package unnamed;

import android.util.Log;

/**
 * Writes the push client's messages to the system log under one tag.
 */
final class Logger {
    private static final String TAG = "PushNotifications";

    enum LogLevel {
        INFO(Log.INFO);

        final int priority;

        LogLevel(int priority) {
            this.priority = priority;
        }
    }

    private Logger() {
    }

    static void log(LogLevel level, String message, Throwable throwable) {
        Log.println(level.priority, TAG, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }
}
