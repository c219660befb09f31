/*
 * Data binding for the week-day schedule layout. It maps the layout's views into numbered slots,
 * passes them to the ScheduleBinding superclass, and tracks pending work in a dirty-flag word.
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings only clears the
 * flags, and setSchedule only stores the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel;

public class WeekDayScheduleBinding extends ScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scheduleLayout, 1);
        sViewsWithIds.put(R.id.weekDaysSelection, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.fab, 4);
    }

    /**
     * Starts with all bits set, so a new binding reports pending bindings until executeBindings
     * clears the flags.
     */
    private long mDirtyFlags = -1;

    public WeekDayScheduleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("unchecked")
    private WeekDayScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the numbers put into sViewsWithIds: 4 is the fab, 2 the week-day
        // selector and 3 the view pager. Slot 1 is wrapped by DayItemBinding.bind when present.
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
                , (com.jalvazo.platform.sky.ui.device.schedule.WeekDaySelectionView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , bindings[1] != null ? DayItemBinding.bind((View) bindings[1]) : null
        );

        this.dayItemBinding.getRoot().setTag(null);

        // Associates this binding with the root view, so the data binding library can find it from
        // that view later.
        setRootTag(root);

        // Runs last, after every field is set, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSchedule(@Nullable ScheduleViewModel Schedule) {
        this.schedule = Schedule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only variable id 15 is handled. Any other id returns false, so the caller knows it was
        // not applied.
        if (15 == variableId) {
            setSchedule((ScheduleViewModel) variable);
            return true;
        }
        return false;
    }
}
