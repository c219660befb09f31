/*
 * Keeps a set of views in step with a SolteMexViewModel. Three LiveData values are observed
 * through numbered slots: a change marks that slot dirty via onFieldChange, while setViewModel and
 * invalidateAll mark wider bits. executeBindings then recomputes only the values those bits reach.
 * The save button's text and clickability, a message, a status text and the busy indicators all
 * follow the view model, and two click listeners forward to it through invoke.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexViewModel;
import app.ui.listeners.PositionedClickListener;

/**
 * Binds the device API key screen to SolteMexViewModel. Dirty bits: 0x1 slot 0 changed, 0x2
 * slot 1 changed, 0x4 slot 2 changed, 0x8 view model replaced, 0x10 full rebind. Slot 0 observes
 * creatingState, slot 1 apiKey and slot 2 loadingState.
 */
public class SolteMexBindingImpl extends SolteMexBinding implements PositionedClickListener.OnPositionClickAction {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These views are found by id and placed at slots 6, 7 and 8 of the 9-slot array that
        // mapBindings fills.
        sViewsWithIds.put(2131362170, 6);
        sViewsWithIds.put(2131362486, 7);
        sViewsWithIds.put(2131362477, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final View.OnClickListener secondaryClickListener;
    @NonNull
    private final View.OnClickListener primaryClickListener;

    public SolteMexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SolteMexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, and it must cover every slot passed to
        // updateLiveDataRegistration, here 0 to 2.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[6]
            , (MaterialButton) bindings[1]
            , (Guideline) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (MaterialButton) bindings[2]
            , (ProgressBar) bindings[3]
            );
        this.saveButton.setTag(null);
        this.messageText.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        // Only statusText and rootView are held in this class; the other views are base-class
        // fields passed through super.
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.cancelButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new PositionedClickListener(this, 2);
        // 1 selects onCreateClicked and 2 selects onDocsClicked in invoke.
        primaryClickListener = new PositionedClickListener(this, 1);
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
                // 0x10 alone is enough, because every mask tested in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the binding to schedule a rebind, while unknown slots return false
        // and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeEnabledLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeHintLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.lifecycle.LiveData TitleLiveData, int fieldId) {
        // LiveData changes are reported with fieldId 0, so only that value marks the slot dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledLiveData(androidx.lifecycle.LiveData EnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHintLiveData(androidx.lifecycle.LiveData HintLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SolteMexViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model causes all three LiveData values to be
            // read again and their observers to be registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. Changes arriving while the views update set
        // new bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelApiKeyPresent = false;
        androidx.lifecycle.LiveData viewModelCreatingStateBoolean = null;
        java.lang.Boolean viewModelCreatingStateValue = null;
        java.lang.String viewModelApiKeySaveButtonAndroidStringRottenTomatoesApiKeyCreate = null;
        java.lang.String viewModelApiKeyValue = null;
        int viewModelApiKeyMissingViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData viewModelLoadingStateBoolean = null;
        int loadingStateViewVISIBLEViewGONE = 0;
        boolean viewModelCreatingState = false;
        boolean viewModelCreatingStateInverse = false;
        androidx.lifecycle.LiveData viewModelApiKey = null;
        int loadingStateViewGONEViewVISIBLE = 0;
        boolean viewModelLoadingState = false;
        SolteMexViewModel viewModel = this.viewModel;

        // Nothing below runs unless one of the five base bits is set. The higher bits set inside
        // this block exist only in the local copy for this call.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.creatingState
                    viewModelCreatingStateBoolean = (viewModel != null) ? viewModel.getCreatingState() : null;
                    // Registering replaces the slot's earlier observer, so only the current view
                    // model's LiveData reports changes; a null LiveData leaves slot 0 unobserved.
                    updateLiveDataRegistration(0, viewModelCreatingStateBoolean);


                    // read viewModel.creatingState.getValue()
                    viewModelCreatingStateValue = (viewModelCreatingStateBoolean != null) ? (java.lang.Boolean) viewModelCreatingStateBoolean.getValue() : null;
                    // safeUnbox turns a null Boolean into false, so an unset creatingState counts
                    // as not creating. Its inverse becomes the save button's clickable flag.
                    viewModelCreatingState = ViewDataBinding.safeUnbox(viewModelCreatingStateValue);
                    // read !viewModel.creatingState.getValue()
                    viewModelCreatingStateInverse = ViewDataBinding.safeUnbox(!viewModelCreatingState);
            }
            // The mask 0x1a matches an apiKey change, a new view model or a full rebind. Only a
            // null key counts as missing. A non-null key picks the first string for saveButton and
            // hides statusText, while null picks the second string and shows statusText.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.apiKey
                    viewModelApiKey = (viewModel != null) ? viewModel.getApiKey() : null;
                    updateLiveDataRegistration(1, viewModelApiKey);


                    // read viewModel.apiKey.getValue()
                    viewModelApiKeyValue = (viewModelApiKey != null) ? (java.lang.String) viewModelApiKey.getValue() : null;
                    // read viewModel.apiKey.getValue() != null
                    viewModelApiKeyPresent = (viewModelApiKeyValue) != (null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelApiKeyPresent) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.apiKey.getValue() != null ? save text : create text
                viewModelApiKeySaveButtonAndroidStringRottenTomatoesApiKeyCreate = ((viewModelApiKeyPresent) ? (saveButton.getResources().getString(2132017567)) : (saveButton.getResources().getString(2132017263)));


                    // read viewModel.apiKey.getValue() != null ? View.GONE : View.VISIBLE
                    viewModelApiKeyMissingViewGONEViewVISIBLE = ((viewModelApiKeyPresent) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x1dL) != 0) {

                    // read viewModel.loadingState
                    viewModelLoadingStateBoolean = (viewModel != null) ? viewModel.getLoadingState() : null;
                    // A null LiveData or a null value reads as false, that is, not loading.
                    updateLiveDataRegistration(2, viewModelLoadingStateBoolean);


                    // read viewModel.loadingState.getValue()
                    viewModelLoadingState = ViewDataBinding.safeUnbox((viewModelLoadingStateBoolean != null) ? (java.lang.Boolean) viewModelLoadingStateBoolean.getValue() : null);
                if((dirtyFlags & 0x1dL) != 0) {
                    // When loading is false, 0x800 records that creatingState must still be
                    // consulted, because with only 0x4 dirty the creatingState block above did not
                    // run.
                    if(viewModelLoadingState) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // loadingState is false, so creatingState decides whether the screen is busy
        if ((dirtyFlags & 0x800L) != 0) {

                // read viewModel.creatingState
                androidx.lifecycle.LiveData creatingStateLiveData = (viewModel != null) ? viewModel.getCreatingState() : viewModelCreatingStateBoolean;
                // With a null view model, the fallback is the LiveData read above, which is null
                // too, so slot 0 ends unobserved and creatingState counts as false.
                updateLiveDataRegistration(0, creatingStateLiveData);

                // read viewModel.creatingState.getValue()
                viewModelCreatingState = ViewDataBinding.safeUnbox((creatingStateLiveData != null) ? (java.lang.Boolean) creatingStateLiveData.getValue() : viewModelCreatingStateValue);
        }
        // busy becomes loadingState or creatingState. If loading is true, busy is set directly; if
        // loading is false and creating is true, busy comes from the read above; if both are
        // false, busy stays false.
        if ((dirtyFlags & 0x1dL) != 0) {

                // read viewModel.loadingState.getValue() || viewModel.creatingState.getValue()
                if (viewModelLoadingState) {
                    viewModelCreatingState = true;
                }
            if((dirtyFlags & 0x1dL) != 0) {
                if(viewModelCreatingState) {
                        dirtyFlags |= 0x440L;
                }
                else {
                        dirtyFlags |= 0x220L;
                }
            }


                // busy ? View.VISIBLE : View.GONE
                loadingStateViewVISIBLEViewGONE = ((viewModelCreatingState) ? (View.VISIBLE) : (View.GONE));
                // busy ? View.INVISIBLE : View.VISIBLE
                if (viewModelCreatingState) {
                    // When not busy, this keeps its initial 0, which equals View.VISIBLE. When
                    // busy, INVISIBLE hides messageText but keeps its space in the layout.
                    loadingStateViewGONEViewVISIBLE = View.INVISIBLE;
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setOnClick sets the listener and the clickable flag together, so the save button
            // stops accepting clicks while creatingState is true, whatever the value of
            // loadingState.
            ViewBindingAdapter.setOnClick(this.saveButton, this.primaryClickListener, viewModelCreatingStateInverse);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The text, the message and the status visibility are refreshed only when the 0x1a
            // bits are dirty.
            this.saveButton.setText(viewModelApiKeySaveButtonAndroidStringRottenTomatoesApiKeyCreate);
            TextViewBindingAdapter.setText(this.messageText, viewModelApiKeyValue);
            this.statusText.setVisibility(viewModelApiKeyMissingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The cancel listener depends on no value, so it is installed only on a full rebind.
            this.cancelButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Both visibilities come from the same busy value: when busy, the message is INVISIBLE
            // and progress is VISIBLE; when not busy, the message is VISIBLE and progress is GONE.
            this.messageText.setVisibility(loadingStateViewGONEViewVISIBLE);
            this.progressBar.setVisibility(loadingStateViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void invoke(int sourceViewId, @NonNull View callbackArg_1) {
        // The view model is read into a local once. If none is set, both clicks do nothing.
        switch(sourceViewId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                SolteMexViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCreateClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                SolteMexViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onDocsClicked();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The view model is the only variable here, and 15 is also the id that setViewModel passes
        // to notifyPropertyChanged.
        if (15 == variableId) {
            setViewModel((SolteMexViewModel) variable);
            return true;
        }
        return false;
    }
}
