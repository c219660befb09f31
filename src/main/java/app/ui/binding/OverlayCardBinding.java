/*
 * Binds a card layout with a RelativeLayout root by finding seven required children and storing
 * each in a public final field: title and subtitle texts, an image inside its container, a badge
 * text inside its container, and a footer. inflate builds the root without attaching it, adds it
 * to the parent only on request, and then runs the same bind path used for views that are already
 * inflated. bind stops at the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

/**
 * View binding for a layout whose root is a {@link RelativeLayout}.
 */
public final class OverlayCardBinding {

  /**
   * Kept private and reached through getRoot, while the children are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final FontTextView badgeText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final OverlayPixelatedDraweeView image;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView titleText;

  private OverlayCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView titleText, @NonNull FontTextView subtitleText,
      @NonNull FrameLayout imageContainer, @NonNull OverlayPixelatedDraweeView image,
      @NonNull FrameLayout badgeContainer, @NonNull FontTextView badgeText,
      @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageContainer = imageContainer;
    this.image = image;
    this.badgeContainer = badgeContainer;
    this.badgeText = badgeText;
    this.footer = footer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachedTo, boolean attachedToParent) {
    // The parent only supplies layout params here; when attachedToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(2131558782, attachedTo, false);
    if (attachedToParent) {
      attachedTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayCardBinding bind(@NonNull View rootView) {
    View view;
    int id;
    // Each lookup follows the same pattern: search below the root, throw a NullPointerException
    // carrying the resource name if the view is absent, then cast to the expected type, which
    // throws ClassCastException if the layout uses a different view class.
    id = 2131362051;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FontTextView androidBindTitleText;
    {
      androidBindTitleText = (FontTextView) view;
    }
    id = 2131362052;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FontTextView androidBindSubtitleText;
    {
      androidBindSubtitleText = (FontTextView) view;
    }
    id = 2131362370;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout androidBindImageContainer;
    {
      androidBindImageContainer = (FrameLayout) view;
    }
    // This child uses the platform id android.R.id.icon instead of an app id, so getResourceName
    // reports it under the android package if it is missing.
    id = android.R.id.icon;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    OverlayPixelatedDraweeView androidBindImage;
    {
      androidBindImage = (OverlayPixelatedDraweeView) view;
    }
    // The badge container and badge text are both required; a layout without a badge fails here
    // rather than leaving null fields.
    id = 2131362504;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout androidBindBadgeContainer;
    {
      androidBindBadgeContainer = (FrameLayout) view;
    }
    id = 2131363099;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FontTextView androidBindBadgeText;
    {
      androidBindBadgeText = (FontTextView) view;
    }
    id = 2131363132;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout androidBindFooter;
    {
      androidBindFooter = (LinearLayout) view;
    }
    // Lookup order differs from field declaration order; the arguments follow the constructor
    // signature: title, subtitle, image container, image, badge container, badge text, footer.
    return new OverlayCardBinding((RelativeLayout) rootView, androidBindTitleText, androidBindSubtitleText, androidBindImageContainer, androidBindImage, androidBindBadgeContainer, androidBindBadgeText, androidBindFooter);
  }
}
