/*
 * Declares the view fields and view-model slot of a data-bound consent layout, leaving the binding
 * logic to a subclass that implements setViewModel. Its constructor passes the binding component,
 * root and observed-field count to ViewDataBinding and stores eight views. The static inflate
 * methods inflate the layout by resource id through ViewDataBinding.inflateInternal, which returns
 * the concrete binding instance attached to the inflated views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.device.consent.DeviceConsentViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public abstract class ConsentBinding extends ViewDataBinding {
    /**
     * _localFieldCount is passed up so that ViewDataBinding reserves one observer slot for each
     * observable field the subclass watches.
     */
    protected ConsentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton ACCEPT, MaterialButton DECLINE
        , Guideline GUIDELINE, ImageView ICON
        , MaterialButton PRMACTION, ProgressBar PROGRESSBAR
        , TextView TITLETEXT, FontTextView BODYTEXT
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = ACCEPT;
        this.declineButton = DECLINE;
        this.validationGuideline = GUIDELINE;
        this.icon = ICON;
        this.actionButton = PRMACTION;
        this.progressBar = PROGRESSBAR;
        this.titleText = TITLETEXT;
        this.bodyText = BODYTEXT;
    }
    public final MaterialButton acceptButton;
    public final MaterialButton declineButton;
    public final Guideline validationGuideline;
    public final ImageView icon;
    public final MaterialButton actionButton;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final FontTextView bodyText;
    /**
     * The subclass writes this in setViewModel and reads it when bindings run or clicks arrive; it
     * is null until set.
     */
    protected DeviceConsentViewModel viewModel;

    public abstract void setViewModel(@androidx.annotation.Nullable DeviceConsentViewModel viewModel);

    @androidx.annotation.NonNull
    public static ConsentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form passes a null component, so no custom binding component is used
        // for this inflation.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @androidx.annotation.NonNull
    public static ConsentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // root and attachToRoot are forwarded unchanged; inflateInternal does the inflation and
        // the binding in one step and casts the result to this type.
        return ViewDataBinding.inflateInternal(inflater, 2131558599
            , root, attachToRoot, component);
    }
}
