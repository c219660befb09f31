/*
 * Binds a scan screen with a camera PreviewView to ScanViewModel by observing two LiveData values,
 * a ScanStatus and a label string. The status text and the frame show only while scanning, and the
 * title view shows only after a failure. The label becomes the title view's text. Setters and
 * LiveData callbacks set bits in mDirtyFlags, and executeBindings consumes them. A label change
 * therefore touches only the text, and a status change only the visibilities.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import scan.ScanStatus;
import scan.ScanViewModel;

public class ScanPreviewBinding extends CameraPreviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The preview view has no binding expression, so its ID is mapped here straight to slot 4.
        sViewsWithIds.put(2131363201, 4);
    }
    // 0x1 status changed, 0x2 label changed, 0x4 view model set, 0x8 everything
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final MaterialTextView statusText;

    public ScanPreviewBinding(DataBindingComponent bindingComponent, View root) {
        // In the five-slot array, slot 0 is the root, slots 1 to 3 are the status text, frame and
        // title view, and slot 4 is the preview.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScanPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData slots registered in executeBindings: 0 for status
        // and 1 for label.
        super(bindingComponent, root, 2
            , (MaterialTextView) bindings[3]
            , (FrameLayout) bindings[2]
            , (PreviewView) bindings[4]
            );
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (MaterialTextView) bindings[1];
        this.statusText.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        // The starting -1 is replaced by 0x8, which passes both the 0xd and 0xe masks, so the
        // first pass computes visibilities and text together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public void setViewModel(ScanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so the next pass re-fetches both LiveData objects from
            // the new view model and moves their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLabel((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the status bit; other ids return false.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(androidx.lifecycle.LiveData viewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int failedVisibility = 0;
        androidx.lifecycle.LiveData viewModelStatus = null;
        int scanningVisibility = 0;
        ScanStatus viewModelStatusGetValue = null;
        androidx.lifecycle.LiveData viewModelLabel = null;
        String viewModelLabelGetValue = null;
        ScanViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is the status, view model and full bits, and 0xe below is the label, view
                // model and full bits. Example: a label update alone sets 0x2, so 0xd fails, 0xe
                // passes and only the title text is rewritten.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            viewModelStatus = viewModel.getStatus();
                        }
                        updateLiveDataRegistration(0, viewModelStatus);

                        if (viewModelStatus != null) {
                            viewModelStatusGetValue = (ScanStatus) viewModelStatus.getValue();
                        }

                        // A null status equals neither constant. With no view model or no posted
                        // status, all three views therefore become invisible.
                        boolean scanning = viewModelStatusGetValue == ScanStatus.SCANNING;
                        boolean failed = viewModelStatusGetValue == ScanStatus.FAILED;
                        dirtyFlags |= scanning ? 0x80L : 0x40L;
                        dirtyFlags |= failed ? 0x20L : 0x10L;
                        // 0 is visible, 4 is invisible
                        scanningVisibility = scanning ? 0 : 4;
                        failedVisibility = failed ? 0 : 4;
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            viewModelLabel = viewModel.getLabel();
                        }
                        updateLiveDataRegistration(1, viewModelLabel);

                        if (viewModelLabel != null) {
                            viewModelLabelGetValue = (String) viewModelLabel.getValue();
                        }
                }
        }
        // Visibility is applied under the same 0xd mask used to compute it, so the zero defaults
        // are never written when status was not recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleView.setVisibility(failedVisibility);
            this.statusText.setVisibility(scanningVisibility);
            this.frame.setVisibility(scanningVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null label, from a missing view model or an unset LiveData, is passed on
            // unchanged.
            TextViewBindingAdapter.setText(this.titleView, viewModelLabelGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
