/*
 * Concrete data binding for the news-and-updates layout. mapBindings fills an eight-slot array
 * from the root: slots 0 to 3 hold the root, both buttons and the progress bar, and slots 4 to 7
 * come from viewIdToIndex. The view model's loading LiveData is observed as local field 0. Its
 * changes, a new view model and invalidateAll each set bits in dirtyFlags (0x1, 0x2 and 0x4).
 * executeBindings then switches between the progress bar and the two buttons. Button clicks go
 * through PositionedClickListener ids 1 and 2 to invoke, which calls updateNewsAndUpdates or
 * emitResult.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.account.login.signup.NewsAndUpdatesViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import app.ui.listeners.PositionedClickListener;

public class NewsAndUpdatesBinding extends NewsAndUpdatesBindingBase implements PositionedClickListener.OnPositionClickAction {

    /**
     * Null means the layout has no included layouts for mapBindings to map.
     */
    private static final ViewDataBinding.IncludedLayouts NO_VIEW_MAP = null;

    /**
     * Gives the array slots for the views found by id; these must stay below the size 8 passed to
     * mapBindings.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.illustration, 4);
        viewIdToIndex.put(R.id.messageText, 5);
        viewIdToIndex.put(R.id.guideline, 6);
        viewIdToIndex.put(R.id.titleText, 7);
    }

    /**
     * Starts at -1, so every bit is pending until invalidateAll() replaces the flags with 0x4.
     */
    private long dirtyFlags = -1;

    /**
     * Array slot 0; it is kept here only so that its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Carries id 1. It is attached to primaryButton, and its clicks reach invoke case 1.
     */
    private final View.OnClickListener firstClickListener;

    /**
     * Carries id 2. It is attached to secondaryButton, and its clicks reach invoke case 2.
     */
    private final View.OnClickListener secondClickListener;

    public NewsAndUpdatesBinding(DataBindingComponent binding, View root) {
        // Eight is the array size, one more than the highest slot (7) used by viewIdToIndex.
        this(binding, root, mapBindings(binding, root, 8, NO_VIEW_MAP, viewIdToIndex));
    }

    private NewsAndUpdatesBinding(DataBindingComponent binding, View root, Object[] bindings) {
        // One local field is used: id 0, the loading value passed to updateLiveDataRegistration(0, …) in executeBindings().
        super(binding, root, 1, (MaterialButton) bindings[1],
                (MaterialButton) bindings[2],
                (Guideline) bindings[6],
                (ImageView) bindings[4],
                (ProgressBar) bindings[3],
                (TextView) bindings[5],
                (FontTextView) bindings[7]);
        // mapBindings has already read these tags to fill the array, so they are cleared here.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root view, so a later binding lookup on that root finds this
        // instance.
        setRootTag(root);
        // listeners
        firstClickListener = new PositionedClickListener(this, 1);
        secondClickListener = new PositionedClickListener(this, 2);
        // invalidate all to start the data flow
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false, which schedules no rebind.
        switch (localFieldId) {
            case 0: {
                return onViewModelChange((LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onViewModelChange(LiveData viewModelLoading, int fieldId) {
        switch (fieldId) {
            // A fieldId of 0 sets bit 0x1 so that the next executeBindings() recomputes visibility. Other field
            // ids report no change.
            case 0: {
                synchronized (this) {
                    // Bit 0x1 falls inside the 0x7 mask, so the next pass reads loading again and
                    // updates the visibilities.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NewsAndUpdatesViewModel viewModel) {
        // Bit 0x2 makes the next executeBindings read the new view model's loading LiveData and
        // register it in place of the old one. requestRebind schedules that pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void invoke(int sourceId, View callbackArg_0) {
        // If no view model is set, a click falls through without calling anything.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                NewsAndUpdatesViewModel mViewModel = this.mViewModel;
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {
                    mViewModel.updateNewsAndUpdates();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                NewsAndUpdatesViewModel mViewModel = this.mViewModel;
                // mViewModel != null
                boolean mViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (mViewModelJavaLangObjectNull) {
                    mViewModel.emitResult();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock. Bits set while this pass runs stay in the
        // field for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean viewModelLoadingBoolean = null;
        NewsAndUpdatesViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = false;
        int buttonVisibility = 0;
        int progressBarVisibility = 0;
        LiveData viewModelLoading = null;

        // Any of bits 0x1, 0x2 or 0x4 forces a recompute. Example: after invalidateAll the flags
        // are 0x4, and 0x4 & 0x7 is nonzero, so the visibilities are applied and the listeners are
        // attached.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            // Registers whatever LiveData is found, or null when there is no view model, as local
            // field 0. Its changes then come back through onFieldChange(0, …).
            updateLiveDataRegistration(0, viewModelLoading);
            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingBoolean = (Boolean) viewModelLoading.getValue();
            }

            // read ViewDataBinding.safeUnbox(viewModel.loading.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingBoolean);
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) {
                    dirtyFlags |= 0x50L;
                } else {
                    dirtyFlags |= 0x28L;
                }
            }

            // while loading the progress bar shows and the buttons are hidden
            progressBarVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (View.VISIBLE) : (View.INVISIBLE));
            // Example: loading false gives progress bar INVISIBLE and buttons VISIBLE. INVISIBLE
            // keeps the hidden views' space in the layout, so the layout does not shift between
            // the two states.
            buttonVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoading) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Without a dirty bit in 0x7, both visibility values stay at their defaults and nothing is
        // written to the views.
        if ((dirtyFlags & 0x7L) != 0) {
            this.primaryButton.setVisibility(buttonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.secondaryButton.setVisibility(buttonVisibility);
        }
        // Click listeners are attached only on a full invalidation from invalidateAll().
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(firstClickListener);
            this.secondaryButton.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts true because of the -1 initial value, and stays true until a pass clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 or 0x2 bits are dropped. Bit 0x4 still
            // passes the 0x7 mask, so the whole pass runs anyway.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the view model can be supplied only through setViewModel.
        return false;
    }
}
