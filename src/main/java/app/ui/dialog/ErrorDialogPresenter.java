/*
 * Shows communication errors for one FragmentActivity, either as a Material alert dialog or as a
 * long toast. The presenter holds at most one dialog in the dialog field and keeps the error on
 * screen in lastError. showError and showErrorDialog skip an error equal to lastError and dismiss
 * any current dialog before building a new one. They clear both fields when their own dialog is
 * dismissed. The $default methods replace omitted callbacks with null, chosen by a bit mask.
 */
package app.ui.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.res.Resources;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.network.errors.CommunicationError;
import app.network.errors.ConnectionError;
import app.network.errors.DeviceError;
import app.network.errors.ErrorCode;
import app.network.errors.ServerError;

public final class ErrorDialogPresenter {
  private final FragmentActivity activity;
  /**
   * This is the dialog this presenter showed most recently. Every show method dismisses it before
   * creating the next one, so one presenter keeps at most one of its dialogs open.
   */
  private Dialog dialog;
  /**
   * This is the error currently on screen. It is reset to null when that dialog is dismissed, so
   * an equal error can be shown again later.
   */
  private CommunicationError lastError;

  public ErrorDialogPresenter(FragmentActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
  }

  /**
   * Picks the message by error type. A DeviceError.BadRequest maps four ErrorCode causes to
   * specific strings. Other causes, other DeviceErrors and unknown types get the shared fallback
   * string, and ServerError and ConnectionError each get their own string.
   */
  @NonNull
  private String getErrorDescription(@NonNull CommunicationError communicationError,
      @NonNull Resources resources) {
    String errorDescription;
    String expression;
    if (communicationError instanceof DeviceError) {
      if (communicationError instanceof DeviceError.BadRequest) {
        ErrorCode cause = ((DeviceError.BadRequest) communicationError).getCause();
        switch (cause) {
          case InvalidCredentials:
            errorDescription = resources.getString(2132017413);
            break;
          case InvalidCurrentPassword:
            errorDescription = resources.getString(2132017412);
            break;
          case ValidationError:
            errorDescription = resources.getString(2132017416);
            break;
          case EmailAlreadyInUse:
            errorDescription = resources.getString(2132017309);
            break;
          default:
            errorDescription = resources.getString(2132017648);
            break;
        }
      } else {
        errorDescription = resources.getString(2132017648);
      }
      // This is only a label for the non-null check below and does not affect the returned text.
      expression = "{\n                when (\u2026          }\n            }";
    } else if (communicationError instanceof ServerError) {
      errorDescription = resources.getString(2132017319);
      expression = "{\n                res.ge\u2026ain_later_)\n            }";
    } else if (communicationError instanceof ConnectionError) {
      errorDescription = resources.getString(2132017455);
      expression = "{\n                res.ge\u2026Make_sure_)\n            }";
    } else {
      errorDescription = resources.getString(2132017648);
      expression = "{\n                res.ge\u2026went_wrong)\n            }";
    }
    Intrinsics.checkNotNullExpressionValue(errorDescription, expression);
    return errorDescription;
  }

  /**
   * Returns the same string for every error; neither argument is read.
   */
  @NonNull
  private String getErrorTitle(@NonNull CommunicationError communicationError,
      @NonNull Resources resources) {
    return resources.getString(2132017318);
  }

  /**
   * Bit 1 of mask marks onDismiss as omitted; for example, mask 1 shows the dialog with no dismiss
   * callback.
   */
  public static void showDialog$default(ErrorDialogPresenter errorDialogPresenter, Function0 onDismiss, int mask, Object unused) {
    if ((mask & 1) != 0) {
      onDismiss = null;
    }

    errorDialogPresenter.showDialog(onDismiss);
  }

  /**
   * After dismissing any held dialog, it shows a fixed title and message with one button that only
   * closes it. It neither reads nor sets lastError, and its dismiss listener only runs onDismiss.
   */
  public final void showDialog(Function0 onDismiss) {
    Dialog current = dialog;
    if (current != null) {
      current.dismiss();
    }

    com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);

    builder.setTitle(2132017519); // title
    builder.setMessage(2132017648);   // message
    builder.setPositiveButton(2132017234, (dialog, which) -> {});       // positive button
    builder.setOnDismissListener(d -> { // dismiss listener
      if (onDismiss != null) {
        onDismiss.invoke();
      }
    });

    Dialog newDialog = builder.create();
    newDialog.show();

    dialog = newDialog;
  }

  /**
   * Calling twice with equal errors shows one dialog, because the second call does nothing until
   * the first dialog's dismissal clears lastError. With onRetry the dialog gets a retry button and
   * a cancel button that runs onCancel; without it, one button that only closes.
   */
  public final void showError(@NonNull CommunicationError communicationError, @Nullable final Function0 onDismiss, @Nullable final Function0 onRetry, @Nullable final Function0 onCancel) {
    Intrinsics.checkNotNullParameter(communicationError, "error");

    if (!Intrinsics.areEqual(this.lastError, communicationError)) {
      this.lastError = communicationError;

      Dialog current = this.dialog;
      if (current != null) {
        current.dismiss();
      }

      Resources resources = this.activity.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "activity.resources");
      String errorTitle = getErrorTitle(communicationError, resources);

      Resources resources2 = this.activity.getResources();
      Intrinsics.checkNotNullExpressionValue(resources2, "activity.resources");
      String errorDescription = getErrorDescription(communicationError, resources2);

      com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
          .setMessage(errorDescription);

      builder.setOnDismissListener(d -> {
        // Only the dialog still held clears the state. A replaced dialog that is dismissed later
        // must not wipe the dialog and error of its successor.
        if (dialog == d) {
          dialog = null;
          lastError = null;
        }
        if (onDismiss != null) {
          onDismiss.invoke();
        }
      });

      if (errorTitle != null) {
        builder.setTitle(errorTitle);
      }

      if (onRetry != null) {
        builder.setPositiveButton(2132017583, (dialog, which) -> {
          onRetry.invoke();
        });

        builder.setNegativeButton(2132017208, (dialog, which) -> {
          if (onCancel != null) {
            onCancel.invoke();
          }
        });
      } else {
        builder.setPositiveButton(2132017513, (dialog, which) -> {});
      }

      Dialog newDialog = builder.create();
      this.dialog = newDialog;

      if (newDialog != null) {
        newDialog.show();
      }
    }
  }

  /**
   * Mask bits 2, 4 and 8 mark onDismiss, onRetry and onCancel as omitted; bit 1 is not tested. For
   * example, mask 12 keeps onDismiss but passes null for retry and cancel, which gives a
   * one-button dialog.
   */
  public static void showError$default(ErrorDialogPresenter errorDialogPresenter, CommunicationError communicationError, Function0 onDismiss, Function0 onRetry, Function0 onCancel, int mask, Object unused) {
    if ((mask & 2) != 0) {
      onDismiss = null;
    }
    if ((mask & 4) != 0) {
      onRetry = null;
    }
    if ((mask & 8) != 0) {
      onCancel = null;
    }
    errorDialogPresenter.showError(communicationError, onDismiss, onRetry, onCancel);
  }

  /**
   * Joins title and description as "title. description" and shows them as a long toast on the
   * application context, leaving the dialog and lastError untouched.
   */
  public final void showErrorToast(@androidx.annotation.NonNull CommunicationError communicationError) {
    Intrinsics.checkNotNullParameter(communicationError, "error");
    Resources resources = this.activity.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "res");

    Toast.makeText(this.activity.getApplicationContext(), (getErrorTitle(communicationError, resources) + ". ") + getErrorDescription(communicationError, resources), Toast.LENGTH_LONG).show();
  }

  /**
   * Works like showError, but the message comes from ErrorMessagesKt.resolveErrorText and the
   * title is fixed. The negative button only closes the dialog, and there is no cancel callback.
   */
  public final void showErrorDialog(CommunicationError communicationError, final Function0 onDismiss, final Function0 onRetry) {
    Intrinsics.checkNotNullParameter(communicationError, "error");
    if (!Intrinsics.areEqual(this.lastError, communicationError)) {
      Dialog current = this.dialog;
      if (current != null) {
        current.dismiss();
      }
      this.lastError = communicationError;

      com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this.activity)
          .setTitle(2132017318);

      Resources resources = this.activity.getResources();
      Intrinsics.checkNotNullExpressionValue(resources, "activity.resources");
      builder.setMessage(ErrorMessagesKt.resolveErrorText(communicationError, resources));

      builder.setOnDismissListener(d -> {
        if (dialog == d) {
          dialog = null;
          lastError = null;
        }
        if (onDismiss != null) {
          onDismiss.invoke();
        }
      });

      if (onRetry != null) {
        builder.setPositiveButton(2132017583, (dialog, which) -> {
          onRetry.invoke();
        });

        builder.setNegativeButton(2132017234, (dialog, which) -> {});
      } else {
        builder.setPositiveButton(2132017513, (dialog, which) -> {});
      }

      Dialog creativeDialog = builder.create();
      creativeDialog.show();

      // It is stored after show, so a later call can dismiss it and its own dismiss listener can
      // match it.
      this.dialog = creativeDialog;
    }
  }

  /**
   * Uses the same mask scheme as showError$default: bit 2 drops onDismiss and bit 4 drops onRetry.
   */
  public static void showErrorDialog$default(ErrorDialogPresenter errorDialogPresenter, CommunicationError communicationError, Function0 onDismiss, Function0 onRetry, int mask, Object unused) {
    if ((mask & 2) != 0) {
      onDismiss = null;
    }
    if ((mask & 4) != 0) {
      onRetry = null;
    }
    errorDialogPresenter.showErrorDialog(communicationError, onDismiss, onRetry);
  }
}
