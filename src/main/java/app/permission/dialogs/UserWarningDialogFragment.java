/*
 * Builds a Material alert dialog with a title, a message, and accept and reject buttons, and
 * passes each press to an optional callback stored in a UserWarningDialogFragmentArgs. The nested
 * Builder collects both callbacks into one args object and passes it to the fragment. The click
 * handlers look that object up only when a button is pressed. showDialog adds the fragment under a
 * fixed tag.
 */
package app.permission.dialogs;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class UserWarningDialogFragment extends DialogFragment
{
	private final UserWarningDialogFragmentArgs args;

	/**
	 * Reached only through the marker constructor below, so the args object always comes from a
	 * Builder.
	 */
	private UserWarningDialogFragment(UserWarningDialogFragmentArgs args) {
		this.args = args;
	}

	/**
	 * Reads the accept listener at click time; when it is null the press only dismisses the
	 * dialog.
	 */
	private static final void onAcceptClick(UserWarningDialogFragment fragment, DialogInterface dialogInterface, int i) {
        Function0<Unit> onAcceptListener = fragment.args.getOnAcceptListener();
        if (onAcceptListener != null) {
            onAcceptListener.invoke();
        }
    }

    /**
     * Same pattern for the reject button: a null listener makes the press do nothing beyond
     * dismissal.
     */
    private static final void onRejectClick(UserWarningDialogFragment fragment, DialogInterface dialogInterface, int i) {
        Function0<Unit> onRejectListener = fragment.args.getOnRejectListener();
        if (onRejectListener != null) {
            onRejectListener.invoke();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireActivity());
        // Each text comes from a string resource via the activity, and requireActivity throws if
        // the fragment is not attached while the dialog is built.
        materialAlertDialogBuilder.setTitle(requireActivity().getString(2132017403));

        materialAlertDialogBuilder.setMessage(requireActivity().getString(2132017733));

        var fragment = this;

        // The lambda captures the fragment rather than the listener, so a listener set later
        // through the shared args still runs.
        materialAlertDialogBuilder.setPositiveButton(requireActivity().getString(2132017765), (dialog, which) -> onAcceptClick(fragment, dialog, which));

        materialAlertDialogBuilder.setNegativeButton(requireActivity().getString(2132017494), (dialog, which) -> onRejectClick(fragment, dialog, which));

        AlertDialog alertDialog = materialAlertDialogBuilder.create();
        return alertDialog;
    }

	public final void showDialog(FragmentManager manager) {
		// The fixed tag lets the FragmentManager find this dialog again with findFragmentByTag.
		show(manager, "USER_WARNING_DIALOG_FRAGMENT");
	}

	/**
	 * Builder.build uses this public constructor; the marker argument is ignored and only
	 * separates this signature from the private one.
	 */
	public UserWarningDialogFragment(UserWarningDialogFragmentArgs args, DefaultConstructorMarker defaultConstructorMarker) {
		this(args);
	}

	public static final class Builder {
		/**
		 * Mask 3 starts both listeners as null; either setter may be skipped, leaving that button
		 * without a callback.
		 */
		private final UserWarningDialogFragmentArgs args = new UserWarningDialogFragmentArgs(null, null, 3, null);

		public final UserWarningDialogFragment build() {
			return new UserWarningDialogFragment(this.args, null);
		}

		public final Builder setOnAcceptListener(Function0<Unit> listener) {
			this.args.setOnAcceptListener(listener);
			return this;
		}

		public final Builder setOnRejectListener(Function0<Unit> listener) {
			this.args.setOnRejectListener(listener);
			return this;
		}
	}
}
