/*
 * Shows each AlarmEntry as a toggle row, with its formatted time as the subtitle and its repeat
 * days as the title, and reports toggle changes to the listener given at construction. A passed-in
 * row view is reused when present. Each bind rewires the toggle to the item currently shown, so
 * callbacks always name that item.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.alarms;

import app.ui.binding.ToggleItemBinding;

import app.util2.DateTimeUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jalvazo.platform.ui.widget.ObjectListAdapter;

import java.util.List;

final class AlarmEntryAdapter extends ObjectListAdapter {

    public interface OnAlarmChangedListener {
        void onAlarmChanged(boolean isArmed, AlarmEntry item);
    }

    private final OnAlarmChangedListener listener;

    public AlarmEntryAdapter(
            Context context,
            List<AlarmEntry> items,
            OnAlarmChangedListener alarmChangedListener) {
        super(context, items);
        listener = alarmChangedListener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ToggleItemBinding binding;
        if (view != null) {
            binding = ToggleItemBinding.bind(view);

        } else {
            binding = ToggleItemBinding.inflate(getInflater(), parent, false);
        }

        final AlarmEntry item =  (AlarmEntry) getItem(position);

        binding.subtitleText.setText(DateTimeUtils.parseShortTime(item.getTime()));
        CharSequence name = DateTimeUtils.describeRepeatDays(item.getDaysOfWeek(), getContext());
        // When describeRepeatDays returns empty text, a fixed resource string is shown instead of
        // a blank title.
        binding.titleText.setText(name.length() == 0
                ? getContext().getText(2132017518)
                : name);
        binding.toggle.setOnCheckedChangeListener(null); // a reused row must not report this row's state as its former alarm's
        binding.toggle.setChecked(item.isArmed());
        binding.toggle.setOnCheckedChangeListener(
                (button, isChecked) -> onAlarmToggled(AlarmEntryAdapter.this, item, button, isChecked));
        // Skips the toggle animation, so a reused row shows the new state at once instead of
        // animating from the old one.
        binding.toggle.jumpDrawablesToCurrentState();

        return binding.getRoot();
    }

    /**
     * Passes the new checked state with the item captured at bind time; the button itself is not
     * used.
     */
    private static void onAlarmToggled(final AlarmEntryAdapter this_,
                                       final AlarmEntry item,
                                       final CompoundButton button,
                                       final boolean isChecked) {
        this_.listener.onAlarmChanged(isChecked, item);
    }
}
