/*
 * Abstract data-binding base with no exposed views that declares two variable setters: one for a
 * step binding from the device flow model and one for a device preview.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowBindings;

import preview.DevicePreview;

public abstract class DeviceFlowBinding extends ViewDataBinding {
  protected DeviceFlowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable DeviceFlowBindings.DeviceFlowStepBinding item);

  public abstract void setDeviceItem(@Nullable DevicePreview item);
}
