/*
 * Abstract data-binding base for a layout holding a RecyclerView, with a LanvoVelViewModel
 * variable that subclasses store in filterModel and apply in their executeBindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelViewModel;

public abstract class FilterListBinding extends ViewDataBinding
{

    public final RecyclerView filterList;
    protected LanvoVelViewModel filterModel;

    protected FilterListBinding(Object obj, View view, int i, RecyclerView recyclerview)
    {
        super(obj, view, i);
        filterList = recyclerview;
    }

    public static FilterListBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutinflater, viewgroup, flag, null);
    }

    /**
     * inflateInternal inflates the layout and returns the binding class the library maps to it,
     * cast to this base type; obj is the binding component, null from the three-argument overload.
     */
    public static FilterListBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag, Object obj)
    {
        return (FilterListBinding)ViewDataBinding.inflateInternal(layoutinflater, 0x7f0d00ad, viewgroup, flag, obj);
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setFilterModel(LanvoVelViewModel model);

    public LanvoVelViewModel getFilterModel()
    {
        return filterModel;
    }
}
