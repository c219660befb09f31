/*
 * Abstract data-binding base for a notifications layout that exposes a ConstraintLayout container,
 * a RecyclerView and two TextViews, and declares no variables. The inflate overloads hand the
 * layout to the library, which builds the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationListBinding extends ViewDataBinding
{

    public final ConstraintLayout container;
    public final TextView emptyText;
    public final TextView footerText;
    public final RecyclerView list;

    /**
     * The RecyclerView comes before the second TextView in the parameters, so subclasses must pass
     * arguments in this order rather than the field order.
     */
    protected NotificationListBinding(Object obj, View view, int i, ConstraintLayout constraintlayout, TextView textview, RecyclerView recyclerview, TextView textview1)
    {
        super(obj, view, i);
        container = constraintlayout;
        emptyText = textview;
        list = recyclerview;
        footerText = textview1;
    }

    public static NotificationListBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutinflater, viewgroup, flag, null);
    }

    /**
     * obj is the binding component, null from the three-argument overload; the result is cast to
     * this base type.
     */
    public static NotificationListBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag, Object obj)
    {
        return (NotificationListBinding)ViewDataBinding.inflateInternal(layoutinflater, 0x7f0d0083, viewgroup, flag, obj);
    }
}
