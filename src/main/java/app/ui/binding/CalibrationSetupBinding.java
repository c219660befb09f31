/*
 * Keeps the control view and progress bar of a calibration screen in step with a
 * ManualShapeConfigurationViewModel through Android data binding. setViewModel stores the model
 * and marks it dirty. executeBindings then reads the model's controls-visible and loading
 * LiveData, observes them in slots 0 and 1, and sets the two visibilities. A later LiveData change
 * comes back through onFieldChange, which sets that slot's dirty bit so the library runs
 * executeBindings again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.view.CalibrationControlView;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.view.CalibrationProgressView;
import com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget;

public class CalibrationSetupBinding extends CalibrationBindingBase
{

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds;
    private final ProgressBar progressBar;
    private long dirtyFlags;

    public CalibrationSetupBinding(DataBindingComponent bindingComponent, View view)
    {
        // mapBindings fills a 7-slot array: slots 0 to 2 come from binding tags, and slots 3 to 6
        // come from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, sViewsWithIds));
    }

    private CalibrationSetupBinding(DataBindingComponent bindingComponent, View view, Object obj[])
    {
        // The 2 is the number of observable slots, matching the two LiveData registered in
        // executeBindings.
        super(bindingComponent, view, 2, (CalibrationControlView)obj[1], (CalibrationProgressView)obj[3], (ConstraintLayout)obj[0], (DeviceShapeWidget)obj[6], (TextView)obj[5], (TextView)obj[4]);
        // invalidateAll overwrites this at once, leaving only bit 8 set.
        dirtyFlags = -1L;
        controlView.setTag(null);
        contentLayout.setTag(null);
        progressBar = (ProgressBar)obj[2];
        progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handles slot 0, the controls LiveData; only property id 0 sets bit 1 and returns true, which
     * asks for a rebind.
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
     * Copies and clears the dirty bits under the lock, then works only from the copy, so a change
     * arriving during the pass sets a fresh bit and gets its own pass.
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
        ManualShapeConfigurationViewModel model = viewModel;
        int i = 0;
        int j = 0;
        // 0x1: first state, 0x2: second state, 0x4: view model, 0x8: invalidate all
        if ((0xfL & l) != 0L)
        {
            // Mask 0xd covers bits 1, 4 and 8; a change to the loading LiveData alone (l == 2)
            // skips this branch and leaves the control view untouched.
            if ((l & 0xdL) != 0L)
            {
                LiveData obj;
                if (model != null)
                {
                    obj = model.getControlsVisible();
                } else
                {
                    obj = null;
                }
                updateLiveDataRegistration(0, obj);
                // A null model, LiveData or value unboxes to false, so with no model the controls
                // end up hidden.
                boolean flag = ViewDataBinding.safeUnbox(obj != null ? (Boolean)obj.getValue() : null);
                l |= flag ? 128L : 64L;
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so hidden controls keep their layout
                // space.
                if (!flag)
                {
                    j = 4;
                } else
                {
                    j = 0;
                }
            }
            // Mask 0xe covers bits 2, 4 and 8: loading changed, model changed, or invalidate-all.
            if ((l & 0xeL) != 0L)
            {
                LiveData obj;
                if (model != null)
                {
                    obj = model.isLoading();
                } else
                {
                    obj = null;
                }
                updateLiveDataRegistration(1, obj);
                boolean flag1 = ViewDataBinding.safeUnbox(obj != null ? (Boolean)obj.getValue() : null);
                l |= flag1 ? 32L : 16L;
                // When not loading the bar gets View.GONE (8); when loading, i keeps 0,
                // View.VISIBLE.
                if (!flag1)
                {
                    i = 8;
                }
            }
        }
        if ((0xdL & l) != 0L)
        {
            controlView.setVisibility(j);
        }
        if ((l & 0xeL) != 0L)
        {
            progressBar.setVisibility(i);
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

    /**
     * Bit 8 passes both masks in executeBindings, so the next pass refreshes both views.
     */
    @Override
    public void invalidateAll()
    {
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
     * Bit 4 passes both masks, so a new model rebinds both views; 15 is the same variable id
     * setVariable accepts.
     */
    @Override
    public void setViewModel(ManualShapeConfigurationViewModel v)
    {
        viewModel = v;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Slot 3 becomes the CalibrationProgressView, slots 4 and 5 the two TextViews, and slot 6 the
     * DeviceShapeWidget.
     */
    static 
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(0x7f0a017d, 3);
        sViewsWithIds.put(0x7f0a055a, 4);
        sViewsWithIds.put(0x7f0a0555, 5);
        sViewsWithIds.put(0x7f0a049f, 6);
    }

    /**
     * Only variable id 15 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (15 == variableId) {
            setViewModel((ManualShapeConfigurationViewModel) variable);
            return true;
        }
        return false;
    }
}
