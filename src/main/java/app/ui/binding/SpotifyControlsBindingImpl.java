/*
 * Wires the play and skip buttons to the view model through two PositionedClickListener instances
 * that call back into invoke() with source ids 1 and 2. The listeners are built once in the
 * constructor and attached in executeBindings() when the full-rebind bit is set. Each click reads
 * the current ViewModel at click time, so a model set later is used without reattaching. No
 * LiveData or other field is observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.ui.listeners.PositionedClickListener;

public class SpotifyControlsBindingImpl extends SpotifyControlsBinding implements PositionedClickListener.OnPositionClickAction {

    /**
     * Slots 3 to 7 come from these id mappings, while slots 0 to 2 hold the root and the two
     * buttons.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362088, 3);
        sViewsWithIds.put(2131362516, 4);
        sViewsWithIds.put(2131362478, 5);
        sViewsWithIds.put(2131363130, 6);
        sViewsWithIds.put(2131363031, 7);
    }
    // views
    private final ConstraintLayout container;
    // listeners
    private final View.OnClickListener ViewmTogglePlayback;
    private final View.OnClickListener ViewmSkipNext;

    public SpotifyControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, slots 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private SpotifyControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, so onFieldChange() always returns false.
        super(bindingComponent, root, 0
            , (MaterialToolbar) bindings[3]
            , (Guideline) bindings[5]
            , (ImageView) bindings[4]
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.playButton.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // listeners
        ViewmTogglePlayback = new PositionedClickListener(this, 1);
        ViewmSkipNext = new PositionedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify.SpotifyViewModel ViewModel) {
        // 0x1 is not tested in executeBindings(), so this rebind pass changes no view; clicks
        // reach the new model through invoke().
        this.ViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // 0x2 is set only by invalidateAll(), so listeners are attached on full rebinds. Setting the view
        // model (0x1) never reattaches them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.playButton.setOnClickListener(this.ViewmTogglePlayback);
            this.skipButton.setOnClickListener(this.ViewmSkipNext);
        }
    }
    @Override
    public final void invoke(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.jalvazo.platform.sky.ui.device.phone_tab.streaming.spotify.SpotifyViewModel viewModel = ViewModel;

        switch(sourceId) {
            // Source 1, the play button, calls navigateToConnectPage().
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToConnectPage();
                }
                break;
            }
            // Source 2 is the skip button's listener.
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSpotifyApp();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 viewModel set, 0x2 rebind everything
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
    /**
     * Replaces pending bits with 0x2, the only bit executeBindings() acts on.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
