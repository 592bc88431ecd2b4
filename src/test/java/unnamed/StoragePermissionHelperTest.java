/*
 * Checks the storage permission flow. When the platform says a rationale is due, an explanation
 * dialog appears and the write-storage request is made with code 1001. Without a rationale only
 * the request is made, and when the permission is already granted nothing is requested.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionHelperTest {

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aDueRationaleShowsTheDialogAndTheRequestIsMade() {
        Activity activity = activity();
        // Makes the shadow package manager report that a rationale is due for write storage, which
        // is what leads the helper to show its dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        StoragePermissionHelper.requestStoragePermission(activity);
        // Lets any work posted to the main thread run before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Video Status needs storage access to save the videos you download.",
                shadowOf(dialog).getMessage().toString());
        // The request is already recorded while the dialog is still open and no button has been
        // pressed, so the helper asks at once.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void withoutARationaleOnlyTheRequestIsMadeAndAGrantAsksNothing() {
        Activity activity = activity();
        StoragePermissionHelper.requestStoragePermission(activity);
        // Robolectric resets its record of the latest dialog between tests, so null here means
        // this call showed no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A fresh activity keeps the request made above from being counted in this case.
        Activity granted = activity();
        shadowOf(granted.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StoragePermissionHelper.requestStoragePermission(granted);
        // With the grant in place the helper returns without asking, so no request is recorded.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
