/*
 * Binds the panel-count screen to AdjustPanelCountViewModel: three LiveData values drive the
 * visibility of two buttons and the title text, and three click listeners forward presses to
 * view-model methods. setViewModel and LiveData change notices OR bits into mDirtyFlags and
 * request a rebind; executeBindings then takes and clears the bits, re-reads only the values whose
 * bits are set and writes only the affected views. Listeners are attached on the full pass that
 * invalidateAll triggers. All access to the flags is under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.setup.wall_mount.AdjustPanelCountViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.PositionedClickListener;

public class WallMountContentBinding extends WallMountBinding implements PositionedClickListener.OnPositionClickAction {

    /**
     * Each listener is built with this binding and a source number, 1, 2 or 3, matching a case in
     * invoke.
     */
    private final View.OnClickListener callback68;
    private final View.OnClickListener callback66;
    private final View.OnClickListener callback67;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only body_text is mapped by id, to slot 5; slots 0 to 4 are the root and the tagged
        // views cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body_text, 5);
    }

    public WallMountContentBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills six slots from the view tree before the private constructor receives
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WallMountContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 canIncrement, 1 canDecrement, 2 panelCount. The array maps slot
        // 2 to the back button, 1 to primary, 3 to close, 0 to the root, 4 to the title and 5 to
        // the body.
        super(bindingComponent, root, 3
            , (ImageButton) bindings[2]
            , (MaterialButton) bindings[1]
            , (ImageButton) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Tags were needed only for mapBindings to find these views; the body text is found by id
        // and has none to clear.
        this.backButton.setTag(null);
        this.primaryButton.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.callback68 = new PositionedClickListener(this, 3);
        this.callback66 = new PositionedClickListener(this, 1);
        this.callback67 = new PositionedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step keeps a change that lands during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdjustPanelCountViewModel viewModel = this.viewModel;
        int viewModelCanIncrementViewVISIBLEViewGONE = 0;
        int viewModelCanDecrementViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPanelCountString = null;

        // 0x1f tests every input bit; inside, each value has its own mask: its change bit plus 0x8
        // for a new view model and 0x10 for a full pass. Example: only canDecrement changed (0x2),
        // so 0x2 & 0x1a is nonzero while 0x2 & 0x19 and 0x2 & 0x1c are zero, and only the back
        // button is updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.getCanIncrement()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanIncrement = viewModel != null ? viewModel.getCanIncrement() : null;
                // Moves the slot 0 observer to the current canIncrement LiveData; with no view
                // model it is null and observation stops.
                updateLiveDataRegistration(0, viewModelCanIncrement);
                // read ViewDataBinding.safeUnbox(value of viewModel.getCanIncrement())
                boolean viewModelCanIncrementSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanIncrement != null ? (java.lang.Boolean) viewModelCanIncrement.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelCanIncrementSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // safeUnbox turns a missing value into false. Example: canIncrement true gives
                // VISIBLE; false or unset gives GONE.
                viewModelCanIncrementViewVISIBLEViewGONE = ((viewModelCanIncrementSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.getCanDecrement()
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanDecrement = viewModel != null ? viewModel.getCanDecrement() : null;
                // Slot 1 follows canDecrement the same way slot 0 follows canIncrement.
                updateLiveDataRegistration(1, viewModelCanDecrement);
                // read ViewDataBinding.safeUnbox(value of viewModel.getCanDecrement())
                boolean viewModelCanDecrementSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanDecrement != null ? (java.lang.Boolean) viewModelCanDecrement.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelCanDecrementSafeUnbox) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                viewModelCanDecrementViewVISIBLEViewGONE = ((viewModelCanDecrementSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.getPanelCount()
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelPanelCount = viewModel != null ? viewModel.getPanelCount() : null;
                // Slot 2 tracks the panel count; onFieldChange sets 0x4 when it changes.
                updateLiveDataRegistration(2, viewModelPanelCount);
                // read String.valueOf(ViewDataBinding.safeUnbox(value of viewModel.getPanelCount()))
                viewModelPanelCountString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(viewModelPanelCount != null ? (java.lang.Integer) viewModelPanelCount.getValue() : null));
            }
        }
        // Only invalidateAll sets 0x10, so listeners are attached on the full pass and not on
        // every value change; a new view model needs no re-attachment because invoke reads
        // this.viewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backButton.setOnClickListener(this.callback67);
            this.primaryButton.setOnClickListener(this.callback66);
            this.closeButton.setOnClickListener(this.callback68);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The back button follows canDecrement, while the close button below follows
            // canIncrement.
            this.backButton.setVisibility(viewModelCanDecrementViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.closeButton.setVisibility(viewModelCanIncrementViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A missing count or view model becomes 0 through safeUnbox, so the title shows "0"; a
            // count of 4 shows "4".
            TextViewBindingAdapter.setText(this.titleText, viewModelPanelCountString);
        }
    }
    @Override
    public final void invoke(int sourceId , android.view.View callbackArg_0) {
        // Source numbers from the constructor: 1 is the primary button and calls onNextClicked, 2
        // the back button and onMinusClicked, 3 the close button and onPlusClicked; any other
        // number does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                AdjustPanelCountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before setViewModel, or after it is set to null, is ignored.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNextClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                AdjustPanelCountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same null rule as the primary button: a back press with no view model does
                // nothing.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMinusClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                AdjustPanelCountViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same null rule: a close press with no view model does nothing.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPlusClicked();
                }
                break;
            }
        }
    }
    /**
     * Bits: 0x1 canIncrement, 0x2 canDecrement, 0x4 panelCount, 0x8 view model, 0x10 full pass;
     * the all-ones start stands only until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x10 falls in every mask, so a full pass rebinds all
                // values and the listeners.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(@Nullable AdjustPanelCountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 re-reads all three LiveData and moves their observers, but does not re-attach
            // listeners, which only 0x10 does.
            mDirtyFlags |= 0x8L;
        }
        // BR id of this variable
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object state, int type) {
        // type 0 is the BR id for any property change
        switch (index) {
            case 0: {
                if (type == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (type == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (type == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
        }
        // Indexes beyond the three observed slots never mark anything dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 15 matches the one setViewModel announces; a value of the wrong type fails on the
        // cast, and other ids return false.
        if (15 == variableId) {
            setViewModel((AdjustPanelCountViewModel) variable);
            return true;
        }
        return false;
    }
}
