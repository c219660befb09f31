/*
 * Shows a themed Android date dialog driven by a DatePickerArgs and hands the date the user sets
 * to the args' callback as a LocalDate. The builder fills one args object and passes that same
 * object to the fragment it builds, so builder calls made after build() still change that
 * fragment. onCreateDialog reads the start date and, only when both ends are set, the range.
 * onDateSet turns the picker's zero-based month back into a LocalDate. The args live only in
 * memory and are not saved with the fragment.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalvazo.platform.sky.R;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

public final class DatePickerFragment extends DialogFragment {
    private final DatePickerArgs args;

    public static final class DatePickerBuilder {
        /**
         * Mask 15 starts the builder with today's date and with no range or callback.
         */
        private final DatePickerArgs args = new DatePickerArgs(null, null, null, null, 15, null);

        /**
         * The args object is passed, not copied, so the fragment and this builder share it.
         */
        public final DatePickerFragment build() { return new DatePickerFragment(this.args); }

        public final DatePickerBuilder setDate(LocalDate date) {
            DatePickerArgs datePickerArgs = this.args;
            // A null date means today.
            if (date == null) {
                date = LocalDate.now();
                Intrinsics.checkNotNullExpressionValue(date, "now()");
            }
            datePickerArgs.setCurrentDate(date);
            return this;
        }

        public final DatePickerBuilder setDateRange(LocalDate startDate, LocalDate endDate) {
            // The range is set only when both ends are given; one null end leaves any earlier
            // range as it was.
            if (!(startDate == null || endDate == null)) {
                this.args.setMinDate(LocalDateTime.of(startDate, LocalTime.of(0, 0, 0)));
                // Ending at 23:59:59 keeps the whole last day pickable; with equal start and end
                // dates, only that one day remains.
                this.args.setMaxDate(LocalDateTime.of(endDate, LocalTime.of(23, 59, 59)));
            }
            return this;
        }

        public final DatePickerBuilder setOnDateChangedListener(Function1 function1) {
            this.args.setOnDateChangedListener(function1);
            return this;
        }
    }

    /**
     * The one the system rebuilds (a turn of the phone, a process restore) has lost its date,
     * range and listener, and onCreate closes it.
     */
    public DatePickerFragment() {
        this(new DatePickerArgs(null, null, null, null, 15, null));
    }

    public DatePickerFragment(DatePickerArgs args2) {
        Intrinsics.checkNotNullParameter(args2, "args");
        this.args = args2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle marks a restore, and the missing callback identifies the empty args
        // from the no-argument constructor.
        if (bundle != null && this.args.getOnDateChangedListener() == null) {
            // Nothing to show: no dialog is made, and the fragment is removed.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // DatePickerDialog takes a zero-based month, hence getMonthValue() - 1: March, value 3,
        // goes in as 2.
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), R.style.AlertDialogTheme,
                (datePicker, i, i2, i3) -> onDateSet(this, datePicker, i, i2, i3),
                this.args.getCurrentDate().getYear(), this.args.getCurrentDate().getMonthValue() - 1, this.args.getCurrentDate().getDayOfMonth());
        // As in the builder, bounds apply only as a pair.
        if (!(this.args.getMinDate() == null || this.args.getMaxDate() == null)) {
            // Bounds become epoch milliseconds by reading the wall time in the device timezone.
            datePickerDialog.getDatePicker().setMinDate(this.args.getMinDate().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            datePickerDialog.getDatePicker().setMaxDate(this.args.getMaxDate().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        return datePickerDialog;
    }

    private static final void onDateSet(DatePickerFragment datePickerFragment, DatePicker datePicker, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(datePickerFragment, "this$0");
        Function1 onDateChangedListener = datePickerFragment.args.getOnDateChangedListener();
        // With no callback, the chosen date is dropped.
        if (onDateChangedListener != null) {
            // The picker reports zero-based months.
            LocalDate of = LocalDate.of(i, i2 + 1, i3);
            Intrinsics.checkNotNullExpressionValue(of, "of(year, month + 1, dayOfMonth)");
            onDateChangedListener.invoke(of);
        }
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // The fixed tag lets a caller find this dialog again with findFragmentByTag.
        show(fragmentManager, "DATE_PICKER_DIALOG");
    }
}
