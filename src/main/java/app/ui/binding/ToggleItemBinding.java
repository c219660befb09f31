/*
 * Binds a toggle row: a ConstraintLayout root holding a title, a subtitle and a SwitchCompat.
 * inflate() inflates without attaching, adds the root to the parent only when asked, then hands it
 * to bind(). bind() resolves the three children and throws a NullPointerException naming the first
 * id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class ToggleItemBinding {
  private final ConstraintLayout root;

  /**
   * Same object as the root, assigned in bind(), so either reference reaches the same layout.
   */
  public final ConstraintLayout content;

  public final FontTextView subtitleText;

  public final SwitchCompat toggle;

  public final FontTextView titleText;

  private ToggleItemBinding(ConstraintLayout root, FontTextView subtitleText, SwitchCompat toggle,
      FontTextView titleText, ConstraintLayout content) {
    this.root = root;
    this.subtitleText = subtitleText;
    this.toggle = toggle;
    this.titleText = titleText;
    this.content = content;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ToggleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since addView() is called on it.
    View root = inflater.inflate(2131558652, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToggleItemBinding bind(View rootView) {
    int id;
    // Lookups run subtitle, toggle, title; a failure leaves the block with id still holding the
    // missing view's id for the message below.
    missingId: {
      id = 2131362007;
      FontTextView subtitleText = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362008;
      SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131362009;
      FontTextView titleText = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the content view
      ConstraintLayout content = (ConstraintLayout) rootView;
      return new ToggleItemBinding(content, subtitleText, toggle, titleText, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
