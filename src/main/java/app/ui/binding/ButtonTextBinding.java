/*
 * Declares the message and action button fields and the DeviceShapeConfigurationViewModel variable
 * for the fragment_app_not_supported layout. ButtonTextBindingImpl supplies the view mapping and
 * setViewModel. inflate builds the binding through ViewDataBinding's inflateInternal with the
 * default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ui.devicesapps.DeviceShapeConfigurationViewModel;
import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;

/** Base of the app-not-supported panel: a message and a button to configure the device shape. */
public abstract class ButtonTextBinding extends ViewDataBinding {
    public final TextView messageText;
    public final MaterialButton actionButton;

    /**
     * Stays null until a subclass's setViewModel stores a view model.
     */
    @Nullable
    protected DeviceShapeConfigurationViewModel mViewModel;

    protected ButtonTextBinding(Object bindingComponent, View root, int localFieldCount, TextView messageText, MaterialButton actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable DeviceShapeConfigurationViewModel viewModel);

    @Nullable
    public DeviceShapeConfigurationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToParent is true, the inflated root is added to parent; otherwise parent only
     * supplies layout parameters.
     */
    @NonNull
    public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_app_not_supported, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
