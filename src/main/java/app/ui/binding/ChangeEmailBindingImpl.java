/*
 * Binds a change-email form to its view model. Two LiveData booleans from the model decide whether
 * the form is shown and whether the screen is loading, and a pull-to-refresh gesture discards the
 * pending new email. setViewModel and the LiveData change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings takes those bits, re-registers observers on the current
 * model's LiveData, and writes visibility, clickability and refresh state. invalidateAll seeds bit
 * 0x8, which forces every branch on the first pass and attaches the refresh listener.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ChangeEmailBindingImpl extends ChangeEmailBinding implements app.ui.listeners.PositionedRefreshListener.OnPositionRefreshAction  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362824, 4);
        // Views with these ids land in slots 4 and 5, which the constructor reads as the content
        // frame and the divider.
        sViewsWithIds.put(2131362299, 5);
    }
    // listeners
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback1;
    // dirty bits: 0x1 newEmailAbsent, 0x2 loading, 0x4 viewModel, 0x8 listener setup
    private long mDirtyFlags = -1L;

    public ChangeEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChangeEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: slot 0 holds the LiveData read through getNewEmailAbsent and
        // slot 1 the one read through getLoading, both registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.formLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.ui.listeners.PositionedRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the -1 start value with 0x8 alone; because 0x8 is in both the 0xd and
                // 0xe masks, the first pass reads both LiveData values and writes every view.
                mDirtyFlags = 0x8L;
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
        // 15 is the only variable id this binding answers to; any other id returns false and
        // leaves state untouched.
        if (15 == variableId) {
            setViewModel((com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model causes both LiveData to be re-read and
            // re-registered.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding under the same id, 15, that setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the LiveData registered from getNewEmailAbsent and slot 1 the one from
        // getLoading; for a LiveData, fieldId 0 signals a value change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A value change in slot 0 sets bit 0x1, which only the 0xd mask picks up, so only form
     * visibility is recomputed.
     */
    private boolean onChangeViewModelEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A value change in slot 1 sets bit 0x2, which only the 0xe mask picks up; that mask drives
     * the buttons and the refresh spinner.
     */
    private boolean onChangeViewModelRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invoke(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no model the gesture does nothing; sourceId is not consulted, so any source
        // discards the new email.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.discardNewEmail();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask under the lock lets changes that arrive mid-pass set
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNewEmailAbsent = null;
        boolean viewModelNewEmailAbsentValue = false;
        int formLayoutVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingValue = false;
        int cancelButtonVisibility = 0;
        boolean saveButtonClickable = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8 | 0x4 | 0x1: the setup pass, a new model, or a change in the new-email
            // flag.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.newEmailAbsent
                    viewModelNewEmailAbsent = viewModel.getNewEmailAbsent();
                }
                // Registering null when there is no model drops the observer on the previous
                // model's LiveData, so its later changes no longer trigger rebinds.
                updateLiveDataRegistration(0, viewModelNewEmailAbsent);
                // A missing model, a missing LiveData or a null value all unbox to false.
                viewModelNewEmailAbsentValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNewEmailAbsent != null ? viewModelNewEmailAbsent.getValue() : null);
                if (viewModelNewEmailAbsentValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // Example: a true flag gives INVISIBLE, which hides the form but keeps its layout
                // space; false or null gives VISIBLE.
                formLayoutVisibility = viewModelNewEmailAbsentValue ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            // 0xe is 0x8 | 0x4 | 0x2: the setup pass, a new model, or a change in the loading
            // flag.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, viewModelLoading);
                viewModelLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if (viewModelLoadingValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // Example: loading true hides the cancel button, makes save unclickable and shows
                // the refresh spinner; false reverses all three.
                cancelButtonVisibility = viewModelLoadingValue ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                saveButtonClickable = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelLoadingValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            this.saveButton.setClickable(saveButtonClickable);
            this.cancelButton.setVisibility(cancelButtonVisibility);
            this.refreshLayout.setRefreshing(viewModelLoadingValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.formLayout.setVisibility(formLayoutVisibility);
        }
        // The refresh listener is attached only on setup passes, because bit 0x8 comes only from
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            this.refreshLayout.setOnRefreshListener(mCallback1);
        }
    }
}
