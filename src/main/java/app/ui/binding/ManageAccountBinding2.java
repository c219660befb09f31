/*
 * Shows or hides a progress bar according to the account view model's busy LiveData. The
 * constructor maps the layout's views into slots, binds the included swipe-refresh frame and calls
 * invalidateAll. setViewModel and LiveData change notices then OR bits into mDirtyFlags and ask
 * for a rebind, and executeBindings later takes those bits, reads busy and sets the bar's
 * visibility. Each read or write of the flags is done while holding this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountViewModel;

public class ManageAccountBinding2 extends ManageAccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids that carry no binding expression to slots in the bindings array; slot 2 is the
     * swipe-refresh frame, while slots 0 and 1, the root and the progress bar, are found through
     * their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_frame, 2);
    }

    /**
     * Bit 0x1 means the busy value changed, 0x2 the view model was replaced, 0x4 a full
     * invalidation; executeBindings acts when any bit of 0x7 is set.
     */
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final LinearProgressIndicator progressBar;

    public ManageAccountBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 3 slots from the ids and tags
        // before the private constructor receives it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ManageAccountBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observed slot, index 0, for the busy LiveData; slot 2 is
        // wrapped in its own SwipeRefreshFrameBinding only if that view was found, otherwise the
        // base receives null.
        super(bindingComponent, root, 1
            , bindings[2] != null ? SwipeRefreshFrameBinding.bind((android.view.View) bindings[2]) : null
            );
        mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags exist so mapBindings can locate these views; they are cleared once the views
        // are stored.
        this.mboundView0.setTag(null);
        this.progressBar = (LinearProgressIndicator) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x4 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageAccountViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBusyState = null;
        boolean viewModelBusyStateSafeUnbox = false;
        int viewModelBusyStateViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelBusyStateGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel.getBusy()
                viewModelBusyState = viewModel != null ? viewModel.getBusy() : null;
                // Slot 0 observer moves to the current LiveData; with no view model the LiveData
                // is null and observation of any earlier one stops.
                updateLiveDataRegistration(0, viewModelBusyState);


                // read the value of viewModel.getBusy()
                viewModelBusyStateGetValue = viewModelBusyState != null ? (java.lang.Boolean) viewModelBusyState.getValue() : null;
                // read ViewDataBinding.safeUnbox(value of viewModel.getBusy())
                viewModelBusyStateSafeUnbox = ViewDataBinding.safeUnbox(viewModelBusyStateGetValue);
            // safeUnbox above turns a null view model, null LiveData or unset value into false.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelBusyStateSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(value of viewModel.getBusy()) ? View.VISIBLE : View.GONE
                viewModelBusyStateViewVISIBLEViewGONE = ((viewModelBusyStateSafeUnbox) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: busy true gives View.VISIBLE; busy false or not yet set gives View.GONE, so
            // the bar also takes no layout space.
            this.progressBar.setVisibility(viewModelBusyStateViewVISIBLEViewGONE);
;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since a full pass covers every expression; 0x4
                // alone falls inside the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set since the last pass counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ManageAccountViewModel ViewModel) {
        // The field is written outside the lock; the 0x2 bit set under the lock is what makes the
        // next pass re-read busy.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // BR id of this variable
        notifyPropertyChanged(15);
        // Schedules executeBindings, which with 0x2 set moves the observer to the new view model's
        // LiveData.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists because localFieldCount is 1, so any other index is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBusyState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeViewModelBusyState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBusyState, int fieldId) {
        // 0 is the BR id for any property change
        if (fieldId == 0) {
            synchronized (this) {
                    // Marks busy as changed; returning true tells the base class the change is
                    // relevant so it schedules a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // 15 is the same variable id that setViewModel announces; an object of another type fails
        // on the cast, and other ids return false so the caller knows this layout has no such
        // variable.
        if (15 == variableId) {
            setViewModel((ManageAccountViewModel) variable);
            return true;
        }
        return false;
    }
}
