/*
 * View binding for a layout whose root is a ConstraintLayout holding one TextInputEditText with
 * the platform id android.R.id.text1. inflate creates the view unattached, adds it to the parent
 * only on request, and passes it to bind, which finds the edit text or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputItemBinding {

    private final ConstraintLayout rootView;

    public final TextInputEditText textInput;

  /**
   * Both fields are set once here, and only bind calls this constructor.
   */
  private TextInputItemBinding(ConstraintLayout rootView, TextInputEditText textInput) {
    this.rootView = rootView;
    this.textInput = textInput;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextInputItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558495, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextInputItemBinding bind(View rootView) {
    int id;
    // The labelled block lets a failed lookup break past the return. id then still names the
    // missing view for the exception below.
    missingId: {
      id = android.R.id.text1;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TextInputItemBinding((ConstraintLayout) rootView, textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
