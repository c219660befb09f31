/*
 * Concrete binding that sets the visibility of a progress bar and a status text from two LiveData
 * values of LinkedAccountsViewModel: getLoading and getHasNoAccounts. Each pass reads the current
 * view model and registers both LiveData as local fields 1 and 0, so their changes set dirty bits
 * through onFieldChange. It then derives the visibilities from their unboxed values. Bits 1 and 2
 * mark the no-accounts and loading LiveData, 4 a new view model and 8 a full invalidation.
 * executeBindings snapshots and clears these under the lock, then adds derived bits 16 to 512 to
 * its local copy only.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsViewModel;

public class LinkedAccountsFragmentBindingImpl extends LinkedAccountsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 are filled by id. Slots 0-2 (container, progress bar, status text) are not
        // in this table, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_panel, 3);
        sViewsWithIds.put(android.R.id.list, 4);
    }

    private final ConstraintLayout container;
    private final ProgressBar progressBar;
    private long dirtyFlags = -1L;

    public LinkedAccountsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, covering slots 0-4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LinkedAccountsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives room for the two LiveData registrations at local ids 0 and 1.
        super(bindingComponent, root, 2, (ListView) bindings[4], (SwipeRefreshLayout) bindings[3], (TextView) bindings[2]);
        container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);
        statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A LiveData update arrives as field id 0. Any other id is ignored and returns false.
     */
    private boolean onErrorChanged(androidx.lifecycle.LiveData error, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(androidx.lifecycle.LiveData loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldId) {
        // Local field 0 is the no-accounts LiveData and 1 is the loading LiveData, matching the
        // updateLiveDataRegistration calls below.
        return switch (localFieldID) {
            case 0 -> onErrorChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 -> onLoadingChanged((androidx.lifecycle.LiveData) object, fieldId);
            default -> false;
        };

    }

    @Override
    public void setViewModel(LinkedAccountsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Visibilities start at 0 (View.VISIBLE) and become 8 (View.GONE) only where a value calls
        // for hiding.
        int progressBarVisibility = 0;
        int statusTextVisibility = 0;
        boolean viewModelErrorGetValue = false;
        boolean showStatusText = false;
        Boolean viewModelLoadingGetValueValue = null;

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LinkedAccountsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData viewModelLoading = null;
        androidx.lifecycle.LiveData viewModelError;
        // 15 covers every input bit, so the no-accounts value is read again on any change,
        // including a loading change, because the status text depends on both.
        if ((dirtyFlags & 15L) != 0L) {
            viewModelError = null;
            if (viewModel != null) {
                viewModelError = viewModel.getHasNoAccounts();
            }

            // Re-registering on each pass moves the observer to the LiveData of the current view
            // model. A null view model registers null and drops the old observer.
            updateLiveDataRegistration(0, viewModelError);


            Boolean viewModelErrorGetValueValue = null;
            if (viewModelError != null) {
                viewModelErrorGetValueValue = (Boolean) viewModelError.getValue();
            }
            // safeUnbox turns a null value, from an unset LiveData or no view model, into false.
            viewModelErrorGetValue = ViewDataBinding.safeUnbox(viewModelErrorGetValueValue);
            if ((dirtyFlags & 15L) != 0L) {
                if (viewModelErrorGetValue) {
                    // Bits 128 (no accounts) and 64 are set only in the local copy. They steer the
                    // rest of this pass without scheduling another one.
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
        }

        // 14 is 2|4|8, so the bar is updated for a loading change, a new view model or a full
        // invalidation, but not for a no-accounts change alone.
        if ((dirtyFlags & 14L) != 0L) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }

            updateLiveDataRegistration(1, viewModelLoading);


            if (viewModelLoading != null) {
                viewModelLoadingGetValueValue = (Boolean) viewModelLoading.getValue();
            }
            boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValueValue);
            if ((dirtyFlags & 14L) != 0L) {
                if (viewModelLoadingGetValue) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // Loading true shows the bar (0); false or null hides it (8).
            if (viewModelLoadingGetValue) {
                progressBarVisibility = 0;
            } else {
                progressBarVisibility = 8;
            }
        }

        // Loading matters for the status text only when there are no accounts, so it is read here.
        // This also covers a pass with only bit 1 set, where the block above was skipped.
        if ((dirtyFlags & 128L) != 0L) {
            if (viewModel != null) {
                // read viewModel.getLoading()
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(1, viewModelLoading);


            if (viewModelLoading != null) {
                viewModelLoadingGetValueValue = (Boolean) viewModelLoading.getValue();
            }
            boolean viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValueValue);
            if ((dirtyFlags & 14L) != 0L) {
                if (viewModelLoadingGetValue) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // With no accounts and loading false this gives true; with loading true it gives
            // false.
            showStatusText = !viewModelLoadingGetValue;
        }

        if ((dirtyFlags & 15L) != 0L) {
            // the status text is shown only on error while not loading
            if (!viewModelErrorGetValue) {
                showStatusText = false;
            }

            if ((dirtyFlags & 15L) != 0L) {
                if (showStatusText) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // Example: no accounts true and loading false give status visibility 0 and progress 8.
            // No accounts true and loading true give status 8 and progress 0.
            if (!showStatusText) {
                statusTextVisibility = 8;
            }
        }
        // Views are written only for the bits that can change them, so a no-accounts-only change
        // leaves the progress bar as it is.
        if ((dirtyFlags & 14L) != 0L) {
            progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 15L) != 0L) {
            statusText.setVisibility(statusTextVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone falls inside both masks 15 and 14, so a full pass updates both views and
            // registers both LiveData.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (15 == variableId) {
            setViewModel((LinkedAccountsViewModel) variable);
            return true;
        }
        return false;
    }
}
