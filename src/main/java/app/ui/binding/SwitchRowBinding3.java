/*
 * Binds a switch row with a LinearLayout root by looking up seven required children and storing
 * them in public fields: title, subtitle and caption texts, an icon, a SwitchMaterial toggle, and
 * top and bottom dividers. inflate creates the root without attaching it, adds it to the parent
 * only on request, and then runs the same bind used for existing views. A missing child stops bind
 * with an exception naming its resource.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding for a layout whose root is a {@link LinearLayout}.
 */
public final class SwitchRowBinding3 {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for the dividers.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  private SwitchRowBinding3(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull ImageView icon,
      @NonNull SwitchMaterial toggle, @NonNull TextView subtitle, @NonNull TextView caption) {
    this.rootView = rootView;
    this.title = title;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.icon = icon;
    this.toggle = toggle;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachedTo, boolean attachedToParent) {
    // The parent only provides layout params; it must be non-null if attachedToParent is true.
    View root = inflater.inflate(2131558493, attachedTo, false);
    if (attachedToParent) {
      attachedTo.addView(root);
    }
    return SwitchRowBinding3.bind(root);
  }

  @NonNull
  public static SwitchRowBinding3 bind(@NonNull View rootView) {
    View view;
    int id;
    // Each child follows the same pattern: find it below the root, throw a NullPointerException
    // with the resource name when it is absent, then cast it to the field type.
    id = 2131362100;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView androidBindTitle;
    {
      androidBindTitle = (TextView) view;
    }
    id = 2131362238;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No cast is applied to the dividers, so only a missing view, not a wrong type, fails these
    // two lookups.
    View androidBindTopDivider;
    {
      androidBindTopDivider = view;
    }
    id = 2131362486;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    View androidBindBottomDivider;
    {
      androidBindBottomDivider = view;
    }
    id = 2131362526;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView androidBindIcon;
    {
      androidBindIcon = (ImageView) view;
    }
    // The cast to SwitchMaterial throws ClassCastException if the layout places another switch
    // class under this id.
    id = 2131363037;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    SwitchMaterial androidBindToggle;
    {
      androidBindToggle = (SwitchMaterial) view;
    }
    id = 2131363072;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView androidBindSubtitle;
    {
      androidBindSubtitle = (TextView) view;
    }
    id = 2131363075;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView androidBindCaption;
    {
      androidBindCaption = (TextView) view;
    }
    // The arguments follow the constructor order, which differs from field declaration order:
    // title, top divider, bottom divider, icon, toggle, subtitle, caption. The root cast fails
    // unless the root is a LinearLayout.
    return new SwitchRowBinding3((LinearLayout) rootView, androidBindTitle, androidBindTopDivider, androidBindBottomDivider, androidBindIcon, androidBindToggle, androidBindSubtitle, androidBindCaption);
  }
}
