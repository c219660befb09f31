/*
 * Inflates or wraps a layout whose root is one ConstraintLayout and exposes only that root through
 * getRoot; bind looks up no child views, so it needs just a non-null root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for a layout whose root is a single {@link ConstraintLayout}.
 */
public final class ConstraintRootBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachedTo, boolean attachedToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view; attachedTo must be non-null when attachedToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(2131558604, attachedTo, false);
    if (attachedToParent) {
      attachedTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ConstraintLayout root = (ConstraintLayout) rootView;
    return new ConstraintRootBinding(root);
  }
}
