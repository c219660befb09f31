/*
 * Connects a layout's views to a ResetDeviceViewModel and a device name. Setters record a dirty
 * bit and request a rebind, and executeBindings later takes and clears the bits and updates only
 * the views those bits cover. Button clicks arrive through invoke, keyed by the number each
 * PositionedClickListener was built with, and are forwarded to the current view model. The bits
 * are 0x1 for the device name, 0x2 for the view model, and 0x4 for a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.setup.more_features.reset_device.ResetDeviceViewModel;
import app.ui.listeners.PositionedClickListener;

public class ResetDeviceBindingImpl extends ResetDeviceBinding implements PositionedClickListener.OnPositionClickAction {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by binding tag, and each id maps to its slot in the
     * array that mapBindings returns (slots 5 and 6 of 7).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362538, 5);
        sViewsWithIds.put(2131363161, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    private final View.OnClickListener cancelClickListener;
    @NonNull
    private final View.OnClickListener primaryClickListener;
    @NonNull
    private final View.OnClickListener retryClickListener;

    public ResetDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns 7 views, indexed by layout tag or by
        // sViewsWithIds, and the private constructor reads them back by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResetDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        // Clears the tags that were used to locate these views, so those tags are free for other
        // use.
        this.backButton.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        cancelClickListener = new PositionedClickListener(this, 3);
        // The numbers 1 to 3 select the cases in invoke. These listeners are installed only when
        // the full-rebind bit 0x4 is set.
        primaryClickListener = new PositionedClickListener(this, 1);
        retryClickListener = new PositionedClickListener(this, 2);
        // Invalidate through binding.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone covers every update in
                // executeBindings and other pending bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDeviceName(@Nullable java.lang.String deviceName) {
        this.deviceName = deviceName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the id that setVariable maps to setDeviceName, so property listeners on this
        // binding are told that this variable changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ResetDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // No view reads the view model during binding; only invoke uses it. A 0x2 bit on its own
        // therefore changes no view.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the same lock the setters use. A setter that runs
        // while views are updating sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceName = this.deviceName;
        java.lang.String titleTextAndroidStringResetHeadlineJavaLangObjectDeviceName = null;

        // The mask 0x5 matches a device-name change or a full rebind. In either case the title is
        // formatted from a string resource, with deviceName as its argument.
        if ((dirtyFlags & 0x5L) != 0) {


                // read the headline text with deviceName
                titleTextAndroidStringResetHeadlineJavaLangObjectDeviceName = titleText.getResources().getString(2132017201, deviceName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(this.retryClickListener);
            this.confirmButton.setOnClickListener(this.primaryClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringResetHeadlineJavaLangObjectDeviceName);
        }
    }
    // callback impls
    @Override
    public final void invoke(int sourceViewId, @NonNull View callbackArg_1) {
        // The view model is read into a local once, so a concurrent setViewModel cannot swap it
        // between the null check and the call. With no view model set, every case does nothing.
        switch(sourceViewId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                ResetDeviceViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.requestReset();
                }
                break;
            }
            // Position 2 is the listener on backButton. It and position 3 on cancelButton both
            // call checkConnection.
            case 2: {
                // localize variables for thread safety
                // viewModel
                ResetDeviceViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.checkConnection();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                ResetDeviceViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.checkConnection();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ids not listed here return false, which tells the caller that this binding has no such
        // variable.
        if (11 == variableId) {
            setDeviceName((java.lang.String) variable);
            return true;
        }
        if (15 == variableId) {
            setViewModel((ResetDeviceViewModel) variable);
            return true;
        }
        return false;
    }
}
