/*
 * Binds a LinearLayout row with a footer text, an icon, a subtitle and a title. bind checks the
 * four in that order and throws naming the first one missing. getRootLayout is a second name for
 * getRoot and returns the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class TextIconBinding {
  @NonNull
  public final FontTextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FontTextView titleText;

  private TextIconBinding(@NonNull LinearLayout rootView, @NonNull FontTextView footerText,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull FontTextView titleText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** The row itself, as the device list selects it. */
  @NonNull
  public LinearLayout getRootLayout() {
    return getRoot();
  }

  @NonNull
  public static TextIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the row root rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131558805, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Breaking out leaves id at the failing lookup. Example: with the footer present but the
      // icon missing, the error names the icon's resource.
      id = 2131362281;
      FontTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362490;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363103;
      // The subtitle is typed as a plain TextView, unlike the FontTextView footer and title, so a
      // view of another type here throws ClassCastException.
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363233;
      FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TextIconBinding((LinearLayout) rootView, footerText, iconImage, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
