/*
 * Shows or hides two progress bars from a LanvoVelViewModel through data binding. setFilterModel
 * stores the model and marks it dirty. executeBindings reads the loading and updating LiveData,
 * observes them in slots 0 and 1, and sets one bar's visibility from each. Later LiveData changes
 * come back through onFieldChange, which sets the matching dirty bit so the library runs
 * executeBindings again. The RecyclerView is only passed up to FilterListBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.ui.device.phone_tab.notifications.filter.LanvoVelViewModel;

public class FilterProgressListBinding extends FilterListBinding
{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the RecyclerView lacks a binding tag, so it is the single entry, at slot 3.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout contentFrame;
    private long dirtyFlags;
    private final ProgressBar firstProgress;
    private final ProgressBar secondProgress;

    public FilterProgressListBinding(DataBindingComponent bindingComponent, View view)
    {
        // mapBindings fills a 4-slot array: slots 0 to 2 from binding tags and slot 3 from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, sViewsWithIds));
    }

    private FilterProgressListBinding(DataBindingComponent bindingComponent, View view, Object obj[])
    {
        // 2 is the observable slot count, matching the two LiveData registered in executeBindings.
        super(bindingComponent, view, 2, (RecyclerView)obj[3]);
        dirtyFlags = -1L;
        contentFrame = (FrameLayout)obj[0];
        contentFrame.setTag(null);
        firstProgress = (ProgressBar)obj[1];
        firstProgress.setTag(null);
        secondProgress = (ProgressBar)obj[2];
        secondProgress.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handles slot 0, the loading LiveData; only property id 0 sets bit 1 and asks for a rebind.
     */
    private boolean onChangeFirstState(LiveData state, int i)
    {
        if (i != 0)
        {
            return false;
        } else
        {
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 1L;
            }
            return true;
        }
    }

    private boolean onChangeSecondState(LiveData state, int i)
    {
        if (i != 0)
        {
            return false;
        } else
        {
            synchronized (this)
            {
                dirtyFlags = dirtyFlags | 2L;
            }
            return true;
        }
    }

    /**
     * Copies and clears the dirty bits under the lock, then uses the copy, so a change during the
     * pass triggers its own pass.
     */
    @Override
    protected void executeBindings()
    {
        long l;
        synchronized (this)
        {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        LanvoVelViewModel model = filterModel;
        int i = 0;
        int j = 0;
        // 0x1: first state, 0x2: second state, 0x4: filter model, 0x8: invalidate all
        if ((0xfL & l) != 0L)
        {
            // Mask 0xd covers bits 1, 4 and 8: loading changed, model changed, or invalidate-all.
            if ((l & 0xdL) != 0L)
            {
                LiveData obj;
                if (model != null)
                {
                    obj = model.getLoading();
                } else
                {
                    obj = null;
                }
                updateLiveDataRegistration(0, obj);
                // A null model, LiveData or value unboxes to false.
                boolean flag = ViewDataBinding.safeUnbox(obj != null ? (Boolean)obj.getValue() : null);
                l |= flag ? 32L : 16L;
                // Loading drives secondProgress: visible (0) while true, View.GONE (8) otherwise.
                if (!flag)
                {
                    j = 8;
                } else
                {
                    j = 0;
                }
            }
            if ((l & 0xeL) != 0L)
            {
                LiveData obj;
                if (model != null)
                {
                    obj = model.getUpdating();
                } else
                {
                    obj = null;
                }
                updateLiveDataRegistration(1, obj);
                boolean flag1 = ViewDataBinding.safeUnbox(obj != null ? (Boolean)obj.getValue() : null);
                l |= flag1 ? 128L : 64L;
                // Updating drives firstProgress: visible (0) while true, View.INVISIBLE (4)
                // otherwise; if only updating changed, l is 2, so only firstProgress is set.
                if (!flag1)
                {
                    i = 4;
                }
            }
        }
        if ((0xeL & l) != 0L)
        {
            firstProgress.setVisibility(i);
        }
        if ((l & 0xdL) != 0L)
        {
            secondProgress.setVisibility(j);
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
        // Bit 8 passes both masks, so the next pass refreshes both bars.
        synchronized (this)
        {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        switch (i)
        {
        default:
            return false;

        case 0:
            return onChangeFirstState((LiveData)obj, j);

        case 1:
            return onChangeSecondState((LiveData)obj, j);
        }
    }

    /**
     * Bit 4 passes both masks; 14 is the same variable id setVariable accepts.
     */
    @Override
    public void setFilterModel(LanvoVelViewModel model)
    {
        filterModel = model;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    static 
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(0x7f0a0433, 3);
    }

    /**
     * Only variable id 14 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (14 == variableId) {
            setFilterModel((LanvoVelViewModel) variable);
            return true;
        }
        return false;
    }
}
