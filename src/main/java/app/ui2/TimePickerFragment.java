package app.ui2;

import Rb.m_2;
import Rb.z_2;

import Qb.l_2;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalvazo.platform.sky.R;

import java.time.LocalTime;

/**
 * Wraps a ready-made TimePickerDialog. The dialog is built by the builder, not in onCreateDialog.
 */
public final class TimePickerFragment extends DialogFragment {
    private final Dialog dialog;

    public static final class TimePickerBuilder {
        private final Context context;
        private l_2 listener;
        private LocalTime time;

        public TimePickerBuilder(Context context2) {
            m_2.f(context2, "context");
            this.context = context2;
            // Defaults to the current time when the builder is made, not when the picker opens.
            LocalTime now = LocalTime.now();
            m_2.e(now, "now()");
            this.time = now;
        }

        /**
         * The time and listener are read now. Calls to setTime after build do not change this
         * dialog.
         */
        public final TimePickerFragment build() {
            z_2 objectRef = new z_2();
            objectRef.b = this.time;
            return new TimePickerFragment(new TimePickerDialog(this.context, R.style.AlertDialogTheme,
                    (timePicker, i, i2) -> onTimeSet(objectRef, this, timePicker, i, i2),
                    ((LocalTime) objectRef.b).getHour(), ((LocalTime) objectRef.b).getMinute(), DateFormat.is24HourFormat(this.context)));
        }

        /**
         * Seconds are always zero. The chosen time is also stored in the captured holder.
         */
        private static final void onTimeSet(z_2 objectRef, TimePickerBuilder timePickerBuilder, TimePicker view, int i, int i2) {
            m_2.f(objectRef, "$time");
            m_2.f(timePickerBuilder, "this$0");
            LocalTime of = LocalTime.of(i, i2, 0);
            m_2.e(of, "of(hourOfDay, minute, 0)");
            objectRef.b = of;
            l_2 function1 = timePickerBuilder.listener;
            // With no listener set, the pick is stored but not reported.
            if (function1 != null) {
                function1.invoke(of);
            }
        }

        public final TimePickerBuilder setTime(LocalTime localTime) {
            m_2.f(localTime, "time");
            this.time = localTime;
            return this;
        }

        public final TimePickerBuilder setOnTimeSetListener(l_2 function1) {
            // The listener must be given here. Leaving it unset is how a picker without a listener
            // is made.
            m_2.f(function1, "listener");
            this.listener = function1;
            return this;
        }
    }

    public TimePickerFragment(Dialog dialog2) {
        m_2.f(dialog2, "internalDialog");
        this.dialog = dialog2;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return this.dialog;
    }

    public final void show(FragmentManager fragmentManager) {
        m_2.f(fragmentManager, "fragmentManager");
        Z3(fragmentManager, "TIME_PICKER_DIALOG");
    }
}
