/*
 * Confirmation dialog for generating a new API key: onCreateDialog builds a Material alert with a
 * title, a message, a negative button that does nothing and a positive button that runs the
 * optional onConfirm callback. show attaches it to a FragmentManager under a fixed tag. The
 * no-argument constructor leaves onConfirm null, so an instance the framework recreates through
 * that constructor confirms without calling anything.
 */
package soltemex;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class GenerateApiKeyDialogFragment extends DialogFragment {
   private final Function0 onConfirm;

   public GenerateApiKeyDialogFragment() {
      // Mask 1 makes the three-argument constructor discard its callback, which gives a null
      // onConfirm.
      this((Function0)null, 1, (DefaultConstructorMarker)null);
   }

   public GenerateApiKeyDialogFragment(Function0 onConfirm) {
      this.onConfirm = onConfirm;
   }

   public GenerateApiKeyDialogFragment(Function0 onConfirm, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : onConfirm);
   }

   private static final void onNegativeClicked(DialogInterface dialogInterface, int which) {
   }

   /**
    * With a null callback the positive button only closes the dialog.
    */
   private static final void onConfirmClicked(GenerateApiKeyDialogFragment fragment, DialogInterface dialogInterface, int which) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Function0 callback = fragment.onConfirm;
      if(callback != null) {
         callback.invoke();
      }

   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      GenerateApiKeyDialogFragment fragment = this;
      // The negative button takes its resource id directly, while the title, message and positive
      // button text are resolved to strings first.
      AlertDialog dialog = (new MaterialAlertDialogBuilder(fragment.requireContext())).setTitle(getString(2132017360)).setMessage(getString(2132017693))
            .setNegativeButton(2132017208, (dialogInterface, which) -> onNegativeClicked(dialogInterface, which))
            .setPositiveButton(getString(2132017359), (dialogInterface, which) -> onConfirmClicked(fragment, dialogInterface, which)).create();
      Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild\u2026  }\n            .create()");
      return dialog;
   }

   public final void show(FragmentManager fragmentManager) {
      Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
      // Every instance uses this same tag.
      this.show(fragmentManager, "GENERATE_NEW_API_KEY_DIALOG");
   }
}
