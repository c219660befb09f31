/*
 * Abstract base for the troubleshooting layout. It holds the device header binding, the pager and
 * the tabs, plus two variables, fragment and view model. The setters here only store a value and
 * request no rebind. inflate builds the layout through the data binding library with its default
 * component, and inflateInternal returns the concrete binding created for this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalvazo.platform.R;

/** Base of the troubleshooting screen: the device header, the step tabs and their pager. */
public abstract class TroubleshootingFragmentBinding extends ViewDataBinding {
    /**
     * A binding, not a view: the included device header's views are reached through it.
     */
    public final FontTextBinding2 deviceView;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    /**
     * Set only through setFragment and may be null.
     */
    @Nullable protected com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingFragment mFragment;
    @Nullable protected com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingViewModel mViewModel;

    /**
     * localFieldCount is the number of observable fields the concrete binding tracks; the
     * implementation in this package passes 0.
     */
    protected TroubleshootingFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            FontTextBinding2 deviceView, ViewPager2 pager, TabLayout tabs) {
        super(bindingComponent, root, localFieldCount);
        this.deviceView = deviceView;
        this.pager = pager;
        this.tabs = tabs;
    }

    public void setFragment(@Nullable com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingFragment fragment) {
        mFragment = fragment;
    }

    public void setViewModel(@Nullable com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingViewModel viewModel) {
        mViewModel = viewModel;
    }

    @NonNull
    public static TroubleshootingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true a non-null parent is needed; the default component comes from
        // DataBindingUtil.
        return inflateInternal(inflater, R.layout.troubleshooting_fragment, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
