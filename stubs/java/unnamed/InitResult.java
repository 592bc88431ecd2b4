// Stand-in for the video player's initialisation result (see README.md, "Stand-ins").
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Success, or a failure that names its reason.
 */
public final class InitResult {
    private final String reason;

    public InitResult(String reason) {
        this.reason = reason;
    }

    public boolean isSuccess() {
        return reason == null;
    }

    /**
     * A dialog that names the problem.
     */
    public Dialog showErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(toString()).create();
    }

    @Override
    public String toString() {
        return reason == null ? "SUCCESS" : reason;
    }
}
