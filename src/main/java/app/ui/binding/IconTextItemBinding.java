/*
 * Gives typed access to an item layout's icon, image, title and subtitle views under a
 * LinearLayout root. inflate() loads the layout unattached, adds it to the parent only when asked,
 * and passes the root to bind(), which resolves the four children in a fixed order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class IconTextItemBinding {
  private final LinearLayout root;

  public final AppCompatImageView icon;

  public final ImageView image;

  public final FontTextView subtitle;

  public final FontTextView title;

  private IconTextItemBinding(LinearLayout root, AppCompatImageView icon,
      ImageView image, FontTextView title, FontTextView subtitle) {
    this.root = root;
    this.icon = icon;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static IconTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is still passed so the root's layout parameters are resolved against it; it may be
    // null only when attachToParent is false.
    View root = inflater.inflate(2131558662, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IconTextItemBinding bind(View rootView) {
    int id;
    // Each failed lookup leaves id set to the view that was missing; for example, with no subtitle
    // the exception names the fourth id, since the first three lookups succeeded.
    missingId: {
      id = 2131362514;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362515;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363110;
      FontTextView title = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363111;
      FontTextView subtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new IconTextItemBinding((LinearLayout) rootView, icon, image, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
