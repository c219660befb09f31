/*
 * Base data binding for the analytics consent layout. It holds the layout's seven views as public
 * final fields and a nullable DeviceConsentViewModel, and inflate creates the concrete instance.
 * Subclasses supply setViewModel and the binding logic. Callers inflate, set the view model, then
 * read or wire the views.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.device.consent.DeviceConsentViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

/** Base of the analytics consent binding: accept and save buttons, icon, texts and progress. */
public abstract class ConsentDialogBinding extends ViewDataBinding {
    public final MaterialButton acceptButton;
    public final MaterialButton saveButton;
    public final Guideline guideline;
    public final ImageView icon;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final FontTextView bodyText;

    /**
     * Stays null until something assigns it, and getViewModel returns it as is, so callers must
     * handle null.
     */
    @Nullable
    protected DeviceConsentViewModel mViewModel;

    /**
     * Receives views a subclass has already found; localFieldCount goes to ViewDataBinding and
     * sets how many observable fields the binding can track.
     */
    protected ConsentDialogBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton acceptButton, MaterialButton saveButton, Guideline guideline, ImageView icon, ProgressBar progressBar, TextView titleText, FontTextView bodyText) {
        super(bindingComponent, root, localFieldCount);
        this.acceptButton = acceptButton;
        this.saveButton = saveButton;
        this.guideline = guideline;
        this.icon = icon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /**
     * Left to subclasses; the annotation admits null, so implementations must accept it.
     */
    public abstract void setViewModel(@Nullable DeviceConsentViewModel viewModel);

    @Nullable
    public DeviceConsentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ConsentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates fragment_share_analytics_consent with the default binding component;
        // inflateInternal creates the concrete binding for that layout, and attachToParent decides
        // whether the root is added to parent.
        return inflateInternal(inflater, R.layout.fragment_share_analytics_consent, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
