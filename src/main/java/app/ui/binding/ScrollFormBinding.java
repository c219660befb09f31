/*
 * Holds typed references to a form inside a ScrollView, including an input field, a submit button
 * and a progress indicator. inflate creates the tree and passes it to bind, which looks up eight
 * children in a fixed order and throws on the first one missing, so a returned binding has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final MaterialButton btnSubmitReset;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText textEmail;

  @NonNull
  public final TextView descriptionText;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull ViewAnimator animator,
      @NonNull MaterialButton btnSubmitReset, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout contentLayout, @NonNull TextInputLayout inputLayout,
      @NonNull TextView titleText, @NonNull TextInputEditText textEmail,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.animator = animator;
    this.btnSubmitReset = btnSubmitReset;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.textEmail = textEmail;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. Adding to the parent
    // happens explicitly below, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(2131558594, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, and a break leaves it at the missing view's id. For example,
    // if the input layout is absent, the first four lookups pass, id stays at the fifth value, and
    // the exception names that resource.
    missingId: {
      id = 2131362027;
      ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
      if (animator == null) {
        break missingId;
      }

      id = 2131362141;
      MaterialButton btnSubmitReset = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReset == null) {
        break missingId;
      }

      id = 2131362200;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362205;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362330;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131362447;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363086;
      // The edit text is searched from rootView directly, not through inputLayout, so it only has
      // to be a descendant somewhere under the root.
      TextInputEditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = 2131363176;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, even when all eight
      // children were found.
      return new ScrollFormBinding((ScrollView) rootView, animator, btnSubmitReset, progressBar,
          contentLayout, inputLayout, titleText, textEmail, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
