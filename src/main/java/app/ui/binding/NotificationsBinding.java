/*
 * Maps the views of the notifications list layout and does nothing more. It has no variables and
 * no observables, so executeBindings only clears the pending bit, and setVariable and
 * onFieldChange always return false. The constructor hands the mapped views to
 * NotificationListBinding. invalidateAll sets one bit, which keeps hasPendingBindings true until
 * the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class NotificationsBinding extends NotificationListBinding
{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public NotificationsBinding(DataBindingComponent bindingComponent, View view)
    {
        // mapBindings fills four slots: slot 0 from its binding tag and slots 1 to 3 from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, sViewsWithIds));
    }

    private NotificationsBinding(DataBindingComponent bindingComponent, View view, Object aobj[])
    {
        // There are no observable slots; slot 3 becomes emptyText, slot 2 the list and slot 1
        // footerText.
        super(bindingComponent, view, 0, (ConstraintLayout)aobj[0], (TextView)aobj[3], (RecyclerView)aobj[2], (TextView)aobj[1]);
        dirtyFlags = -1L;
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0L)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        return false;
    }

    /**
     * Lists the three views without binding tags and their slots in the mapped array.
     */
    static 
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(0x7f0a053a, 1);
        sViewsWithIds.put(0x7f0a0433, 2);
        sViewsWithIds.put(0x7f0a0379, 3);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
