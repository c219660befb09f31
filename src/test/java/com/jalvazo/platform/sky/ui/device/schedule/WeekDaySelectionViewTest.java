/*
 * Builds the week-day view in a Robolectric context and gives it a listener that records each
 * callback's two arguments. It then gathers the view's toggle buttons by walking its view tree and
 * taps the third one. Finally it checks three results: the listener got index 2 and the matching
 * day number, the view reports 2 as its current index, and only that button is checked.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ToggleButton;
import androidx.test.core.app.ApplicationProvider;
import app.util2.DateTimeUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The schedule's week-day row: a tap selects one day alone and reports its position and day number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeekDaySelectionViewTest {
    @Test
    public void tapSelectsOneDayAndReportsItsNumber() {
        WeekDaySelectionView view = new WeekDaySelectionView(ApplicationProvider.getApplicationContext(), null);
        List<Integer> reported = new ArrayList<>();
        // The listener is a Kotlin lambda, so it must return Unit.INSTANCE, and both arguments are
        // cast to Integer before they are stored.
        view.setOnWeekDayToggleListener((position, day) -> {
            reported.add((Integer) position);
            reported.add((Integer) day);
            return Unit.INSTANCE;
        });
        List<ToggleButton> buttons = new ArrayList<>();
        collect(view, buttons);
        // Seven buttons are expected, one per week day; they are collected in layout order, so
        // index 2 is the third day as laid out.
        assertEquals(7, buttons.size());

        buttons.get(2).performClick();

        // The expected list is position then day number, and the day is taken from the same index
        // of getWeekdayIndices, so the test does not fix which weekday the row starts with.
        assertEquals(List.of(2, (Integer) DateTimeUtils.getWeekdayIndices().get(2)), reported);
        assertEquals(2, view.getCurrentSelectedIndex());
        for (int i = 0; i < 7; i++) {
            if (i == 2) assertTrue(buttons.get(i).isChecked()); else assertFalse(buttons.get(i).isChecked());
        }
    }

    /**
     * Depth-first walk that adds toggle buttons in child order and recurses into nested groups, so
     * buttons inside wrapper layouts are found and keep their reading order.
     */
    private static void collect(ViewGroup group, List<ToggleButton> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ToggleButton) out.add((ToggleButton) group.getChildAt(i));
            else if (group.getChildAt(i) instanceof ViewGroup) collect((ViewGroup) group.getChildAt(i), out);
        }
    }
}
