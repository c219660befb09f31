/*
 * Shows a simple alert telling the user the password was invalid, with a single OK button. Callers
 * open it through showInvalidPasswordDialog, which adds it to the given FragmentManager under a
 * fixed tag.
 */
package app.account.manage;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.jalvazo.platform.sky.R;

public final class InvalidPasswordDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK listener delegates to a static no-op. Closing the dialog is left to the alert's
        // default button behaviour.
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setMessage(R.string.errorMessageInvalidPassword).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                InvalidPasswordDialogFragment.onOkClicked(dialogInterface, i);
            }
        }).create();
        // Throws if create() returned null. The string is only the label used in that error.
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()\u2026  }\n            .create()");
        return dialog;
    }

    // Nothing to do; the button only closes the dialog.
    private static final void onOkClicked(DialogInterface dialog, int i) {
    }

    public final void showInvalidPasswordDialog(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // The fixed tag lets the manager look this dialog up later by name.
        show(fragmentManager, "INVALID_PASSWORD_DIALOG");
    }
}
