/*
 * Data binding for a schedule list layout. It wires the root RelativeLayout and four mapped child
 * views into the superclass but binds no data to them. The view model is only stored: setViewModel
 * sets no dirty bit and requests no rebind, onFieldChange ignores every change, and
 * executeBindings just clears the flags. The flag word still drives hasPendingBindings, so it
 * reads true from construction until the first executeBindings pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public class ScheduleListBinding extends ScheduleBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludedViews;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout container;
    private long mDirtyFlags;

    static {
        sIncludedViews = null;
        sViewsWithIds = new SparseIntArray();
        // Maps four view ids to slots 1 to 4. The private constructor casts those same indices,
        // and slot 0 is taken as the root RelativeLayout.
        sViewsWithIds.put(2131362910, 1);
        sViewsWithIds.put(2131362333, 2);
        sViewsWithIds.put(2131362334, 3);
        sViewsWithIds.put(2131362835, 4);
    }

    public ScheduleListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots cover index 0 for the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedViews, sViewsWithIds));
    }

    private ScheduleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (FontTextView) bindings[3], (ProgressBar) bindings[4], (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 only makes the word non-zero so a pending binding is reported. No code tests
            // individual bits.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ScheduleViewModel newValue) {
        // The model is stored only. Nothing is notified or rebound, so views see it only through
        // code that reads viewModel directly.
        this.viewModel = newValue;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Variable id 15 selects the view model. Any other id returns false.
        if (15 == variableId) {
            setViewModel((ScheduleViewModel) variable);
            return true;
        }
        return false;
    }
}
