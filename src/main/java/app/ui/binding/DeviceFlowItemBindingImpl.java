/*
 * Concrete binding for a device-flow row that unpacks a root layout, title, subtitle and action
 * button from the mapped bindings array and updates them when its variables or the observed step
 * config change. Each change sets a bit in dirtyFlags under the object lock. executeBindings takes
 * and clears that mask in one synchronized step before touching any view, so a change that arrives
 * during a pass waits for the next one. setVariable routes variable ids 10 and 8 to setDeviceItem
 * and setItem. The step config is registered as local field 0 so that its property changes reach
 * onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.PositionedClickListener;
import preview.DevicePreview;

import com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowBindings;
import com.jalvazo.platform.ui.widget.PressFeedbackButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public class DeviceFlowItemBindingImpl extends DeviceFlowBinding implements PositionedClickListener.OnPositionClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final PressFeedbackButton actionButton;

    private final LinearLayout root;

    private final FontTextView subtitleText;

    private final FontTextView titleText;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 means a new config or a whole-object change, 2 a device item, 4 config property 13,
     * 8 config property 3, and 16 a full invalidation. The constructor's invalidateAll replaces
     * the initial -1 with 16.
     */
    private long dirtyFlags = -1L;

    public DeviceFlowItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 views from the root into an array that the private constructor
        // unpacks by index 0-3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Maps a property id reported by the config to a dirty bit: 0 (whole object) sets 1, 13 sets 4
     * and 3 sets 8. Any other id returns false, so no rebind is requested.
     */
    private boolean onConfigChanged(DeviceFlowBindings.DeviceFlowStepBinding config, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldId) {
        // Only local field 0, the step config, is observed. Any other slot is ignored.
        if (localFieldID == 0) {
            return onConfigChanged((DeviceFlowBindings.DeviceFlowStepBinding) object, fieldId);
        }
        return false;
    }


    @Override
    public void setDeviceItem(DevicePreview item) {
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setItem(DeviceFlowBindings.DeviceFlowStepBinding config) {
        // Registers the new config as local field 0 so its changes reach onFieldChange.
        // Registering another object in the same slot replaces the earlier one.
        updateRegistration(0, config);
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Target for the listener built with source id 1. The body is empty, so this method does
     * nothing on a click.
     */
    @Override
    public final void invoke(int sourceId, View view) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so bits set by another thread
            // during the view updates below are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // 21 is 1|4|16: a new config, a change of its property 13, or a full invalidation. The
        // value written is null in each case.
        if ((dirtyFlags & 21L) != 0L) {
            TextViewBindingAdapter.setText(titleText, null);
        }
        // Bit 16 comes only from invalidateAll, so the listener is attached once per full
        // invalidation and not on each data change.
        if ((dirtyFlags & 16L) != 0L) {
            actionButton.setOnClickListener(clickListener);
        }
        // 25 is 1|8|16: a new config, a change of its property 3, or a full invalidation.
        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 16 alone satisfies all three masks in executeBindings,
            // so one pass refreshes every view.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    private DeviceFlowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.root = (LinearLayout) bindings[0];
        // Each view's tag is cleared after it is picked up from the bindings array.
        this.root.setTag(null);
        this.titleText = (FontTextView) bindings[1];
        this.titleText.setTag(null);
        this.actionButton = (PressFeedbackButton) bindings[2];
        this.actionButton.setTag(null);
        this.subtitleText = (FontTextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Created once here and attached to the action button whenever executeBindings sees bit
        // 16.
        clickListener = new PositionedClickListener(this, 1);
        // Must come after every view field is assigned, because the pass it schedules writes to
        // those fields.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (10 == variableId) {
            setDeviceItem((DevicePreview) variable);
            return true;
        }
        if (8 == variableId) {
            setItem((DeviceFlowBindings.DeviceFlowStepBinding) variable);
            return true;
        }
        return false;
    }
}
