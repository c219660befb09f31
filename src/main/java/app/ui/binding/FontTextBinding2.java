/*
 * Abstract data-binding holder for a device row: two FontTextViews, a TextView, two ImageViews,
 * and a TroubleshootingDevice model that a subclass binds. heroImage is not a separate view; it is
 * a second reference to firstIcon. setDevice only forwards to setViewModel, so both pairs of names
 * lead to the same view and the same binding path.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import app.troubleshooting.TroubleshootingDevice;

public abstract class FontTextBinding2 extends ViewDataBinding {
  @NonNull
  public final FontTextView titleView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final FontTextView valueView;

  /** The device picture the troubleshooting screen loads: the first icon. */
  @NonNull
  public final ImageView heroImage;
  protected TroubleshootingDevice viewModel;

  protected FontTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView titleView, ImageView firstIcon, TextView subtitleView, ImageView secondIcon,
      FontTextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.firstIcon = firstIcon;
    this.subtitleView = subtitleView;
    this.secondIcon = secondIcon;
    this.valueView = valueView;
    // Any change made through heroImage is a change to firstIcon, since both fields refer to the
    // same object.
    this.heroImage = firstIcon;
  }

  public abstract void setViewModel(@Nullable TroubleshootingDevice viewModel);

  /** Binds the device the troubleshooting screen shows. */
  public void setDevice(@Nullable TroubleshootingDevice device) {
    setViewModel(device);
  }
}
