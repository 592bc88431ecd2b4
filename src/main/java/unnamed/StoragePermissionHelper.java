/*
 * Asks for write access to external storage on Android M and later when it is not yet granted,
 * using request code 1001, which the activity's result handling must match. When the system says a
 * rationale is due, a dialog explains the need and its Grant button repeats the request. Any
 * exception is printed and swallowed.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.melvador.dpvideostatus2019.R;

public class StoragePermissionHelper {

    public static void requestStoragePermission(final Activity activity){
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below M the branch is skipped, and no runtime request is made.
                if (PermissionCompat.PermissionChecker.checkPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // True only after an earlier denial, while the user has not chosen to stop
                    // being asked.
                    if(ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The rationale string's format placeholder is filled with the app name.
                        final String message = String.format(activity.getString(R.string.storage_permission_rationale), activity.getString(R.string.app_name));
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Permission Required!");
                        builder.setMessage(message)
                                .setNeutralButton("Grant", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(activity, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1001);
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.show();
                    }

                    // This request runs whether or not the dialog was shown, so when a rationale
                    // is due the system prompt and the dialog appear together, and Grant can ask a
                    // second time.
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                }
            }
        } catch (Exception e) {
            // The stack trace is printed, and the caller gets no sign that the request was
            // skipped.
            e.printStackTrace();
        }
    }
}
