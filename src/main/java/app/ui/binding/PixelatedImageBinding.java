/*
 * Binds a RelativeLayout tile made of a pixelated drawee icon, a square frame, a reveal image and
 * a title text. bind looks up the four children in that order, two of them by framework ids from
 * android.R, and throws naming the first one missing. inflate inflates the layout unattached and
 * then routes it through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.RevealImageView;
import com.jalvazo.platform.ui.widget.SquareFrameLayout;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class PixelatedImageBinding {
  @NonNull
  public final OverlayPixelatedDraweeView icon;

  @NonNull
  public final SquareFrameLayout frameLayout;

  @NonNull
  public final RevealImageView iconMode;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView title;

  private PixelatedImageBinding(@NonNull RelativeLayout rootView,
      @NonNull OverlayPixelatedDraweeView icon, @NonNull SquareFrameLayout frameLayout,
      @NonNull RevealImageView iconMode, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.frameLayout = frameLayout;
    this.iconMode = iconMode;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixelatedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root and not the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558617, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixelatedImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Framework ids go through the same getResourceName call below, so a missing icon is
      // reported under the android package's name.
      id = android.R.id.icon;
      OverlayPixelatedDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Checked only after the icon is found, so when several children are missing the error names
      // the earliest one in this order.
      id = 2131362504;
      SquareFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362508;
      RevealImageView iconMode = ViewBindings.findChildViewById(rootView, id);
      if (iconMode == null) {
        break missingId;
      }

      id = android.R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new PixelatedImageBinding((RelativeLayout) rootView, icon, frameLayout,
          iconMode, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
