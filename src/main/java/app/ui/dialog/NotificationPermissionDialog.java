/*
 * Dialog fragment with a titled message and two buttons that reports the user's choice to its
 * host. The host context must implement Listener, which onAttach checks, and the listener is held
 * only between onAttach and onDetach. The positive button maps to onConfirm, the negative button
 * to onRetry, and any dismissal to onDismissed.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalvazo.platform.sky.data.common.ApplicationException;

public final class NotificationPermissionDialog extends DialogFragment {
  private Listener listener;

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    // Both button handlers check listener for null because it is cleared in onDetach.
    AlertDialog alertDialog =
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(2132017512))
            .setMessage(getString(2132017312))
            .setPositiveButton(2132017513, (dialog, i) -> {
              if (listener != null) {
                listener.onConfirm();
              }
            })
            .setNegativeButton(getString(2132017505), (dialog, i) -> {
              if (listener != null) {
                listener.onRetry();
              }
            })
            .create();
    Intrinsics.checkNotNullExpressionValue(alertDialog, "MaterialAlertDialogBuild\u2026  }\n            .create()");
    return alertDialog;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    try {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      if (context instanceof Listener) {
        this.listener = (Listener) context;
      } else {
        // A host that does not implement Listener fails at attach time, so no callback is silently
        // lost later.
        throw new ApplicationException(context.getClass() + " must implement Listener interface");
      }
    } catch (Throwable throwable) {
      // Rethrows the same throwable unchanged, checked or not, without wrapping it.
      throw rethrow(throwable);
    }
  }

  public final void show(FragmentManager fragmentManager) {
    Intrinsics.checkNotNullParameter(fragmentManager, "manager");
    super.show(fragmentManager, "NOTIFICATION_PERMISSION_DIALOG");
  }

  @Override
  public void onDetach() {
    this.listener = null;
    super.onDetach();
  }

  /**
   * A button press closes the dialog and also reaches here. So the host gets onDismissed after
   * onConfirm or onRetry, as well as after a back press or outside tap.
   */
  @Override
  public void onDismiss(@NonNull DialogInterface dialogInterface) {
    Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
    super.onDismiss(dialogInterface);
    Listener listener = this.listener;
    if (listener != null) {
      listener.onDismissed();
    }
  }

  // Throws the given exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static abstract interface Listener {
    public abstract void onConfirm();

    public abstract void onDismissed();

    public abstract void onRetry();
  }
}
