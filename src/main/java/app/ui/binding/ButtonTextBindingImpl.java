/*
 * Binds the app-not-supported panel to DeviceShapeConfigurationViewModel. A tap on the action
 * button calls triggerNavigation when a view model is set. executeBindings shows the button only
 * while the view model's shape-configuration-possible LiveData holds true. That LiveData is
 * observed in field slot 0, so each of its changes arrives through onFieldChange and marks the
 * binding dirty for another pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.ui.devicesapps.DeviceShapeConfigurationViewModel;

import com.google.android.material.button.MaterialButton;

/** Shows the configure-shape button only while the device can take a shape configuration. */
public class ButtonTextBindingImpl extends ButtonTextBinding {
    // 0x1 possible-flag changed, 0x2 view model set, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ButtonTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 view slots are read from the layout (root, message and button); null is passed because
        // this layout has no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ButtonTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 reserves the single observed slot for the possible-flag
        // LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[1], (MaterialButton) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        messageText.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        actionButton.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.triggerNavigation();
            }
        });
        // Runs last, after the views and the click listener are in place, so the first binding
        // pass sees a ready object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only the id that setViewModel reports through notifyPropertyChanged is accepted; any
        // other id returns false.
        if (variableId == 15) {
            setViewModel((DeviceShapeConfigurationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeviceShapeConfigurationViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes outside slot 0 are ignored and do not schedule a rebind.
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
            // pass schedules another one.
            mDirtyFlags = 0;
        }
        LiveData<?> possible = mViewModel != null ? mViewModel.getShapeConfigurationPossibleLiveData() : null;
        // Moves the observer to the current view model's LiveData, or drops it when there is none.
        updateLiveDataRegistration(0, possible);
        // Any value other than Boolean.TRUE, including null, hides the button.
        boolean visible = possible != null && Boolean.TRUE.equals(possible.getValue());
        actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
