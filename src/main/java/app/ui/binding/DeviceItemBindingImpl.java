/*
 * Binds a list item made of an image and two text lines, taking an observable flow item and a
 * device preview as variables. setItem registers the item in local slot 0, so its property changes
 * reach onChangeItem, which turns property ids into dirty bits. executeBindings takes and clears
 * the mask, then rewrites only the views whose masks match. Bit 0x20 from invalidateAll covers the
 * one-time listener and bold-title setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DeviceItemBindingImpl extends ImageDraweeBinding implements app.ui.listeners.PositionedClickListener.OnPositionClickAction  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no extra id map: the four slots read by the private constructor are all filled
        // by mapBindings from the layout itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.jalvazo.platform.ui.widget.typeface.FontTextView titleText;
    @NonNull
    private final com.jalvazo.platform.ui.widget.typeface.FontTextView subtitleText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty bits: 0x1 item, 0x2 deviceItem, 0x4 content, 0x8 image, 0x10 title, 0x20 listener setup
    private long mDirtyFlags = -1L;

    public DeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the inherited imageView; one local observable slot is reserved for the
        // item.
        super(bindingComponent, root, 1
            , (com.jalvazo.platform.ui.widget.SimpleDraweeView2) bindings[3]
            );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (com.jalvazo.platform.ui.widget.typeface.FontTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (com.jalvazo.platform.ui.widget.typeface.FontTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.ui.listeners.PositionedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each full rebind starts from the setup bit alone; 0x20 is in each of the 0x31,
                // 0x25 and 0x29 masks, so the first pass writes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 routes to setItem and id 10 to setDeviceItem; any other id returns false.
        if (8 == variableId) {
            setItem((com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowBindings.DeviceFlowItemBinding) variable);
        }
        else if (10 == variableId) {
            setDeviceItem((preview.DevicePreview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowBindings.DeviceFlowItemBinding Item) {
        // Registering replaces any earlier item in slot 0, so only the newest item's changes reach
        // onChangeItem; passing null clears the slot.
        updateRegistration(0, Item);
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setDeviceItem(@Nullable preview.DevicePreview Item) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowBindings.DeviceFlowItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 (the whole item) sets 0x1, 13 sets 0x4, 3 sets 0x8 and 1 sets 0x10; other ids
     * return false, so no rebind is requested.
     */
    private boolean onChangeItem(com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowBindings.DeviceFlowItemBinding Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invoke(int sourceId, View view) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the mask under the lock lets change callbacks that arrive during the pass
            // land in the next one.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            this.imageView.setOnClickListener(mCallback2);
            BindingAdapters.setTextBold(this.titleText, true);
        }
        // 0x31 is 0x20 | 0x10 | 0x1, so the image is reset on the setup pass, on a whole-item
        // change, or when property 1 changes.
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setImageUri(this.imageView, null);
        }
        // 0x25 is 0x20 | 0x4 | 0x1, so property 13 drives the title.
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, null);
        }
        // 0x29 is 0x20 | 0x8 | 0x1, so property 3 drives the subtitle.
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, null);
        }
    }
}
