/*
 * Binds a layout of two text views and a button inside a view animator, and tracks what needs
 * redrawing in a bit mask. Observable changes reported through onFieldChange set bits, and
 * requestRebind schedules executeBindings. executeBindings takes a copy of the mask and clears it
 * under the object lock, then rewrites only the views whose bits were set. invalidateAll seeds a
 * one-time setup bit, so the first pass applies bold text and attaches the button listener.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AnimatorButtonBindingImpl extends AnimatorBinding implements app.ui.listeners.PositionedClickListener.OnPositionClickAction  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with this id into slot 4 of the array built by mapBindings, which the
        // private constructor casts to the ViewAnimator.
        sViewsWithIds.put(2131362026, 4);
    }
    // views
    @NonNull
    private final com.jalvazo.platform.ui.widget.typeface.FontTextView titleText;
    @NonNull
    private final com.jalvazo.platform.ui.widget.typeface.FontTextView subtitleText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.jalvazo.platform.ui.widget.PressFeedbackButton actionButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty bits: 0x1 model, 0x4 content, 0x8 buttonText, 0x10 listener setup
    private long mDirtyFlags = -1L;

    public AnimatorButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for five slots, matching indexes 0 to 4 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AnimatorButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local observable slot, id 0, which onFieldChange routes to onChangeModel.
        super(bindingComponent, root, 1
            , (android.widget.ViewAnimator) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (com.jalvazo.platform.ui.widget.typeface.FontTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (com.jalvazo.platform.ui.widget.typeface.FontTextView) bindings[2];
        this.subtitleText.setTag(null);
        this.actionButton = (com.jalvazo.platform.ui.widget.PressFeedbackButton) bindings[3];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new app.ui.listeners.PositionedClickListener(this, 1);
        // Runs last, so the first rebind finds every view field and the listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the mask, so the initial -1 becomes just the setup
                // bit 0x10; on the next pass the 0x15 and 0x19 masks both match and every view is
                // written.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for every id, so this binding accepts no variables through the generic setter.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowModelBase) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids of the observed object to dirty bits: 0 (the whole object) sets 0x1, 13
     * sets 0x4 and 2 sets 0x8; any other id returns false, so no rebind is requested.
     */
    private boolean onChangeModel(com.jalvazo.platform.devicewidget.config.deviceflow.model.DeviceFlowModelBase Model, int fieldId) {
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
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Copying and clearing under the lock means a change reported while views are being
            // updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setTextBold(this.titleText, true);
            BindingAdapters.setTextBold(this.subtitleText, true);
            this.actionButton.setOnClickListener(mCallback3);
        }
        // 0x15 is 0x10 | 0x4 | 0x1, so the title is rewritten on the setup pass, when the whole
        // model changes, or when property 13 changes.
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, null);
        }
        // 0x19 is 0x10 | 0x8 | 0x1, so property 2 drives the subtitle in place of property 13.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, null);
        }
    }
}
