/*
 * Concrete data binding for the wall-mount layout. mapBindings fills a five-slot array: slots 0 to
 * 2 hold the root and the two buttons, and slots 3 and 4 hold the preview and description views
 * found through viewIdToIndex. No LiveData is observed. The only view work is attaching the two
 * PositionedClickListeners when bit 0x2 is set, and invalidateAll sets that bit. Clicks reach
 * invoke with ids 1 and 2, which call the view model's onStart or onContinue.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallViewModel;

import app.ui.listeners.PositionedClickListener;

public class WallMountBinding3 extends WallMountBinding2 implements PositionedClickListener.OnPositionClickAction {

    /**
     * Null means mapBindings has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts NO_VIEW_MAP = null;

    /**
     * Maps the preview and description ids to slots 3 and 4; both must stay below the size 5
     * passed to mapBindings.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.preview, 3);
        viewIdToIndex.put(R.id.description, 4);
    }

    /**
     * Starts at -1, so every bit is set and the binding counts as pending until invalidateAll() replaces the
     * flags.
     */
    private long dirtyFlags = -1;

    /**
     * Array slot 0, held only so that its tag can be cleared.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Id 1. It is attached to primaryButton and reaches invoke case 1, which calls onStart.
     */
    private final View.OnClickListener firstClickListener;

    /**
     * Id 2. It is attached to secondaryButton and reaches invoke case 2, which calls onContinue.
     */
    private final View.OnClickListener secondClickListener;

    public WallMountBinding3(DataBindingComponent binding, View root) {
        // Five is the array size, one more than the highest slot (4).
        this(binding, root, mapBindings(binding, root, 5, NO_VIEW_MAP, viewIdToIndex));
    }

    private WallMountBinding3(DataBindingComponent binding, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false.
        super(binding, root, 0, (MaterialButton) bindings[1],
                (MaterialButton) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4]);
        // mapBindings has already read these tags to fill the array, so they are cleared.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so looking up the root's binding returns this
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
        // No fields are registered, so no change can request a rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable MountToTheWallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 records the new view model. executeBindings() only acts on 0x2, so this bit alone
            // reapplies nothing. Clicks read the field at the moment they happen.
            this.dirtyFlags |= 0x1L;
        }
        // The rebind this requests runs executeBindings with bit 0x1, which attaches nothing.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void invoke(int sourceId, View callbackArg_0) {
        // With no view model set, a click on either button does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                MountToTheWallViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStart();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MountToTheWallViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContinue();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and reset under the lock. A bit set while this pass runs is kept for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Click listeners are attached only on a full invalidation from invalidateAll().
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(firstClickListener);
            this.secondaryButton.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // After setViewModel the flags hold 0x1, so this reports pending until the next pass
            // clears them, even though that pass changes no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops any pending 0x1. That bit causes no work in executeBindings, so
            // nothing is lost.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No id is accepted, so callers must use setViewModel to supply the view model.
        return false;
    }
}
