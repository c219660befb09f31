/*
 * Shows or hides a progress bar next to a RecyclerView according to the view model's loading
 * LiveData. setViewModel() and the LiveData callback only set dirty bits and request a rebind.
 * executeBindings() then snapshots and clears the bits, re-registers the LiveData and sets the
 * progress bar's visibility, the only view it touches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

public class LanguageListBindingImpl extends LanguageListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayout =
            null;
    /**
     * Only the RecyclerView needs an id mapping, which places it in slot 2; slots 0 and 1 are read
     * as the root layout and the progress bar.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362871, 2);
    }
    // views
    private final ConstraintLayout container;
    private final ProgressBar progressBar;

    public LanguageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array, one slot for each view the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayout, sViewsWithIds));
    }
    private LanguageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the isLoading value watched in executeBindings().
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(LiveData LiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals a new LiveData value; setting 0x1 and returning true makes the
            // base class request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel ViewModel) {
        // The model is stored before the dirty bit and the rebind request, so executeBindings()
        // reads the new one.
        this.ViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.RegionViewModel viewModel = this.ViewModel;
        Boolean viewModelGetIsLoadingGet = null;
        LiveData viewModelIsLoading = null;
        boolean viewModelIsLoadingBoolean = false;

        // 0x1, 0x2 and 0x4 all lead to the same work, so any one of them rereads the loading
        // value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoadingSource();
                }
                // Reached even when the view model is null, always with local field id 0, which
                // onFieldChange() dispatches.
                updateLiveDataRegistration(0, viewModelIsLoading);


                // A LiveData with no value yet yields null, which safeUnbox() turns into false and
                // which therefore hides the progress bar.
                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelGetIsLoadingGet = (Boolean) viewModelIsLoading.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isLoading.get())
                viewModelIsLoadingBoolean = ViewDataBinding.safeUnbox(viewModelGetIsLoadingGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoadingBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoadingBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // GONE rather than INVISIBLE frees the bar's space when idle; for example, isLoading true
        // gives VISIBLE, while false or null gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 viewModel.isLoading changed, 0x2 viewModel set, 0x4 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Reports pending work while any bit remains; mDirtyFlags starts with every bit set and the
     * constructor's invalidateAll() narrows it to 0x4.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces pending bits with the full-rebind bit 0x4, which the 0x7 mask in executeBindings() covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
