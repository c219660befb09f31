/*
 * Connects the report screen's views to StoreAppReportViewModel. Clicks on the submit button and
 * changes to the checked reason are forwarded to the view model, and both are ignored while no
 * view model is set. executeBindings observes the view model's submitting LiveData in field slot
 * 0. While that LiveData holds true, the progress bar shows and submit is disabled. Dirty flags
 * record what changed, so hasPendingBindings can tell whether a rebind is due.
 */
package app.ui.binding;

import android.view.View;
import android.util.SparseIntArray;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportViewModel;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;

/** App report screen: the submit button hands the chosen reason to the view model; progress shows while it sends. */
public class AppReportBindingImpl extends AppReportBinding {
    /**
     * Maps views that have an id but no expression to their slot in the bindings array; the app
     * bar include goes to slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.report_app_bar, 1);
    }

    // 0x1 submitting-flag changed, 0x2 view model set, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public AppReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of view slots read from the layout: root, app bar, submit button and
        // progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AppReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 reserves one observed slot, the submitting LiveData.
        super(bindingComponent, root, 1, AppBarBinding.bind((View) bindings[1]), (MaterialButton) bindings[2],
                (ProgressBar) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        submitButton.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        submitButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onSubmitClicked();
            }
        });
        // The reasons are listed in AppReportReason's order.
        ((android.widget.RadioGroup) root.findViewById(R.id.report_reasons)).setOnCheckedChangeListener((group, id) -> {
            // The position of the checked button in the group picks the enum constant; for
            // example, the third child gives values()[2]. The buttons must stay in the same count
            // and order as the enum.
            if (mViewModel != null) mViewModel.setReason(com.jalvazo.platform.sky.model.cloud.market.AppReportReason.values()[group.indexOfChild(group.findViewById(id))]);
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any partial flags with a full-rebind mark before asking for the next
            // binding pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the id that setViewModel reports through notifyPropertyChanged is accepted. Any
        // other id returns false, meaning the variable was not set.
        if (variableId == 15) {
            setViewModel((StoreAppReportViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StoreAppReportViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change in slot 0, the submitting LiveData, marks this binding dirty.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the values are read, so a change that arrives during this
            // pass marks the binding dirty again.
            mDirtyFlags = 0;
        }
        LiveData<Boolean> submitting = mViewModel != null ? mViewModel.isSubmittingEvents() : null;
        // Moves the slot-0 observer to the current view model's LiveData. A null argument drops
        // the observer.
        updateLiveDataRegistration(0, submitting);
        // A null value or a missing view model counts as not busy.
        boolean busy = submitting != null && Boolean.TRUE.equals(submitting.getValue());
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!busy);
    }
}
