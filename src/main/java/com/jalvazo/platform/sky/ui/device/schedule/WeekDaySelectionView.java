/*
 * A row of seven toggle buttons, one per weekday, with single-letter labels, weekend and today
 * colours, and single selection. The constructor creates the parallel lists and calls initialize.
 * initialize reads the localized weekday map in iteration order, so position i of labels,
 * dayNumbers, buttonIds and buttons all describe the same day, then inflates the layout and binds
 * the buttons. Both a click and setCurrentSelectedIndex go through selectButton, which checks one
 * button and unchecks the rest while restoring their colours. Only clicks notify the listener.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.base2.StyleableIds;

import app.util2.DateTimeUtils;
import app.util2.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WeekDaySelectionView extends LinearLayout implements View.OnClickListener {
    /**
     * The iteration order of this map decides which day lands on which button.
     */
    private final Map veryShortWeekdays;
    private final List labels;
    private final List dayNumbers;
    private final List weekendDayNumbers;
    private final List weekendButtons;
    private final List buttons;
    private final List buttonIds;
    /**
     * Stays 0 until a click or a call to setCurrentSelectedIndex.
     */
    private int currentSelectedIndex;
    /**
     * Null until the first selection. The today button that starts out checked is not recorded
     * here.
     */
    private ToggleButton selectedButton;
    private Function2 onWeekDayToggleListener;
    private int selectedTextColor;
    private int todayTextColor;
    private ToggleButton todayButton;
    private int weekendTextColor;

    /**
     * Precondition: the weekday map and getWeekdayIndices each supply at least seven entries.
     * Otherwise labels.get or localizedIndexes.get throws IndexOutOfBoundsException inside the
     * loop.
     */
    private final void initialize(Context context, AttributeSet attrs) {
        List localizedIndexes = DateTimeUtils.getWeekdayIndices();
        Intrinsics.checkNotNullExpressionValue(localizedIndexes, "getWeekdayIndices()");
        Iterator iterations = this.veryShortWeekdays.entrySet().iterator();

        int index;
        while(iterations.hasNext()) {
            Map.Entry entry = (Map.Entry)iterations.next();
            index = ((Number)entry.getKey()).intValue();
            String weekday = (String)entry.getValue();
            labels.add(weekday);
            dayNumbers.add(index);
            // Weekend days are recorded by number so that their buttons can be matched once the
            // views are found.
            if (TimeUtils.isWeekend(index)) {
                weekendDayNumbers.add(index);
            }
        }

        // When attrs are given, any attribute missing from them falls back to -1. When attrs is
        // null, all three colours keep the field default of 0.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.WeekDaySelectionView);
            Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr…ble.WeekDaySelectionView)");
            selectedTextColor = array.getColor(0, -1);
            todayTextColor = array.getColor(1, -1);
            weekendTextColor = array.getColor(2, -1);
            array.recycle();
        }

        this.setOrientation(0);
        this.setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(context, 2131558822, this);
        // The placeholder list always holds seven entries, so the loop visits seven positions.
        int buttonCount = buttons.size();

        for(index = 0; index < buttonCount; ++index) {
            int viewId = ((Number) buttonIds.get(index)).intValue();
            // Replaces each placeholder with the inflated view. An id not found in the layout
            // leaves null, which the null checks below skip.
            this.buttons.set(index, this.findViewById(viewId));
            String label = (String)labels.get(index);
            if (buttons.get(index) != null) {
                ((ToggleButton) buttons.get(index)).setText(label);
            }

            if (buttons.get(index) != null) {
                ((ToggleButton) buttons.get(index)).setOnClickListener(this);
            }

            int dayNumber = (Integer)this.dayNumbers.get(index);
            if (weekendDayNumbers.contains(dayNumber)) {
                if (buttons.get(index) != null) {
                    ((ToggleButton) buttons.get(index)).setTextColor(weekendTextColor);
                }

                // weekendButtons holds the view objects themselves, so selectButton can match them
                // by identity.
                weekendButtons.add(buttons.get(index));
            }

            // The button in today's position starts out checked
            int todayIndex = TimeUtils.getCurrentDayOfWeek();
            // Today is matched through the localized index rather than dayNumbers, and a null
            // index is skipped. Example: if getCurrentDayOfWeek equals the value at position 2,
            // the third button becomes todayButton and starts checked.
            Integer weekdayIndex = (Integer)localizedIndexes.get(index);
            if (weekdayIndex != null) {
                int localIndex = weekdayIndex;
                if (todayIndex == localIndex) {
                    todayButton = (ToggleButton) buttons.get(index);
                    Intrinsics.checkNotNull(todayButton);
                    todayButton.setChecked(true);
                }
            }
        }
    }

    /**
     * The selected colour is applied only to the today button or a weekend button; other buttons
     * keep their current text colour.
     */
    private final void selectButton(ToggleButton button) {
        if (button == todayButton || weekendButtons.contains(button)) {
            Intrinsics.checkNotNull(button);
            button.setTextColor(selectedTextColor);
        }

        Iterator iterator = buttons.iterator();

        // Uncheck all other buttons and restore their highlight colors
        while(iterator.hasNext()) {
            ToggleButton buttonItem = (ToggleButton)iterator.next();
            if (button != buttonItem && buttonItem != null) {
                buttonItem.setChecked(false);
            }

            if (weekendButtons.contains(buttonItem) && button != buttonItem && buttonItem != null) {
                buttonItem.setTextColor(weekendTextColor);
            }

            // This runs after the weekend rule, so a weekend day that is also today ends up with
            // todayTextColor when it is deselected.
            if (buttonItem == todayButton && button != buttonItem && buttonItem != null) {
                buttonItem.setTextColor(todayTextColor);
            }
        }

        // A null button throws here, for example when setCurrentSelectedIndex targets a position
        // whose view was not found.
        Intrinsics.checkNotNull(button);
        button.setChecked(true);
    }

    public final void setOnWeekDayToggleListener(Function2 listener) {
        Intrinsics.checkNotNullParameter(listener, "onWeekDayClickListener");
        onWeekDayToggleListener = listener;
    }

    public WeekDaySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Map localizedVeryShortWeekdays = DateTimeUtils.getSingleLetterWeekdays();
        Intrinsics.checkNotNullExpressionValue(localizedVeryShortWeekdays, "getSingleLetterWeekdays()");
        veryShortWeekdays = localizedVeryShortWeekdays;
        labels = (List)(new ArrayList());
        dayNumbers = (List)(new ArrayList());
        weekendDayNumbers = (List)(new ArrayList());
        weekendButtons = (List)(new ArrayList());
        buttons = CollectionsKt.mutableListOf(new ToggleButton[]{null, null, null, null, null, null, null});
        buttonIds = CollectionsKt.listOf(new Integer[]{2131362113, 2131362114, 2131362115, 2131362116, 2131362117, 2131362118, 2131362119});
        this.initialize(context, attrs);
    }

    public final int getCurrentSelectedIndex() {
        return this.currentSelectedIndex;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (v instanceof ToggleButton) {
            // Finds the position by view id; an id not in buttonIds gives -1 and the click is
            // ignored.
            int index = this.buttonIds.indexOf(v.getId());
            if (index != -1) {
                this.selectedButton = (ToggleButton)this.buttons.get(index);
                this.currentSelectedIndex = index;
                int dayOfWeek = (Integer)this.dayNumbers.get(index);
                this.selectButton(this.selectedButton);
                Function2 listener = this.onWeekDayToggleListener;
                if (listener != null) {
                    // The listener receives the position and the day number, for example 0 and the
                    // first map key for a click on the first button.
                    listener.invoke(index, dayOfWeek);
                }
            }
        }

    }

    /**
     * Selects without notifying the listener. An index outside 0..6 throws
     * IndexOutOfBoundsException.
     */
    public final void setCurrentSelectedIndex(int index) {
        this.currentSelectedIndex = index;
        this.selectButton(this.selectedButton = (ToggleButton)this.buttons.get(index));
    }
}
