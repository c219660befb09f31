/*
 * Abstract data-binding base that exposes two MaterialButtons, a ProgressBar, a DeviceShapeWidget
 * and two TextViews. It also stores a device name and a view model, which subclasses fill through
 * the abstract setters. inflate goes through ViewDataBinding.inflateInternal, which builds the
 * layout for the given id and returns the binding object for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel;
import com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget;

public abstract class ManualRecognitionBinding extends ViewDataBinding {
  /**
   * Nullable because a binding can be inflated and shown before any view model is assigned to it.
   */
  @Nullable
  protected ManualShapeConfigurationViewModel viewModel;

  @Nullable
  protected String deviceName;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DeviceShapeWidget deviceShape;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks, and it is
   * passed unchanged to ViewDataBinding.
   */
  protected ManualRecognitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, ProgressBar progressBar,
      DeviceShapeWidget deviceShape, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressBar = progressBar;
    this.deviceShape = deviceShape;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setDeviceName(@Nullable String deviceName);

  public abstract void setViewModel(
      @Nullable ManualShapeConfigurationViewModel manualShapeConfigurationViewModel);

  @NonNull
  public static ManualRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The four-argument form is called with a null bindingComponent.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ManualRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal is generic, so whatever binding the layout id resolves to is returned as
    // this base type, with bindingComponent passed through as given.
    return ViewDataBinding.inflateInternal(inflater, 2131558596, root, attachToRoot, bindingComponent);
  }
}
