/*
 * Holds typed references to a checkable item's root layout and its icon, container and title
 * children, so callers avoid repeated view lookups. Either inflate() loads the layout resource and
 * hands the new root to bind(), or a caller passes an already inflated root straight to bind().
 * bind() looks up each required child and throws as soon as one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvazo.platform.ui.widget.CheckableLinearLayout;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.SquareFrameLayout;
import com.jalvazo.platform.ui.widget.typeface.FontCheckedTextView;

import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding {
  private final CheckableLinearLayout root;

  public final SquareFrameLayout container;

  public final OverlayPixelatedDraweeView icon;

  public final FontCheckedTextView title;

  private CheckableItemBinding(CheckableLinearLayout root,
      OverlayPixelatedDraweeView icon, SquareFrameLayout container,
      FontCheckedTextView title) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  public CheckableLinearLayout getRoot() {
    return root;
  }

  public static CheckableItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached so bind() can run on it at once; when attachToParent
    // is true the parent must be non-null, because addView() is called on it.
    View root = inflater.inflate(2131558655, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckableItemBinding bind(View rootView) {
    int id;
    // The labeled block lets each lookup break out with id still holding the id that failed, so
    // the message below names the missing view; the lookups run icon, container, title.
    missingId: {
      id = android.R.id.icon;
      OverlayPixelatedDraweeView icon =
          (OverlayPixelatedDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362504;
      SquareFrameLayout container = (SquareFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = android.R.id.title;
      FontCheckedTextView title = (FontCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CheckableItemBinding((CheckableLinearLayout) rootView, icon, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
