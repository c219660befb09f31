/*
 * Binds a title string formatted from a device name, and a loading flag that swaps the two buttons
 * for a progress bar. Setters and the LiveData callback only OR bits into mDirtyFlags and request
 * a rebind. executeBindings() later takes and clears those bits under the object lock and updates
 * just the views the set bits cover. invalidateAll(), called at the end of the constructor, makes
 * the first pass bind everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

public class DeviceSetupBindingImpl extends ManualRecognitionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayout =
            null;
    /**
     * Maps view ids with no binding expression to their slots in the array built by mapBindings();
     * slots 5 and 6 are read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363162, 5);
        sViewsWithIds.put(2131362975, 6);
    }
    // views
    private final ConstraintLayout container;

    public DeviceSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings() collects the view tree into an array of 7 slots, and the private
        // constructor pulls each view from its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludedLayout, sViewsWithIds));
    }
    private DeviceSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed local field, the loading LiveData
        // registered under id 0 in executeBindings().
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[3]
            , (ProgressBar) bindings[2]
            , (com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings() used to locate these views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(LiveData LiveData, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks a new value; the 0x1 bit makes the next executeBindings() reread
            // the loading flag.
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
    public void setDeviceName(String DeviceName) {
        this.deviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        java.lang.String deviceNameJavaLangStringR2VariabletitleTextAndroidStringDeviceSetupTitle = null;
        java.lang.String deviceName = this.deviceName;
        int viewModelIsLoadingViewINVISIBLEViewVISIBLE = 0;
        com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel viewModel = this.viewModel;
        boolean viewModelIsLoadingBoolean = false;
        LiveData viewModelIsLoading = null;
        Boolean viewModelGetIsLoadingGet = null;
        int viewModelIsLoadingViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelIsLoadingBoolean1 = false;

        // 0xa is deviceName set (0x2) or full rebind (0x8); the title comes from a string resource
        // with deviceName as its format argument.
        if ((dirtyFlags & 0xaL) != 0) {
            // read titleText.getResources()
            deviceNameJavaLangStringR2VariabletitleTextAndroidStringDeviceSetupTitle = titleText.getResources().getString(2132018095, deviceName);
        }
        // 0xd covers a loading change (0x1), a new view model (0x4) and a full rebind (0x8); with
        // no view model the flag ends up false, so the buttons show and the progress bar hides.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Registering null when there is no view model drops any earlier observation on
                // field 0.
                updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelGetIsLoadingGet = (Boolean) viewModelIsLoading.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isLoading.get())
                viewModelIsLoadingBoolean = ViewDataBinding.safeUnbox(viewModelGetIsLoadingGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsLoadingBoolean) {
                        dirtyFlags |= 0x2a0L;
                }
                else {
                        dirtyFlags |= 0x150L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? false : true
                viewModelIsLoadingBoolean1 = !(viewModelIsLoadingBoolean);
                // read ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? View.INVISIBLE : View.VISIBLE
                viewModelIsLoadingViewINVISIBLEViewVISIBLE = ((viewModelIsLoadingBoolean) ? (View.INVISIBLE) : (View.VISIBLE));


                // read ViewDataBinding.safeUnbox(viewModel.isLoading.get()) ? View.VISIBLE : View.INVISIBLE
                viewModelIsLoadingViewVISIBLEViewINVISIBLE = ((viewModelIsLoadingBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // For example, isLoading true gives unclickable INVISIBLE buttons and a VISIBLE progress
        // bar; INVISIBLE keeps the buttons' space in the layout, so nothing shifts.
        if ((dirtyFlags & 0xdL) != 0) {

            this.primaryButton.setClickable(viewModelIsLoadingBoolean1);
            this.primaryButton.setVisibility(viewModelIsLoadingViewINVISIBLEViewVISIBLE);
            this.secondaryButton.setClickable(viewModelIsLoadingBoolean1);
            this.secondaryButton.setVisibility(viewModelIsLoadingViewINVISIBLEViewVISIBLE);
            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewINVISIBLE);
        }
        // Same 0xa mask as the formatting step, so the string set here was always built in this
        // pass.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, deviceNameJavaLangStringR2VariabletitleTextAndroidStringDeviceSetupTitle);
        }
    }
    // dirty flags: 0x1 viewModel.isLoading changed, 0x2 deviceName set, 0x4 viewModel set, 0x8 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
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
        // Overwrites rather than ORs: 0x8 alone lies in both the 0xa and 0xd masks, so one pass
        // rebuilds the title and the loading state.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
