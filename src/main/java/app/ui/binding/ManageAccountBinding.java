/*
 * Abstract data-binding base for an account-management screen, holding an included
 * SwipeRefreshFrameBinding and a ManageAccountViewModel that a subclass binds. Both static inflate
 * methods end in inflateInternal with one layout resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountViewModel;

public abstract class ManageAccountBinding extends ViewDataBinding {

    public final SwipeRefreshFrameBinding includedLayout;

    protected ManageAccountViewModel viewModel;

    protected ManageAccountBinding(Object ect, View view, int id, SwipeRefreshFrameBinding includedLayout) {
        super(ect, view, id);
        this.includedLayout = includedLayout;
    }

    public static ManageAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }


    public static ManageAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object ect) {
        // The three-argument overload arrives here with a null ect; attachToParent decides whether
        // the inflated view joins parent.
        return inflateInternal(inflater, 2131558561, parent, attachToParent, ect);
    }

    public abstract void setViewModel(ManageAccountViewModel model);
}
