/*
 * Declares the views of a SolteMex screen and one bindable SolteMexViewModel, with setViewModel
 * left to subclasses. The views are a container, save and cancel buttons, a guideline, two texts
 * and a progress bar. The inflate methods obtain the instance through
 * ViewDataBinding.inflateInternal with this type's layout resource.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexViewModel;

public abstract class SolteMexBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final MaterialButton saveButton;

    public final Guideline guideline;

    public final TextView hintText;

    public final TextView messageText;

    public final MaterialButton cancelButton;

    public final ProgressBar progressBar;

    /**
     * Nothing in this class assigns viewModel, so getViewModel returns null until a subclass
     * stores one.
     */
    protected SolteMexViewModel viewModel;

    protected SolteMexBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, MaterialButton saveButton, Guideline guideline,
            TextView hintText, TextView messageText, MaterialButton cancelButton,
            ProgressBar progressBar) {
        // _localFieldCount tells the base class how many observable fields the concrete binding
        // will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.saveButton = saveButton;
        this.guideline = guideline;
        this.hintText = hintText;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
        this.progressBar = progressBar;
    }

    public SolteMexViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(SolteMexViewModel viewModel);

    public static SolteMexBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * attachToRoot is passed straight through, so with true the inflated view is added to root,
     * which must then be non-null.
     */
    public static SolteMexBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (SolteMexBinding) ViewDataBinding.inflateInternal(inflater, 2131558539, root, attachToRoot, component);
    }
}
