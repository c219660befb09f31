/*
 * Binds a ConstraintLayout panel of up to four material buttons, a guideline, two images and the
 * root itself. Unlike the other bindings here, bind never stops on a missing child. Each lookup
 * may return null, so every child field is @Nullable and callers must test it before use. Only the
 * root is required, and it also serves as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ButtonPanelBinding {
  @Nullable
  public final MaterialButton actionButton;

  @Nullable
  public final MaterialButton favoritesButton;

  @Nullable
  public final MaterialButton secondaryButton;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @Nullable
  public final Guideline guideline;

  @Nullable
  public final ImageView icon;

  @Nullable
  public final ImageView logoImage;

  @Nullable
  public final MaterialButton tertiaryButton;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The parameters shareButton, iconImage and subscriptionButton are stored in secondaryButton,
   * icon and tertiaryButton. bind must pass its arguments in this parameter order, since five of
   * them share the MaterialButton or ImageView type and a swap would still compile.
   */
  private ButtonPanelBinding(@NonNull ConstraintLayout rootView,
      @Nullable MaterialButton actionButton, @Nullable MaterialButton favoritesButton,
      @Nullable MaterialButton shareButton, @NonNull ConstraintLayout contentLayout,
      @Nullable Guideline guideline, @Nullable ImageView iconImage, @Nullable ImageView logoImage,
      @Nullable MaterialButton subscriptionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.favoritesButton = favoritesButton;
    this.secondaryButton = shareButton;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.icon = iconImage;
    this.logoImage = logoImage;
    this.tertiaryButton = subscriptionButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the panel root rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558614, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // No child view of this layout is checked for null.
    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, 2131362072);
    MaterialButton favoritesButton = ViewBindings.findChildViewById(rootView, 2131362159);
    MaterialButton shareButton = ViewBindings.findChildViewById(rootView, 2131362162);
    // A root that is not a ConstraintLayout throws ClassCastException here. A child found under
    // one of these ids but of another type fails the same way, on its assignment, because
    // findChildViewById is generic.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    Guideline guideline = ViewBindings.findChildViewById(rootView, 2131362483);
    ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362533);
    ImageView logoImage = ViewBindings.findChildViewById(rootView, 2131362525);
    MaterialButton subscriptionButton = ViewBindings.findChildViewById(rootView, 2131362676);
    return new ButtonPanelBinding(contentLayout, actionButton, favoritesButton, shareButton,
        contentLayout, guideline, iconImage, logoImage, subscriptionButton);
  }
}
