/*
 * Shows a one-button Material alert dialog whose title, message and button text come from string
 * resources; show adds it under a fixed tag.
 */
package account.password;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class ResetPasswordSuccessDialogFragment extends DialogFragment {
   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Built anew on each onCreateDialog call; requireContext throws when the fragment has no
      // host context.
      AlertDialog dialog = (new MaterialAlertDialogBuilder(this.requireContext())).setTitle(2132017579).setMessage(this.getString(2132017581)).setPositiveButton(2132017513, (ResetPasswordSuccessDialogFragment::onPositiveButtonClick)).create();
      Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild\u2026  }\n            .create()");
      return (Dialog)dialog;
   }

   public final void show(FragmentManager fragmentManager) {
      Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
      // The fixed tag lets a FragmentManager find this dialog again with findFragmentByTag.
      this.show(fragmentManager, "RESET_PASSWORD_SUCCESS_DIALOG");
   }

   // The positive button only dismisses the dialog.
   private static final void onPositiveButtonClick(DialogInterface dialog, int which) {
   }
}
