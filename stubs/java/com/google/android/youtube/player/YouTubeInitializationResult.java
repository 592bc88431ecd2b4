// Stand-in for the video player's initialisation result (see README.md, "Stand-ins").
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Why the player could not start. A missing player service is the one problem that the user can
 * resolve, by installing it.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /**
     * A dialog that names the problem.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }
}
