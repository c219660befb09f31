/*
 * Holds typed references to the views of an app details screen as a data binding base class, and
 * carries the AppDetailsViewModel that a concrete subclass binds into them. The constructor
 * receives every view already located and passes the binding component, root and observed-field
 * count to ViewDataBinding. It then stores each view in a final field, so the references never
 * change for the life of the binding. The view model field starts unset and is written only
 * through the abstract setViewModel, whose body, like the binding work itself, lives in the
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsViewModel;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.SquareFrameLayout;
import com.jalvazo.platform.ui.widget.StoreLikeButton;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

/**
 * Abstract, so callers work through the public view fields and setViewModel while the subclass
 * supplies the binding logic.
 */
@SuppressWarnings("all")
public abstract class AppDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final StyledDeviceAppStateButton actionButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerSide;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final FontTextView versionText;

  @NonNull
  public final OverlayPixelatedDraweeView appIcon;

  @NonNull
  public final SquareFrameLayout screenshotFrame;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout reviewsContainer;

  @NonNull
  public final RecyclerView reviewsList;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final StoreLikeButton installButton;

  @NonNull
  public final FontTextView ratingText;

  @NonNull
  public final FontTextView downloadsText;

  @NonNull
  public final FontTextView developerText;

  @NonNull
  public final MaterialTextView descriptionText;

  @NonNull
  public final FontTextView categoryText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Protected so the subclass's setViewModel can store the new model here and its binding code can
   * read it; it stays null until setViewModel is first called.
   */
  protected AppDetailsViewModel viewModel;

  /**
   * Arguments after the first three are matched by position, in order, onto the view fields.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected AppDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout descriptionContainer, FontTextView titleText, LinearLayout headerContainer,
      AppBarLayout appBar,
      StyledDeviceAppStateButton actionButton, CollapsingToolbarLayout collapsingToolbar,
      LinearLayout detailsContainer, View dividerTop, View dividerBottom, View dividerMiddle,
      View dividerSide, FrameLayout iconFrame, FontTextView versionText,
      OverlayPixelatedDraweeView appIcon, SquareFrameLayout screenshotFrame,
      LinearLayout ratingContainer, FrameLayout progressFrame, ProgressBar progressBar,
      LinearLayout reviewsContainer, RecyclerView reviewsList, LinearLayout footerContainer,
      StoreLikeButton installButton, FontTextView ratingText, FontTextView downloadsText,
      FontTextView developerText, MaterialTextView descriptionText, FontTextView categoryText,
      FontTextView priceText, MaterialToolbar toolbar, WebView webView) {
    // The superclass has to be set up with the component and root first, since Java requires the
    // super call before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionContainer = descriptionContainer;
    this.titleText = titleText;
    this.headerContainer = headerContainer;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.collapsingToolbar = collapsingToolbar;
    this.detailsContainer = detailsContainer;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.dividerSide = dividerSide;
    this.iconFrame = iconFrame;
    this.versionText = versionText;
    this.appIcon = appIcon;
    this.screenshotFrame = screenshotFrame;
    this.ratingContainer = ratingContainer;
    this.progressFrame = progressFrame;
    this.progressBar = progressBar;
    this.reviewsContainer = reviewsContainer;
    this.reviewsList = reviewsList;
    this.footerContainer = footerContainer;
    this.installButton = installButton;
    this.ratingText = ratingText;
    this.downloadsText = downloadsText;
    this.developerText = developerText;
    this.descriptionText = descriptionText;
    this.categoryText = categoryText;
    this.priceText = priceText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Implemented by the subclass; the annotation allows a null model.
   */
  public abstract void setViewModel(@Nullable AppDetailsViewModel viewModel);
}
