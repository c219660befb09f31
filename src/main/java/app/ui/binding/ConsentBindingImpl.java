/*
 * Connects a consent layout's views to a DeviceConsentViewModel. Three views each get a click
 * listener that routes through invoke to one view-model action, and one of them shows or hides
 * according to the view model's hasStatsUrl LiveData. invalidateAll, setViewModel and
 * onFieldChange record changes as bits in mDirtyFlags. invalidateAll and setViewModel request a
 * rebind directly, and a true result from onFieldChange leads the library to do so.
 * executeBindings later snapshots and clears the bits and updates only the views those bits
 * affect; listeners are attached only under the full-invalidate bit, which the constructor sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.listeners.PositionedClickListener;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.device.consent.DeviceConsentViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public class ConsentBindingImpl extends ConsentDialogBinding implements PositionedClickListener.OnPositionClickAction {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362524, 4);
        sViewsWithIds.put(2131362918, 5);
        sViewsWithIds.put(2131362474, 6);
        sViewsWithIds.put(2131363063, 7);
        sViewsWithIds.put(2131362834, 8);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    private final MaterialButton mboundView3;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public ConsentBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9/*number of views to bind*/, sIncludes, sViewsWithIds));
    }
    private ConsentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single LiveData observer slot, which hasStatsUrl
        // uses.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (Guideline) bindings[6]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[5]
            , (FontTextView) bindings[7]
            );
        // The tags were needed only so mapBindings could locate these views; they are cleared once
        // the views are held in fields.
        this.acceptButton.setTag(null);
        this.saveButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionedClickListener(this, 2);
        mCallback3 = new PositionedClickListener(this, 3);
        mCallback1 = new PositionedClickListener(this, 1);
        // Setting the full-invalidate bit here ensures the first executeBindings attaches the
        // listeners and sets visibility, even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 on its own is part of both the 0x7 and
                // 0x4 masks in executeBindings and so selects every update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one still waiting for the next frame, means the views are not
            // yet up to date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable DeviceConsentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model itself as changed, so the next pass re-reads hasStatsUrl
            // from the new instance and moves the observer to it.
            mDirtyFlags |= 0x2L;
        }
        // 15 is the variable id that setVariable accepts for this view model, so property
        // observers are told that it changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one executeBindings registers for hasStatsUrl. Any other slot
                // returns false, and no rebind follows.
                return onHasStatsUrlChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onHasStatsUrlChanged(LiveData ViewModelHasStatsUrl, int fieldId) {
            // 0 stands for a change of the whole value
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells the caller that a rebind is needed; other field ids leave
                // the flags untouched and return false.
                return true;
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change flagged while this pass runs
        // sets fresh bits, which the next pass handles instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasStatsUrlViewModelGetValue = null;
        LiveData hasStatsUrlViewModel = null;
        int hasStatsUrlViewModelBooleanTrueViewGONEViewVISIBLE = 0;
        DeviceConsentViewModel viewModel = mViewModel;
        boolean hasStatsUrlViewModelBoolean = false;

        // 0x7 covers the LiveData value, view-model and full-invalidate bits, so any one of them
        // causes visibility to be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.hasStatsUrl
                    if (viewModel != null) {
                        hasStatsUrlViewModel = viewModel.getHasStatsUrl();
                    }
                    // Registering slot 0 on each pass keeps the observer on the current LiveData,
                    // so a later value change reaches onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, hasStatsUrlViewModel);

                    // A null LiveData leaves the value null, and safeUnbox turns null into false.
                    // So a true value gives VISIBLE, while false, a null value or a null view
                    // model give GONE.
                    if (hasStatsUrlViewModel != null) {
                        // read viewModel.hasStatsUrl.getValue()
                        hasStatsUrlViewModelGetValue = (java.lang.Boolean) hasStatsUrlViewModel.getValue();
                    }

                    // read viewModel.hasStatsUrl.getValue().booleanValue()
                    hasStatsUrlViewModelBoolean = ViewDataBinding.safeUnbox(hasStatsUrlViewModelGetValue);
                    if((dirtyFlags & 0x7L) != 0) {
                        if (hasStatsUrlViewModelBoolean) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                    // read viewModel.hasStatsUrl.getValue().booleanValue() ? View.VISIBLE : View.GONE
                    hasStatsUrlViewModelBooleanTrueViewGONEViewVISIBLE = ((hasStatsUrlViewModelBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only the full-invalidate bit attaches listeners, so setViewModel does not reattach them.
        // The listeners read mViewModel when clicked, so they still follow a later view-model
        // swap.
        if ((dirtyFlags & 0x4L) != 0) {

            this.acceptButton.setOnClickListener(mCallback1);
            this.saveButton.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        // mboundView3 is the view whose click calls openStatsPolicy. It is shown only while
        // hasStatsUrl holds true.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView3.setVisibility(hasStatsUrlViewModelBooleanTrueViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void invoke(int sourceId , View callbackArg_0) {
        // sourceId is the position given to each PositionedClickListener. Each case reads
        // mViewModel at click time and does nothing while it is null, so clicks before
        // setViewModel have no effect; an unknown sourceId matches no case and also does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel.onConsentSaved()
                DeviceConsentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onConsentSaved();
                }
                break;
            }
            case 3: {
                // viewModel.openStatsPolicy()
                DeviceConsentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openStatsPolicy();
                }
                break;
            }
            case 1: {
                // viewModel.acceptStats()
                DeviceConsentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.acceptStats();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasStatsUrl
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.hasStatsUrl false
        flag 4 (0x10L): viewModel.hasStatsUrl true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other variable id returns false, telling the caller this binding does not hold it. A
        // value of the wrong type throws ClassCastException in the cast.
        if (15 == variableId) {
            setViewModel((DeviceConsentViewModel) variable);
            return true;
        }
        return false;
    }
}
