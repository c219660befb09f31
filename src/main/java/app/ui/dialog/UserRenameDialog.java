/*
 * Dialog fragment with one text field that lets the user type a new name and reports it through a
 * callback. Builder collects the current name, a length limit and the callback, and build passes
 * them to the main constructor. onCreateDialog fills the field with the current name and limits
 * input to maxLength characters. The callback receives the trimmed text only when it is non-blank
 * and differs from the current name.
 */
package app.ui.dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.binding.InputAnimatorBinding;

public final class UserRenameDialog extends DialogFragment {
  private final String currentName;
  private final int maxLength;
  private final Function1 onRename;

  /**
   * The one the system rebuilds (a turn of the phone, a process restore) has lost its name, limit
   * and listener, and onCreate closes it.
   */
  public UserRenameDialog() {
    this("", 0, null);
  }

  public UserRenameDialog(@NonNull String currentName, int maxLength, Function1 onRename) {
    Intrinsics.checkNotNullParameter(currentName, "currentName");
    this.currentName = currentName;
    this.maxLength = maxLength;
    this.onRename = onRename;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // A restored instance came through the no-argument constructor, so a null onRename marks it. A
    // fresh instance built without setListener also has a null onRename, but its bundle is null,
    // so it still shows.
    if (bundle != null && this.onRename == null) {
      // Nothing to show: no dialog is made, and the fragment is removed.
      setShowsDialog(false);
      dismiss();
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    final InputAnimatorBinding binding =
        InputAnimatorBinding.inflate(getLayoutInflater(), null, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, null, false)");
    binding.input.setText(this.currentName);
    // The hint repeats the current name so that it stays visible after the field is cleared.
    binding.input.setHint(this.currentName);
    binding.input.setSelectAllOnFocus(true);
    // LengthFilter caps typed and pasted text at maxLength, which Builder sets to 256 by default.
    binding.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
    AlertDialog alertDialog =
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle(2132017478)
            .setView(binding.getRootView())
            .setPositiveButton(2132017513, (dialog, i) -> {
              String userName = StringsKt.trim((CharSequence) String.valueOf(binding.input.getText())).toString();
              // Example: with current name "home", the input "  home " trims to "home" and is
              // ignored, and "   " is blank and ignored. "Office" reaches the callback.
              if (!(!StringsKt.isBlank(userName)) || Intrinsics.areEqual(userName, this.currentName)) {
                return;
              }
              Function1 listener = this.onRename;
              if (listener != null) {
                listener.invoke(userName);
              }
            })
            .setNegativeButton(2132017208, (dialog, i) -> {})
            .create();
    Intrinsics.checkNotNullExpressionValue(alertDialog, "MaterialAlertDialogBuild\u2026  }\n            .create()");
    return alertDialog;
  }

  public final void show(@NonNull FragmentManager fragmentManager) {
    Intrinsics.checkNotNullParameter(fragmentManager, "manager");
    show(fragmentManager, "USER_RENAME_DIALOG");
  }

  public static final class Builder {
    private String userName = "";
    private int maxLength = 256;
    private Function1 listener;

    /**
     * No listener is required; a dialog built without one still shows, but its positive button
     * only closes it.
     */
    public final UserRenameDialog build() {
      return new UserRenameDialog(this.userName, this.maxLength, this.listener);
    }

    @NonNull
    public final Builder setListener(@NonNull Function1 listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
      return this;
    }

    @NonNull
    public final Builder setMaxLength(int maxLength) {
      this.maxLength = maxLength;
      return this;
    }

    @NonNull
    public final Builder setUserName(@NonNull String userName) {
      Intrinsics.checkNotNullParameter(userName, "userName");
      this.userName = userName;
      return this;
    }
  }
}
