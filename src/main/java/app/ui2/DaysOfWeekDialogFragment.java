/*
 * Multi-choice dialog of weekday names whose result is a list of integer day codes. The
 * constructor loads an ordered map from code to name, copies the names into the shown list and
 * marks the given codes in a seven-slot checked array. onDayChecked keeps that array in step with
 * the user's taps, and onDoneClicked turns the checked names back into codes for the listener.
 * Codes, listener and checks are held only in fields, so an instance restored without its listener
 * is closed in onCreate.
 */
package app.ui2;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util2.DateTimeUtils;

import com.jalvazo.platform.sky.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class DaysOfWeekDialogFragment extends DialogFragment {
    /**
     * One flag per shown name, indexed like weekdaysChoices; the dialog is given this array and
     * onDayChecked updates it.
     */
    private final boolean[] checkedDays;
    private Function1 onDaysSelectedListener;
    private final Map<Integer, String> weekdaysByCode;
    private final String[] weekdaysChoices;

    public static final class DaysOfWeekBuilder {
        private List<Integer> days = CollectionsKt.emptyList();
        private Function1 onDaysSelectedListener;

        public final DaysOfWeekDialogFragment build() { return new DaysOfWeekDialogFragment(this.days, this.onDaysSelectedListener); }

        public final DaysOfWeekBuilder setDays(List<Integer> list) { Intrinsics.checkNotNullParameter(list, "days"); this.days = list; return this; }

        public final DaysOfWeekBuilder setOnDaysSelectedListener(Function1 function1) { this.onDaysSelectedListener = function1; return this; }
    }

    /**
     * The one the system rebuilds (a turn of the phone, a process restore) has lost its listener,
     * and onCreate closes it.
     */
    public DaysOfWeekDialogFragment() {
        this(CollectionsKt.emptyList(), null);
    }

    public DaysOfWeekDialogFragment(List<Integer> list, Function1 function1) {
        Intrinsics.checkNotNullParameter(list, "selectedDays");
        this.onDaysSelectedListener = function1;
        Map<Integer, String> codedWeekdays = DateTimeUtils.getOrderedWeekdays();
        Intrinsics.checkNotNullExpressionValue(codedWeekdays, "getLocalizedCodedWeekdays()");
        this.weekdaysByCode = codedWeekdays;
        // Names follow the map's own iteration order, which sets the row order and the order of
        // the codes returned later.
        this.weekdaysChoices = (String[]) this.weekdaysByCode.values().toArray(new String[0]);
        // Seven slots; onDoneClicked walks all of them and reads the name at each index, so it
        // expects seven names.
        this.checkedDays = new boolean[]{false, false, false, false, false, false, false};
        // Each code is looked up to its name, then to that name's position: if code 3 maps to the
        // third name, slot 2 is checked. A code absent from the map gives index -1, and the array
        // write throws.
        for (Integer num : list) {
            this.checkedDays[ArraysKt.indexOf(this.weekdaysChoices, this.weekdaysByCode.get(Integer.valueOf(num.intValue())))] = true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle marks a restore; without a listener, the picks could not be delivered
        // anywhere.
        if (bundle != null && this.onDaysSelectedListener == null) {
            // Nothing to show: no dialog is made, and the fragment is removed.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The dialog receives the checked array itself, so rows open with the days passed to the
        // constructor already ticked.
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.days_of_week)
                .setPositiveButton(R.string.done, (dialogInterface, i) -> onDoneClicked(this, dialogInterface, i))
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> onCancelClicked(dialogInterface, i))
                .setMultiChoiceItems(this.weekdaysChoices, this.checkedDays, (dialogInterface, i, z) -> onDayChecked(this, dialogInterface, i, z))
                .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()…  }\n            .create()");
        return dialog;
    }

    private static final void onDoneClicked(DaysOfWeekDialogFragment daysOfWeekDialogFragment, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(daysOfWeekDialogFragment, "this$0");
        // Codes are collected in row order, not in the order they were passed in.
        List arrayList = new ArrayList();
        boolean[] zArr = daysOfWeekDialogFragment.checkedDays;
        int i3 = 0;
        // Map every weekday name back to its code and collect the checked ones.
        for (boolean z : zArr) {
            String str = daysOfWeekDialogFragment.weekdaysChoices[i3];
            i3++;
            // A linear search over the map finds the first entry whose name equals this row's
            // name; if two codes share a name, the earlier one wins. The names came from this map,
            // so a match is expected; if none is found, NoSuchElementException is thrown.
            Iterator it = daysOfWeekDialogFragment.weekdaysByCode.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((Map.Entry) next).getValue(), str)) {
                    int intValue = ((Number) ((Map.Entry) next).getKey()).intValue();
                    if (z) {
                        arrayList.add(Integer.valueOf(intValue));
                    }
                    break;
                }
            }
        }
        // The listener is called even when nothing is checked, and then it receives an empty list.
        Function1 function1 = daysOfWeekDialogFragment.onDaysSelectedListener;
        if (function1 != null) {
            function1.invoke(arrayList);
        }
    }

    /**
     * Cancel only closes the dialog, and the listener is not called.
     */
    private static final void onCancelClicked(DialogInterface dialogInterface, int i) {
    }

    private static final void onDayChecked(DaysOfWeekDialogFragment daysOfWeekDialogFragment, DialogInterface dialogInterface, int i, boolean z) {
        Intrinsics.checkNotNullParameter(daysOfWeekDialogFragment, "this$0");
        // i is the row index, the same index used for weekdaysChoices and checkedDays.
        daysOfWeekDialogFragment.checkedDays[i] = z;
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        show(fragmentManager, "DAYS_OF_WEEK_DIALOG");
    }
}
