/*
 * Data binding for the shape catalog layout. The constructor maps the layout's seven view slots,
 * wires the two buttons to the view model's next and back handlers, and marks everything dirty.
 * Setting the view model, or a change in its loading LiveData, sets a dirty bit and asks for a
 * rebind. executeBindings then clears the bits, registers the loading LiveData as local field 0
 * again, and shows the progress indicator only while that value is TRUE. The dirty flags are only
 * read or written while holding the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.shape_catalog.SyviMexViewModel;

/** Shape catalog screen: progress while a page loads, next and back buttons to the view model. */
public class SyviMexBinding2 extends SyviMexBinding {
    /**
     * Maps view ids to their slot in the array that mapBindings fills; slot 4 holds the included
     * bar's root and slot 6 the web view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.included_bar, 4);
        sViewsWithIds.put(R.id.web_view, 6);
    }

    // 0x1 loading changed, 0x2 view model set, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public SyviMexBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, so slots 0 to 6 can be addressed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SyviMexBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 leaves one observable slot, used for the loading LiveData; the view
        // in slot 4 is wrapped in a TextPairBinding for the included bar.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (MaterialButton) bindings[1],
                (MaterialButton) bindings[2], TextPairBinding.bind((View) bindings[4]),
                (LinearProgressIndicator) bindings[3], (WebView) bindings[6]);
        // Tags are cleared after mapping so these views no longer carry the layout's binding tags.
        container.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        progressIndicator.setTag(null);
        setRootTag(root);
        // Both listeners read the ViewModel field at click time, so a view model set later is
        // used, and clicks before one is set do nothing.
        primaryButton.setOnClickListener(v -> {
            if (ViewModel != null) {
                ViewModel.onNextClicked();
            }
        });
        secondaryButton.setOnClickListener(v -> {
            if (ViewModel != null) {
                ViewModel.onBackClicked();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because a full rebind covers any partial flags already
            // set.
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
        // 15 is the variable id under which the view model arrives; any other id is refused with
        // false.
        if (variableId == 15) {
            setViewModel((SyviMexViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SyviMexViewModel viewModel) {
        ViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0, the loading LiveData, counts as a change; anything
        // else returns false and leaves the flags untouched.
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
            // Flags are cleared before the view model is read, so a change that arrives during
            // this pass sets them again and leads to another rebind.
            mDirtyFlags = 0;
        }
        LiveData<Boolean> loading = ViewModel != null ? ViewModel.getLoadingState() : null;
        // Passing a null LiveData drops the earlier observation, so clearing or replacing the view
        // model stops the old LiveData from triggering rebinds.
        updateLiveDataRegistration(0, loading);
        // A missing LiveData, a null value or false all hide the indicator; INVISIBLE keeps its
        // space in the layout.
        boolean visible = loading != null && Boolean.TRUE.equals(loading.getValue());
        progressIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
