/*
 * Abstract data-binding base for the password screen: it holds the FrameLayout field and the view
 * model slot, and its static inflate methods inflate the fragment_manage_password layout through
 * ViewDataBinding. Subclasses such as ManagePasswordFormBinding fill the field from their own
 * bindings array and implement setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.password.ManagePasswordViewModel;

public abstract class ManagePasswordBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Written by the subclass's setViewModel and read during its executeBindings.
     */
    protected ManagePasswordViewModel viewModel;

    /**
     * localFieldCount is the number of observed slots the subclass needs;
     * ManagePasswordFormBinding passes 1.
     */
    protected ManagePasswordBinding(Object bindingComponent, @NonNull View root,
                                    int localFieldCount, @NonNull FrameLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable ManagePasswordViewModel viewModel);

    public static ManagePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        // the default component is fetched but not passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ManagePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable Object component) {
        // inflateInternal chooses the binding class for this layout; the cast assumes it extends
        // this class and otherwise fails with ClassCastException.
        return (ManagePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_manage_password,
            root, attachToRoot, component);
    }
}
