/*
 * Binds a report screen to ClockFaceReportViewModel: four radio buttons pick a
 * ClockFaceReportReason, a button sends the report, and a ViewAnimator switches to its second
 * child while the isReporting LiveData holds true. setViewModel and the LiveData callback only set
 * bits in mDirtyFlags. executeBindings later reads and clears those bits under the same lock and
 * applies only the matching view updates. Listeners are created once in the constructor and
 * installed on the first full binding. They call back into the two invoke methods with a source
 * number that selects the action.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ViewAnimator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReportReason;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportViewModel;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.ui.listeners.PositionedCheckedListener;
import app.ui.listeners.PositionedClickListener;

public class ReportClockFaceBinding extends ClockFaceReportBinding implements PositionedCheckedListener.OnPositionCheckedAction, PositionedClickListener.OnPositionClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two view IDs that carry no binding expression to their bindings slots: 7 for
        // the included toolbar frame and 8 for the radio group.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363139, 7);
        sViewsWithIds.put(2131362850, 8);
    }
    // 0x1 reporting state changed, 0x2 view model set, 0x4 everything
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final CompoundButton.OnCheckedChangeListener otherListener;
    private final CompoundButton.OnCheckedChangeListener inappropriateListener;
    private final CompoundButton.OnCheckedChangeListener rightsListener;
    private final CompoundButton.OnCheckedChangeListener abusiveListener;
    private final View.OnClickListener clickListener;

    public ReportClockFaceBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a nine-slot array. Slot 0 is the root layout, slots 1 to 6 are the
        // animator, radio buttons and button, and slots 7 and 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ReportClockFaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is declared, slot 0, which executeBindings uses to observe the
        // isReporting LiveData.
        super(bindingComponent, root, 1
            , (ViewAnimator) bindings[5]
            , (MaterialButton) bindings[6]
            , (RadioGroup) bindings[8]
            , (MaterialRadioButton) bindings[1]
            , (MaterialRadioButton) bindings[2]
            , (MaterialRadioButton) bindings[4]
            , (MaterialRadioButton) bindings[3]
            , bindings[7] != null ? ToolbarFrameBinding.bind((View) bindings[7]) : null
            );
        this.animator.setTag(null);
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton1.setTag(null);
        this.radioButton2.setTag(null);
        this.radioButton3.setTag(null);
        this.radioButton4.setTag(null);
        setRootTag(root);
        // The number given to each listener is the sourceId that invoke receives. 1 to 4 select a
        // reason in the checked-change callback, and 5 is the report button's click.
        otherListener = new PositionedCheckedListener(this, 4);
        inappropriateListener = new PositionedCheckedListener(this, 2);
        rightsListener = new PositionedCheckedListener(this, 3);
        abusiveListener = new PositionedCheckedListener(this, 1);
        clickListener = new PositionedClickListener(this, 5);
        // mDirtyFlags starts at -1 and invalidateAll replaces it with 0x4. The first
        // executeBindings therefore both computes the animator child and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setViewModel(ClockFaceReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read isReporting from the new view model and move the
            // slot 0 observer to it. A null view model leaves nothing observed and shows child 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsReporting((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsReporting(androidx.lifecycle.LiveData viewModelIsReporting, int fieldId) {
        // Only fieldId 0 sets the reporting bit; any other id returns false as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock. A change that arrives while binding
        // runs then sets fresh bits that are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelIsReporting = null;
        boolean viewModelIsReportingUnbox = false;
        int displayedChild = 0;
        Boolean viewModelIsReportingGetValue = null;
        ClockFaceReportViewModel viewModel = this.viewModel;

        // 0x7 covers the reporting, view model and full-invalidation bits, so any one of them
        // recomputes the displayed child.
        if ((dirtyFlags & 0x7L) != 0) {

                        if (viewModel != null) {
                            viewModelIsReporting = viewModel.isReporting();
                        }
                        updateLiveDataRegistration(0, viewModelIsReporting);

                        if (viewModelIsReporting != null) {
                            viewModelIsReportingGetValue = (Boolean) viewModelIsReporting.getValue();
                        }

                        // safeUnbox turns a null LiveData value into false, so child 0 shows
                        // before any value is posted or when there is no view model. Example:
                        // isReporting emitting true sets 0x1 through onChangeViewModelIsReporting,
                        // and this pass computes displayedChild 1.
                        viewModelIsReportingUnbox = ViewDataBinding.safeUnbox(viewModelIsReportingGetValue);
                        if(viewModelIsReportingUnbox) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }

                        // child 1 is shown while a report is being sent
                        displayedChild = ((viewModelIsReportingUnbox) ? (1) : (0));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.animator.setDisplayedChild(displayedChild);
        }
        // Listeners are set only on a full invalidation because they never change after the
        // constructor. A later view model swap needs no reinstall, since invoke reads
        // this.viewModel at call time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(clickListener);
            // radioButton3 carries source 4 (OTHER) and radioButton4 carries source 3
            // (RIGHTS_VIOLATION).
            CompoundButtonBindingAdapter.setListeners(this.radioButton1, abusiveListener, null);
            CompoundButtonBindingAdapter.setListeners(this.radioButton2, inappropriateListener, null);
            CompoundButtonBindingAdapter.setListeners(this.radioButton3, otherListener, null);
            CompoundButtonBindingAdapter.setListeners(this.radioButton4, rightsListener, null);
        }
    }

    @Override
    public final void invoke(int sourceId, CompoundButton buttonView, boolean isChecked) {
        boolean hasViewModel = false;
        ClockFaceReportViewModel viewModel = this.viewModel;

        // Only a checked event updates the reason, so a false event, such as from a button being
        // unchecked, is ignored. Every event is dropped while viewModel is null.
        switch(sourceId) {
            case 1: {
                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {
                    if(isChecked) {
                        viewModel.updateReason(ClockFaceReportReason.ABUSIVE_CONTENT);
                    }
                }
                break;
            }
            case 2: {
                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {
                    if(isChecked) {
                        viewModel.updateReason(ClockFaceReportReason.INAPPROPRIATE_FOR_CHILDREN);
                    }
                }
                break;
            }
            case 3: {
                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {
                    if(isChecked) {
                        viewModel.updateReason(ClockFaceReportReason.RIGHTS_VIOLATION);
                    }
                }
                break;
            }
            case 4: {
                hasViewModel = (viewModel) != (null);
                if (hasViewModel) {
                    if(isChecked) {
                        viewModel.updateReason(ClockFaceReportReason.OTHER);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void invoke(int sourceId, View view) {
        ClockFaceReportViewModel viewModel = this.viewModel;
        boolean hasViewModel = false;

        // sourceId is not examined because the report button, source 5, is the only click source.
        // A click with no view model does nothing.
        hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
            viewModel.onReportClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
