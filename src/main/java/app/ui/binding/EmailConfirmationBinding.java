/*
 * Declares typed view fields and a view model slot for the fragment_email_almost_changed layout as
 * an abstract data-binding class; a concrete subclass supplies setViewModel. Both inflate methods
 * end in ViewDataBinding.inflateInternal, which inflates the layout and returns the binding tied
 * to it, cast to this type.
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
import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation.EmailAlmostChangedViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public abstract class EmailConfirmationBinding extends ViewDataBinding {
    /**
     * This annotation applies to confirmButton below; the blank line does not detach it.
     */
    @NonNull

    public final MaterialButton confirmButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final FontTextView titleText;

    /**
     * Not assigned anywhere in this class, so it starts as null. It is protected so subclasses can
     * use it.
     */
    @Nullable
    protected EmailAlmostChangedViewModel viewModel;

    protected EmailConfirmationBinding(
            Object _bindingComponent,
            @NonNull View root,
            int _localFieldCount,
            @NonNull MaterialButton confirmButton,
            @NonNull Guideline guideline,
            @NonNull ImageView icon,
            @NonNull ProgressBar progressBar,
            @NonNull TextView messageText,
            @NonNull FontTextView titleText) {
        // The superclass keeps the binding component, the root view and the count of observed
        // local fields; the view fields are assigned after it.
        super(_bindingComponent, root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.guideline = guideline;
        this.icon = icon;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable EmailAlmostChangedViewModel viewModel);

    @NonNull
    public static EmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // the default component is looked up, but no component is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static EmailConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Unlike the view-binding classes, attachToParent goes straight to the inflater here. The
        // cast requires the layout's binding to be an instance of this class, or it throws
        // ClassCastException.
        return (EmailConfirmationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_almost_changed, parent, attachToParent, bindingComponent);
    }
}
