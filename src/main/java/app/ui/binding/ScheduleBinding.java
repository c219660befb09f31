/*
 * Declares the data-binding type for a schedule screen: an add button, a week-day selector, a
 * content layout, a ViewPager2 and an included DayItemBinding, plus a ScheduleViewModel variable.
 * Its inflate methods end in ViewDataBinding.inflateInternal, with the result cast to this type,
 * and a concrete subclass implements setSchedule.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel;
import com.jalvazo.platform.sky.ui.device.schedule.WeekDaySelectionView;

public abstract class ScheduleBinding extends ViewDataBinding {
    public final FloatingActionButton addButton;
    public final WeekDaySelectionView weekDaySelector;
    public final ConstraintLayout contentLayout;
    public final ViewPager2 pager;
    /**
     * Binding of an included layout, passed in by the subclass constructor, so the included views
     * are reached through it rather than as fields here.
     */
    public final DayItemBinding dayItemBinding;
    protected ScheduleViewModel schedule;

    protected ScheduleBinding(
            Object obj,
            View view,
            int i,
            FloatingActionButton floatingActionButton,
            WeekDaySelectionView weekDaySelectionView,
            ConstraintLayout constraintLayout,
            ViewPager2 viewPager2,
            DayItemBinding dayItemBinding) {
        // i is passed on unchanged to ViewDataBinding as its local field count.
        super(obj, view, i);
        this.addButton = floatingActionButton;
        this.weekDaySelector = weekDaySelectionView;
        this.contentLayout = constraintLayout;
        this.pager = viewPager2;
        this.dayItemBinding = dayItemBinding;
    }

    public static ScheduleBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean z) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component; z keeps LayoutInflater's attachToParent meaning.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static ScheduleBinding inflate(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            boolean z,
            Object obj) {
        return (ScheduleBinding) ViewDataBinding.inflateInternal(
                layoutInflater, 2131558549, viewGroup, z, obj);
    }

    public abstract void setSchedule(ScheduleViewModel scheduleViewModel);
}
