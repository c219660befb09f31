/*
 * Hides or shows a progress bar from the password view model's loading LiveData. Construction maps
 * three view slots, hands the form container to the base class and calls invalidateAll.
 * setViewModel and LiveData change notices OR bits into mDirtyFlags and request a rebind, after
 * which executeBindings takes and clears the bits and updates the bar. Every read or write of the
 * flags happens while holding this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.password.ManagePasswordViewModel;

public class ManagePasswordFormBinding extends ManagePasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 2 receives the form container by id; slot 0, the root, and slot 1, the progress bar,
     * are found through their tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_container, 2);
    }

    /**
     * Bit 0x1 means the loading value changed, 0x2 a new view model, 0x4 invalidateAll; the mask
     * 0x7 tests all of them at once.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final LinearProgressIndicator progressBar;

    public ManagePasswordFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings has 3 entries, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ManagePasswordFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, index 0, for the loading LiveData; bindings[2] is cast directly to
        // FrameLayout and becomes rootLayout in the base class.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            );
        // Starting at -1 marks every bit dirty until invalidateAll below replaces it with 0x4.
        mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (LinearProgressIndicator) bindings[1];
        // Tags were only needed by mapBindings to find these views, so they are cleared once
        // stored.
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a change made while this pass runs sets new
        // bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManagePasswordViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingSafeUnbox = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelLoadingGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel.getLoading()
                viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                // Moves the slot 0 observer to the current loading LiveData; with no view model
                // the argument is null and any earlier LiveData stops being observed.
                updateLiveDataRegistration(0, viewModelLoading);


                // read the value of viewModel.getLoading()
                viewModelLoadingGetValue = viewModelLoading != null ? (java.lang.Boolean) viewModelLoading.getValue() : null;
                // read ViewDataBinding.safeUnbox(value of viewModel.getLoading())
                viewModelLoadingSafeUnbox = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            // Any of the three bits can change the loading value, so all of them lead to a fresh
            // read; safeUnbox above turns a missing value into false.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(value of viewModel.getLoading()) ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: loading true gives View.VISIBLE; false, unset or no view model gives
            // View.GONE, which also frees the bar's layout space.
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because a full pass already covers every expression.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ManagePasswordViewModel ViewModel) {
        // Written outside the lock; the 0x2 bit below is what makes the next pass pick up the new
        // view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // BR id of this variable
        notifyPropertyChanged(15);
        // Schedules the pass that re-reads loading and moves the observer to the new LiveData.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so other indexes never mark anything dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // 0 is the BR id for any property change
        if (fieldId == 0) {
            synchronized (this) {
                    // Marks the loading value changed; returning true lets the base class schedule
                    // a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 15 matches the one setViewModel announces; an object of the wrong type fails on the
        // cast, and other ids return false.
        if (15 == variableId) {
            setViewModel((ManagePasswordViewModel) variable);
            return true;
        }
        return false;
    }
}
