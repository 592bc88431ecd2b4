/*
 * Groups the permission helpers. The requester tells the activity through PermissionCallback, when
 * it implements it, before passing the request to the platform. The checker reports this process's
 * grant state and picks the color lookup that suits the API level.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class PermissionCompat {

    public static class PermissionRequester {
        /**
         * Delegates straight to the API 23 path with no version check; Activity.requestPermissions
         * exists only from Android M, so callers must be on M or later.
         */
        public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
            PermissionRequestApi23.requestPermissions(activity, permissions, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    static class PermissionRequestApi23 {
        static void requestPermissions(Activity act, String[] permSet, int requestCode) {
            // The callback fires before the system request is made.
            if (act instanceof PermissionCallback)
                ((PermissionCallback)act).onPermissionRequest(requestCode);

            act.requestPermissions(permSet, requestCode);
        }
    }

    interface PermissionCallback {
        void onPermissionRequest(int requestCode);
    }

    public static class PermissionChecker {
        static int getColorCompat(Context context, int colorCode) {
            // LOLLIPOP_MR1 is API 22, so Context.getColor, added in API 23, is used from 23; older
            // versions fall back to Resources.getColor.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
                return context.getColor(colorCode);
            else
                return context.getResources().getColor(colorCode);
        }

        public static int checkPermission(Context context, String permission) {
            try {
                // Checks against this process's own pid and uid, so the result is this app's
                // PERMISSION_GRANTED or PERMISSION_DENIED.
                return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
            } catch (Throwable t) {
                Log.e("OneSignal", "checkSelfPermission failed, returning PERMISSION_DENIED");
            }
            // A failed check counts as denied.
            return PackageManager.PERMISSION_DENIED;
        }
    }
}
