/*
 * Drives a form of name, password and email fields and a progress bar from a LoadingViewModel's
 * loading LiveData. setViewModel or a LiveData change sets dirty bits and requests a rebind.
 * executeBindings then reads the current loading value, registers the LiveData in local slot 0 so
 * later changes come back through onFieldChange, and applies the value. While loading, the
 * progress bar shows and the three input layouts are disabled; otherwise the bar is invisible and
 * the fields are enabled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import account.password.LoadingViewModel;

import com.jalvazo.platform.R;

public class LoadingFormBinding extends TextInputFormBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Slots 5 to 7, for the edit texts, come from these ids. Slots 0 to 4 hold the scroll view,
     * the input layouts and the progress bar.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 0: loading changed, bit 1: view model changed, bit 2: full rebind
    private long dirtyFlags = -1l;
    @NonNull
    private final ScrollView scrollView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameEditText, 5);
        sViewsWithIds.put(R.id.passwordEditText, 6);
        sViewsWithIds.put(R.id.emailEditText, 7);
    }

    public LoadingFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        // Only fieldId 0 sets bit 0 and reports the change as handled; any other fieldId is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the loading LiveData registered in executeBindings, so its
                // changes are forwarded here.
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoadingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // The next executeBindings re-reads loading from the new model and moves the LiveData
            // registration to that model's loading.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        // viewModel
        LoadingViewModel viewModel = mViewModel;
        // !viewModel.loading.getValue()
        boolean viewModelLoadingGetValueViewModelLoadingGetValue = false;
        // viewModel.loading.getValue() ? View.VISIBLE : View.INVISIBLE
        int viewModelLoadingGetValueViewVISIBLEViewINVISIBLE = 0;

        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                // viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            // Registering null (no model, or a null loading) drops any earlier registration, so an
            // old model's LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                // read viewModel.loading
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
            // read viewModel.loading.getValue()
            boolean viewModelLoadingGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);

            if ((dirtyFlags & 7) != 0) {
                if (viewModelLoadingGetValue1) {
                    dirtyFlags |= 16;
                }
                else {
                    dirtyFlags |= 8;
                }
            }

            // 0 equals View.VISIBLE: loading true gives 0 and the bar shows, while false gives
            // INVISIBLE, which hides the bar but keeps its space in the layout.
            viewModelLoadingGetValueViewVISIBLEViewINVISIBLE = (viewModelLoadingGetValue1) ? (0) : (android.view.View.INVISIBLE);
            // The inverse of loading, so loading true disables input and false enables it.
            viewModelLoadingGetValueViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelLoadingGetValue1);
        }

        if ((dirtyFlags & 7) != 0) {
            com.google.android.material.textfield.TextInputLayout e = emailLayout;
            com.google.android.material.textfield.TextInputLayout n = nameLayout;

            n.setEnabled(viewModelLoadingGetValueViewModelLoadingGetValue);
            e.setEnabled(viewModelLoadingGetValueViewModelLoadingGetValue);
            passwordLayout.setEnabled(viewModelLoadingGetValueViewModelLoadingGetValue);
            progressBar.setVisibility(viewModelLoadingGetValueViewVISIBLEViewINVISIBLE);
        }
        
        
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which still passes the mask-7 test in
            // executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    private LoadingFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single LiveData slot used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1, (com.google.android.material.textfield.TextInputEditText) bindings[7], (com.google.android.material.textfield.TextInputLayout) bindings[3], (com.google.android.material.textfield.TextInputEditText) bindings[5], (com.google.android.material.textfield.TextInputLayout) bindings[1], (com.google.android.material.textfield.TextInputEditText) bindings[6], (com.google.android.material.textfield.TextInputLayout) bindings[2], (android.widget.ProgressBar) bindings[4]);
        this.emailLayout.setTag((Object) null);
        this.nameLayout.setTag((Object) null);
        this.passwordLayout.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.scrollView = (ScrollView) bindings[0] ;
        this.scrollView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only variable id 15, matching setViewModel's notification; other ids return
        // false.
        if (15 == variableId) {
            setViewModel((LoadingViewModel) variable);
            return true;
        }
        return false;
    }
}
