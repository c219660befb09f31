/*
 * Abstract data-binding holder for the connected-services screen, exposing the list, its
 * swipe-refresh layout and a status text as public final fields. inflate loads
 * R.layout.fragment_connected_services through ViewDataBinding.inflateInternal and casts the
 * result to this type. A concrete subclass supplies setViewModel.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsViewModel;

public abstract class LinkedAccountsFragmentBinding extends ViewDataBinding {

    public final TextView statusText;

    public final SwipeRefreshLayout refreshLayout;

    public final ListView listView;

    /**
     * The argument order is list, refresh layout, status text, which differs from the field order,
     * so subclasses must pass views in this order.
     */
    protected LinkedAccountsFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                            ListView listView, SwipeRefreshLayout refreshLayout,
                                            TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
    }

    /**
     * Not assigned here. It is protected so a subclass's setViewModel can store it and its binding
     * code can read it.
     */
    protected LinkedAccountsViewModel viewModel;

    public static LinkedAccountsFragmentBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        // The default component returned is not used; null goes on as the binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static LinkedAccountsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the binding created for this layout subclasses this type.
        // Otherwise a ClassCastException is thrown.
        return (LinkedAccountsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connected_services, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(LinkedAccountsViewModel viewModel);
}
