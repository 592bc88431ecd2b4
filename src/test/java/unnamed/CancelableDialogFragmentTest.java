/*
 * Checks how CancelableDialogFragment wraps a dialog. The cancel listener passed to newInstance
 * replaces the dialog's own, and onCreateDialog hands back the wrapped dialog. A null dialog is
 * refused with a message, and a fragment built without a dialog turns dialog mode off.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CancelableDialogFragmentTest {

    @Test
    public void theDialogsOwnListenersGiveWayToTheOneGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        Dialog dialog = new Dialog(activity);
        dialog.setOnCancelListener(d -> heard.add("dialog's own"));

        CancelableDialogFragment fragment = CancelableDialogFragment.newInstance(dialog, d -> heard.add("given"));
        // Cancelling the dialog itself reaches neither listener, so newInstance has taken the
        // dialog's own listener away and routes cancels only through the fragment.
        dialog.cancel();
        assertEquals(0, heard.size());
        fragment.onCancel(dialog);
        assertEquals("[given]", heard.toString());
        assertSame(dialog, fragment.onCreateDialog(null));

        // With a null listener onCancel must not throw, and it adds nothing to heard.
        CancelableDialogFragment.newInstance(new Dialog(activity), null).onCancel(dialog);
        assertEquals(1, heard.size());
    }

    @Test
    public void aMissingDialogIsRefusedOrTurnsDialogModeOff() {
        try {
            CancelableDialogFragment.newInstance(null, null);
            fail("a null dialog was taken");
        } catch (NullPointerException expected) {
            assertEquals("Cannot display null dialog", expected.getMessage());
        }
        // The no-argument constructor is the one the framework uses when it re-creates a fragment,
        // so it carries no dialog; onCreateDialog then returns null and showsDialog is false.
        CancelableDialogFragment recreated = new CancelableDialogFragment();
        assertNull(recreated.onCreateDialog(null));
        assertFalse(recreated.getShowsDialog());
    }
}
