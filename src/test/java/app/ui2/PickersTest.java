package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The weekday and date pickers the alarm and settings screens open: ticked days come back as their codes; the date picker allows the whole range and gives the picked day back, the time picker the picked time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickersTest {
    private AppCompatActivity activity() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return c.setup().get();
    }

    @Test
    public void weekdaysAndDateComeBackAsPicked() {
        AppCompatActivity activity = activity();
        List<Object> picked = new ArrayList<>();
        new DaysOfWeekDialogFragment.DaysOfWeekBuilder().setDays(Arrays.asList(2))
                .setOnDaysSelectedListener(days -> { picked.add(days); return Unit.INSTANCE; }).build().show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
        days.getListView().performItemClick(null, 6, 6); // the last day shown, Sunday (1) or Saturday (7) by locale
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<?> codes = (List<?>) picked.get(0);
        assertEquals(2, codes.size());
        assertEquals(true, codes.contains(2));

        new DatePickerFragment.DatePickerBuilder().setDate(LocalDate.of(2026, 3, 10))
                .setDateRange(LocalDate.of(2026, 3, 1), LocalDate.of(2026, 3, 31))
                .setOnDateChangedListener(d -> { picked.add(d); return Unit.INSTANCE; }).build().show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(java.time.LocalDateTime.of(2026, 3, 31, 23, 59, 59).toInstant(java.time.ZoneOffset.UTC).toEpochMilli(), date.getDatePicker().getMaxDate());
        date.updateDate(2026, 2, 20); // the picker counts months from 0
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalDate.of(2026, 3, 20), picked.get(1));

        new TimePickerFragment.TimePickerBuilder(activity).setTime(LocalTime.of(7, 30))
                .setOnTimeSetListener(t -> { picked.add(t); return Unit.INSTANCE; }).build().show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(8, 15);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocalTime.of(8, 15), picked.get(2));
    }
}
