/*
 * Wraps a LinearLayout row of an icon and a title text, found by the platform icon and title ids,
 * and exposes the root under two getter names. inflate creates the row detached and adds it to the
 * parent when asked. bind resolves both children in turn and throws with the resource name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class IconTitleRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FontTextView titleText;

  private IconTitleRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull FontTextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The root view, under the name the screens call. */
  @NonNull
  public LinearLayout getRootView() {
      return getRoot();
  }

  @NonNull
  public static IconTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(2131558637, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTitleRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded before each lookup so the failure message names the child that was not found.
      id = android.R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = android.R.id.title;
      FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new IconTitleRowBinding((LinearLayout) rootView, iconView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as a NullPointerException rather than a null field, which is why
    // every field can be marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
