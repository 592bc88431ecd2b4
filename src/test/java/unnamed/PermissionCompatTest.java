/*
 * Checks PermissionCompat's two static helpers on a Robolectric activity. checkPermission follows
 * the grants made on the shadow application, and requestPermissions both makes the platform
 * request and tells the activity through PermissionCallback, with the same request code.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionCompatTest {

    /**
     * Records the code given to onPermissionRequest; -1 means it was never called, since the test
     * passes 7.
     */
    public static class CallbackActivity extends Activity implements PermissionCompat.PermissionCallback {
        int started = -1;

        @Override
        public void onPermissionRequest(int requestCode) {
            started = requestCode;
        }
    }

    @Test
    public void checksAndRequestsAPermission() {
        CallbackActivity activity = Robolectric.buildActivity(CallbackActivity.class).setup().get();
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        assertEquals(PackageManager.PERMISSION_DENIED, PermissionCompat.PermissionChecker.checkPermission(activity, storage));
        // The grant is made after the first check on the same activity, so checkPermission must
        // ask the system on each call rather than reuse an earlier answer.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        assertEquals(PackageManager.PERMISSION_GRANTED, PermissionCompat.PermissionChecker.checkPermission(activity, storage));

        PermissionCompat.PermissionRequester.requestPermissions(activity, new String[]{storage}, 7);
        assertEquals(7, activity.started);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
