/*
 * Holds typed references to the views of a ConstraintLayout screen, one of which is an included
 * layout wrapped in an ImagePairBinding. Only bind is offered, so callers inflate the layout
 * themselves and pass its root. bind checks the eight children in a fixed order and throws on the
 * first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Guideline guideline;

  /**
   * This is a nested binding rather than a plain view: it wraps the included layout found under
   * its id.
   */
  @NonNull
  public final ImagePairBinding actionButtons;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private OnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull ViewAnimator animator,
      @NonNull LinearLayout buttonContainer, @NonNull Guideline guideline,
      @NonNull ImagePairBinding actionButtons, @NonNull MaterialButton secondaryButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.animator = animator;
    this.buttonContainer = buttonContainer;
    this.guideline = guideline;
    this.actionButtons = actionButtons;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step overwrites id before searching, so after a break id names the missing view. For
    // example, if the animator is absent, primaryButton is found, id is left at the second value,
    // and that resource name is reported.
    missingId: {
      id = 2131361879;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362026;
      ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
      if (animator == null) {
        break missingId;
      }

      id = 2131362170;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131362471;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362488;
      View actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups, so
      // it is simply dropped if a later view is missing.
      ImagePairBinding binding_actionButtons = ImagePairBinding.bind(actionButtons);

      id = 2131362520;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362681;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363130;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Throws ClassCastException when the passed root is not a ConstraintLayout.
      return new OnboardingBinding((ConstraintLayout) rootView, primaryButton, animator,
          buttonContainer, guideline, binding_actionButtons, secondaryButton, titleText,
          subtitleText);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved, and that
    // exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
