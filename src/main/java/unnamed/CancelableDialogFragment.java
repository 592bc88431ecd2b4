/*
 * Hosts a ready-made Dialog in a DialogFragment and forwards its cancellation to an optional
 * listener. Only newInstance sets the dialog, so a fragment created any other way shows nothing.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment extends DialogFragment {
	private Dialog dialog = null;
	private DialogInterface.OnCancelListener cancelListener = null;

	public static CancelableDialogFragment newInstance( Dialog dialog, DialogInterface.OnCancelListener onCancelListener ) {
		CancelableDialogFragment cancelableDialogFragment = new CancelableDialogFragment();
		Preconditions.checkNotNull( dialog, "Cannot display null dialog" );
		// The dialog's own cancel and dismiss listeners are cleared; the caller learns of
		// cancellation only through cancelListener in onCancel.
		dialog.setOnCancelListener( null );
		dialog.setOnDismissListener( null );
		cancelableDialogFragment.dialog = dialog;
		if ( onCancelListener != null ) {
			cancelableDialogFragment.cancelListener = onCancelListener;
		}
		return cancelableDialogFragment;
	}

	@Override
	public void onCancel( DialogInterface dialogInterface ) {
		if ( this.cancelListener != null ) {
			this.cancelListener.onCancel( dialogInterface );
		}
	}

	@Override
	public Dialog onCreateDialog( Bundle bundle ) {
		// With no dialog, as when the framework recreates the fragment through its no-arg
		// constructor, dialog mode is turned off before null is returned.
		if ( this.dialog == null ) {
			setShowsDialog( false );
		}
		return this.dialog;
	}

	@Override
	public void show( FragmentManager fragmentManager, String str ) {
		super.show( fragmentManager, str );
	}
}
