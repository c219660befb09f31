/*
 * Shows a Material alert dialog with a custom switch-row view and two buttons, and passes each
 * button press to an optional callback held in a NotificationAccessDialogFragmentArgs. The nested
 * Builder fills one args object and hands it to the fragment. The click handlers read that object
 * only when a button is pressed.
 */
package app.permission.dialogs;

import app.ui.binding.SwitchRowBinding3;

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

public final class NotificationAccessDialogFragment extends DialogFragment
{
	private final NotificationAccessDialogFragmentArgs args;

	/**
	 * Public no-argument constructor for the framework; both listeners start as null here, so each
	 * button then only closes the dialog.
	 */
	public NotificationAccessDialogFragment() {
		this(new NotificationAccessDialogFragmentArgs(null, null, 3, null));
	}

	private NotificationAccessDialogFragment(NotificationAccessDialogFragmentArgs args) {
		this.args = args;
	}

    /**
     * Looks up the OK listener at click time rather than when the dialog is built; a null listener
     * leaves only the dialog's own dismissal.
     */
    private static final void onOkClick(NotificationAccessDialogFragment fragment, DialogInterface dialogInterface, int i) {
        Function0<Unit> onOkListener = fragment.args.getOnOkListener();
        if (onOkListener != null) {
            onOkListener.invoke();
        }
    }

    private static final void onCancelClick(NotificationAccessDialogFragment fragment, DialogInterface dialogInterface, int i) {
        Function0<Unit> onCancelListener = fragment.args.getOnCancelListener();
        if (onCancelListener != null) {
            onCancelListener.invoke();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflates without a parent because setView below places the root inside the dialog's own
        // container.
        SwitchRowBinding3 binding = SwitchRowBinding3.inflate(getLayoutInflater(), null, false);
        // Clips the icon's drawing to its view outline, so the image follows the outline's shape.
        binding.icon.setClipToOutline(true);

        NotificationAccessDialogFragment fragment = this;

        // The second builder argument is a theme override resource, and both button labels are
        // string resource ids.
        AlertDialog create = new MaterialAlertDialogBuilder(requireActivity(), 2132083002).setView(binding.getRoot()).setPositiveButton(2132017513, (dialog, which) -> onOkClick(fragment, dialog, which)).setNegativeButton(2132017208, (dialog, which) -> onCancelClick(fragment, dialog, which)).create();
        return create;
    }

	public final void showDialog(FragmentManager manager) {
		// The fixed tag lets the FragmentManager find this dialog again with findFragmentByTag.
		show(manager, "NOTIFICATION_ACCESS_DIALOG");
	}

	/**
	 * Builder.build uses this public constructor; the marker argument is ignored and only keeps
	 * this signature apart from the private one.
	 */
	public NotificationAccessDialogFragment(NotificationAccessDialogFragmentArgs args, DefaultConstructorMarker defaultConstructorMarker) {
		this(args);
	}

	public static final class Builder {
		/**
		 * Starts with mask 3, so both listeners begin as null; build passes this same instance, so
		 * later setter calls still reach fragments already built.
		 */
		private final NotificationAccessDialogFragmentArgs args = new NotificationAccessDialogFragmentArgs(null, null, 3, null);

		public final NotificationAccessDialogFragment build() {
			return new NotificationAccessDialogFragment(this.args, null);
		}

		public final Builder setOnOkListener(Function0<Unit> listener) {
			this.args.setOnOkListener(listener);
			return this;
		}
	}
}
