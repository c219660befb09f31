/*
 * Abstract data-binding base that exposes one image view and declares setters for a flow item and
 * a device preview, which subclasses implement against their own dirty-flag state.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowBindings;
import com.jalvazo.platform.ui.widget.SimpleDraweeView2;

import preview.DevicePreview;

public abstract class ImageDraweeBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView2 imageView;

  protected ImageDraweeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView2 imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Subclasses pass the image view in from their mapped view array.
    this.imageView = imageView;
  }

  public abstract void setItem(@Nullable DeviceFlowBindings.DeviceFlowItemBinding item);

  public abstract void setDeviceItem(@Nullable DevicePreview item);
}
