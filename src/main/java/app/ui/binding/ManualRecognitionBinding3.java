/*
 * Data binding for a manual shape-configuration screen. It maps the inflated layout's views into
 * the superclass fields, watches the view model's loading LiveData, and sends two button clicks to
 * the view model. A dirty-flag word, guarded by synchronizing on this, records what changed: 1 for
 * the loading LiveData, 2 for a new view model, 4 for full invalidation. Setters and change
 * callbacks set bits and request a rebind. executeBindings then reads and clears the bits, sets
 * visibility and attaches the listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.listeners.PositionedClickListener;
import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel;

public class ManualRecognitionBinding3 extends ManualRecognitionBinding2 implements PositionedClickListener.OnPositionClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews;
    /**
     * Maps four view ids to slots 5 to 8 of the array filled by mapBindings. The private
     * constructor reads the same indices, so slot 7 becomes the ImageFilterView and slot 8 a
     * ProgressBar.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ProgressBar progressBar2;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    private long mDirtyFlags;

    static {
        sIncludedViews = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363162, 5);
        sViewsWithIds.put(2131363157, 6);
        sViewsWithIds.put(2131362961, 7);
        sViewsWithIds.put(2131362962, 8);
    }

    public ManualRecognitionBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 9 slots to match the highest index, 8, that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedViews, sViewsWithIds));
    }

    private ManualRecognitionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot. executeBindings and
        // onFieldChange use it as field 0 for the loading LiveData.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageFilterView) bindings[7], (ProgressBar) bindings[8], (MaterialButton) bindings[3], (MaterialButton) bindings[2], (TextView) bindings[6], (TextView) bindings[5]);
        // -1 marks every bit dirty until invalidateAll at the end of the constructor narrows the
        // word to 4.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar2 = (ProgressBar) bindings[4];
        this.progressBar2.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // The number given to each listener is the position that invoke switches on. Position 2
        // goes on the confirm button and position 1 on the cancel button in executeBindings.
        this.secondClickListener = new PositionedClickListener(this, 2);
        this.firstClickListener = new PositionedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 passes both the "& 7" and "& 4" tests in executeBindings, so a full rebind
            // refreshes visibility and also reattaches the click listeners.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatus((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole value, marks the loading bit and reports the change as
     * handled. Any other property id returns false.
     */
    private boolean onChangeStatus(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ManualShapeConfigurationViewModel newValue) {
        this.viewModel = newValue;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Each position reads this.viewModel at click time. A click before setViewModel, or after it
     * is set to null, does nothing.
     */
    @Override
    public final void invoke(int p, View v) {
        switch (p) {
            case 1 :
                ManualShapeConfigurationViewModel manualShapeConfigurationViewModel = this.viewModel;
                if (manualShapeConfigurationViewModel != null) {
                    manualShapeConfigurationViewModel.completeConfiguration(false);
                    return;
                }
                return;
            case 2 :
                ManualShapeConfigurationViewModel manualShapeConfigurationViewModel2 = this.viewModel;
                if (manualShapeConfigurationViewModel2 != null) {
                    manualShapeConfigurationViewModel2.completeConfiguration(true);
                    return;
                }
                return;
            default :
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int loadingInt = 0;
        int loadingViewVisibility;
        synchronized (this) {
            // The flags are read and cleared under the lock. Changes that arrive while binding
            // runs set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ManualShapeConfigurationViewModel viewModel = this.viewModel;
        LiveData<Boolean> mutableLiveDataLoading = null;
        Boolean loadingView = null;
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                mutableLiveDataLoading = viewModel.isLoading();
            }
            // Registering the LiveData under local field 0 routes its changes to onFieldChange.
            // With no view model, null is registered in that slot.
            updateLiveDataRegistration(0, mutableLiveDataLoading);
            // safeUnbox turns a null value, whether from no view model or no value yet, into
            // false, so the not-loading layout is used.
            boolean safeUnboxLoading = ViewDataBinding.safeUnbox(mutableLiveDataLoading != null ? mutableLiveDataLoading.getValue() : loadingView);
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= safeUnboxLoading ? 80L : 40L;
            }
            // The progress bar is shown while loading, the content is hidden.
            loadingViewVisibility = safeUnboxLoading ? 0 : 4;
            // When loading, the root layout gets 4 (INVISIBLE) and the progress bar 0 (VISIBLE).
            // When not loading, the values swap: root 0, progress bar 4.
            if (safeUnboxLoading) {
                loadingInt = 4;
            }
        } else {
            loadingViewVisibility = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            this.rootLayout.setVisibility(loadingInt);
            this.progressBar2.setVisibility(loadingViewVisibility);
        }
        // Listeners are attached only when the 4 bit is set, which is after construction or
        // invalidateAll. A new view model needs no new listener because invoke reads the field
        // when clicked.
        if ((dirtyFlags & 4) != 0) {
            this.confirmButton.setOnClickListener(this.secondClickListener);
            this.cancelButton.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // 15 is the view model's variable id. Any other id is reported as not handled.
        if (15 == variableId) {
            setViewModel((ManualShapeConfigurationViewModel) variable);
            return true;
        }
        return false;
    }
}
