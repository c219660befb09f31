/*
 * Declares the bound views of a reset-device screen and two bindable values, a
 * ResetDeviceViewModel and a device name, whose setters subclasses implement. Both inflate methods
 * end in ViewDataBinding.inflateInternal with this type's layout resource, and the result is cast
 * to this type.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceViewModel;

public abstract class ResetDeviceBinding extends ViewDataBinding {

    public final MaterialButton backButton;

    public final MaterialButton confirmButton;

    public final MaterialButton cancelButton;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView messageText;

    /**
     * Nothing in this class assigns viewModel or deviceName, so they stay null until a subclass
     * stores them.
     */
    protected ResetDeviceViewModel viewModel;

    protected String deviceName;

    protected ResetDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton backButton, MaterialButton confirmButton, MaterialButton cancelButton,
            ImageView iconView, TextView titleText, TextView messageText) {
        // _localFieldCount tells the base class how many observable fields the concrete binding
        // will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setViewModel(ResetDeviceViewModel viewModel);

    public abstract void setDeviceName(String deviceName);

    public static ResetDeviceBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * attachToRoot is passed straight through, so with true the inflated view is added to root,
     * which must then be non-null.
     */
    public static ResetDeviceBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (ResetDeviceBinding) ViewDataBinding.inflateInternal(inflater, 2131558593, root, attachToRoot, component);
    }
}
