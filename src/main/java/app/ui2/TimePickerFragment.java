/*
 * Shows a time picker and reports the chosen hour and minute as a LocalTime. The builder takes a
 * context, a starting time and a listener, and build() makes the TimePickerDialog at once in that
 * context; the fragment only stores and returns it. The callback reads the builder's listener when
 * the user sets a time, so a listener set after build() still takes effect, while the starting
 * time is fixed at build.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function1;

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
 * One the system rebuilds (a turn of the phone, a process restore) has neither dialog nor listener
 * and closes at once.
 */
public final class TimePickerFragment extends DialogFragment {
    private final Dialog dialog;

    public static final class TimePickerBuilder {
        private final Context context;
        private Function1 listener;
        /**
         * Defaults to the current time, read when the builder is created.
         */
        private LocalTime time;

        public TimePickerBuilder(Context context2) {
            Intrinsics.checkNotNullParameter(context2, "context");
            this.context = context2;
            LocalTime now = LocalTime.now();
            Intrinsics.checkNotNullExpressionValue(now, "now()");
            this.time = now;
        }

        public final TimePickerFragment build() {
            // The holder starts at the builder's time and is overwritten with each chosen time.
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            objectRef.element = this.time;
            // The clock style follows the device's 24-hour setting, and the dialog uses the
            // builder's context, not the fragment's.
            return new TimePickerFragment(new TimePickerDialog(this.context, R.style.AlertDialogTheme,
                    (timePicker, i, i2) -> onTimeSet(objectRef, this, timePicker, i, i2),
                    ((LocalTime) objectRef.element).getHour(), ((LocalTime) objectRef.element).getMinute(), DateFormat.is24HourFormat(this.context)));
        }

        private static final void onTimeSet(Ref.ObjectRef objectRef, TimePickerBuilder timePickerBuilder, TimePicker view, int i, int i2) {
            Intrinsics.checkNotNullParameter(objectRef, "$time");
            Intrinsics.checkNotNullParameter(timePickerBuilder, "this$0");
            // Seconds are dropped: choosing 9:30 gives 09:30:00.
            LocalTime of = LocalTime.of(i, i2, 0);
            Intrinsics.checkNotNullExpressionValue(of, "of(hourOfDay, minute, 0)");
            objectRef.element = of;
            Function1 function1 = timePickerBuilder.listener;
            if (function1 != null) {
                function1.invoke(of);
            }
        }

        public final TimePickerBuilder setTime(LocalTime localTime) {
            // Null is rejected, and the new time affects only dialogs built after this call.
            Intrinsics.checkNotNullParameter(localTime, "time");
            this.time = localTime;
            return this;
        }

        public final TimePickerBuilder setOnTimeSetListener(Function1 function1) {
            // A null listener is rejected, so the only way to have none is never to call this.
            Intrinsics.checkNotNullParameter(function1, "listener");
            this.listener = function1;
            return this;
        }
    }

    public TimePickerFragment() {
        // The framework uses this constructor on restore; with no dialog, onCreate closes the
        // fragment.
        this.dialog = null;
    }

    public TimePickerFragment(Dialog dialog2) {
        Intrinsics.checkNotNullParameter(dialog2, "internalDialog");
        this.dialog = dialog2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.dialog == null) {
            // Nothing to show: no dialog is made, and the fragment is removed.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Returns the prebuilt dialog, so repeated calls on one fragment hand back the same
        // object.
        return this.dialog;
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        show(fragmentManager, "TIME_PICKER_DIALOG");
    }
}
