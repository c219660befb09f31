/*
 * Binds a status layout with a ConstraintLayout root by locating four required children and
 * exposing them as public fields: an icon, a progress bar, and subtitle and title texts. The root
 * is exposed twice, privately through getRoot and publicly as container. inflate creates the root
 * detached, adds it to the parent only on request, and then reuses bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for a layout whose root is a {@link ConstraintLayout}.
 */
public final class StatusContentBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * bind passes the same object as both rootView and container.
   */
  private StatusContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull ProgressBar progressBar, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup attachedTo, boolean attachedToParent) {
    // attachedTo only provides layout params to the inflater; it must be non-null when
    // attachedToParent is true, because addView is then called on it.
    View root = inflater.inflate(2131558605, attachedTo,
            false);
    if (attachedToParent) {
      attachedTo.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusContentBinding bind(@NonNull View rootView) {
    // container is the root itself, not a child lookup, so it cannot be missing; the cast throws
    // ClassCastException if the root is another view type.
    ConstraintLayout container = (ConstraintLayout) rootView;
    View view;
    int id;
    id = 2131362532;
    // Every lookup searches below the root and throws a NullPointerException naming the missing
    // resource, so bind fails at the first absent child and never returns a partial binding.
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView androidBindIcon;
    {
      androidBindIcon = (ImageView) view;
    }
    id = 2131362840;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ProgressBar androidBindProgressBar;
    {
      androidBindProgressBar = (ProgressBar) view;
    }
    id = 2131363108;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView androidBindSubtitleText;
    {
      androidBindSubtitleText = (TextView) view;
    }
    id = 2131363113;
    view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView androidBindTitleText;
    {
      androidBindTitleText = (TextView) view;
    }
    // The arguments follow the constructor order: root, container, icon, progress bar, subtitle,
    // title.
    return new StatusContentBinding((ConstraintLayout) rootView, container, androidBindIcon, androidBindProgressBar, androidBindSubtitleText, androidBindTitleText);
  }
}
