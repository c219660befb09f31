/*
 * View-binding holder for a layout whose root is a HidableLinearLayout containing a frame and a
 * title view. bind casts the root and looks up each child by id in order. The first child not
 * found stops the lookup, and the exception names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jalvazo.platform.ui.widget.HidableLinearLayout;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class HidableTitleBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final HidableLinearLayout hidableLayout;

  @NonNull
  private final HidableLinearLayout rootLayout;

  @NonNull
  public final FontTextView titleView;

  private HidableTitleBinding(@NonNull HidableLinearLayout rootLayout,
      @NonNull HidableLinearLayout hidableLayout, @NonNull FrameLayout frame,
      @NonNull FontTextView titleView) {
    this.rootLayout = rootLayout;
    this.hidableLayout = hidableLayout;
    this.frame = frame;
    this.titleView = titleView;
  }

  @NonNull
  public static HidableTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as both rootLayout and hidableLayout. A root of another type fails
      // here with a ClassCastException.
      HidableLinearLayout hidableLayout = (HidableLinearLayout) rootView;

      id = 2131362403;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The title is found by the platform id android.R.id.title rather than an app id.
      id = android.R.id.title;
      FontTextView titleView = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new HidableTitleBinding(hidableLayout, hidableLayout, frame, titleView);
    }
    // id still holds the last id tried, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
