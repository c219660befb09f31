/*
 * Binds a ConstraintLayout root that holds one required TextInputEditText. Both inflate paths end
 * in bind, which looks up the field, throws with the resource name if it is absent, and wraps the
 * root and the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for a layout with a single text input field.
 */
public final class TextInputBinding {

  // layout root
  @NonNull
  private final ConstraintLayout rootLayout;

  // layout views
  @NonNull
  public final TextInputEditText inputField;

  private TextInputBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextInputEditText inputField) {

    this.rootLayout = rootLayout;

    this.inputField = inputField;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is inflated without layout params from a
    // parent.
    return inflateInternal(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean addRecursively) {
    // When addRecursively is true, parent must be non-null, because addView is then called on it.
    final View root = inflater.inflate(2131558494, parent, false);
    if (addRecursively) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    final TextInputEditText inputField;

    {
      // The cast runs before the null check; a null result casts without error and is caught just
      // below.
      inputField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(
          rootView,
          2131362801);

      // check for missing views
      if (inputField == null) {
        final String missingId = rootView.getResources()
            .getResourceName(2131362801);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }

    return new TextInputBinding((ConstraintLayout) rootView, inputField);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
