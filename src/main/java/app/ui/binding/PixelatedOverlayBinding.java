/*
 * Wraps a layout whose only view is its OverlayPixelatedDraweeView root. inflate creates the view
 * detached and optionally attaches it. bind casts the root and stores it as both rootView and
 * overlay, so the two fields are always the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;

public final class PixelatedOverlayBinding {
  @NonNull
  private final OverlayPixelatedDraweeView rootView;

  @NonNull
  public final OverlayPixelatedDraweeView overlay;

  private PixelatedOverlayBinding(@NonNull OverlayPixelatedDraweeView rootView,
      @NonNull OverlayPixelatedDraweeView overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @NonNull
  public OverlayPixelatedDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static PixelatedOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(2131558739, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixelatedOverlayBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; otherwise the cast would let null
    // through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no child lookups, the only failure for a non-null root is a ClassCastException when it
    // is not this view type.
    OverlayPixelatedDraweeView overlay = (OverlayPixelatedDraweeView) rootView;

    return new PixelatedOverlayBinding((OverlayPixelatedDraweeView) rootView, overlay);
  }
}
