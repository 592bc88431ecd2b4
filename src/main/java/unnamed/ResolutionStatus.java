package unnamed;

import android.app.PendingIntent;

/**
 * A status code with the message that explains it and, when the user can resolve it, the intent
 * that starts the resolution.
 */
public class ResolutionStatus {
    private final int versionCode;
    private final int statusCode;
    private final PendingIntent pendingIntent;
    private final String statusMessage;

    public ResolutionStatus(int versionCode, int statusCode, PendingIntent pendingIntent, String statusMessage) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
        this.statusMessage = statusMessage;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
