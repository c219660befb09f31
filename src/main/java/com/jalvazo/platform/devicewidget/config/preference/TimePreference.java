/*
 * Stores a time of day as an "HH:mm" string and shows it in the device's 12-hour or 24-hour style.
 * updateValue parses the stored string with the shared storage format and formats it with the
 * display format for the title or summary. Editing goes through TimeEditorPreferenceDialog, which
 * builds its own AlertDialog around a TimePicker instead of returning a content view. OK formats
 * the picked hour and minute back to "HH:mm" and commits it through setValue2 and onPositive. The
 * Cancel button, back and outside taps all lead to onCancel.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import app.base2.LocaleUtils;
import com.jalvazo.platform.R;
import app.util2.AppLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimePreference extends BaseWidgetPreference {

    /**
     * Storage format shared by the preference and its dialog. The fixed US locale makes stored
     * strings independent of the user's locale.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private final Calendar calendar = Calendar.getInstance(LocaleUtils.getDefaultLocale());
    private final DateFormat displayFormat;

    public TimePreference(Activity activity) {
        super(activity);
        // Picked once at construction from the device's 24-hour setting.
        String format = android.text.format.DateFormat.is24HourFormat(activity) ? "HH:mm" : "hh:mm aa";
        displayFormat = new SimpleDateFormat(format, LocaleUtils.getDefaultLocale());
    }

    static DateFormat getTimeFormat() {
        return timeFormat;
    }

    public static PreferenceDialogBuilder create(Activity context, final PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence title) {
        return new TimeEditorPreferenceDialog(context, listener, title).show();
    }

    protected void updateValue(String value) {
        super.onValueChanged2(value);

        // Resets to midnight, so a null or unparsable value is shown as 00:00, or 12:00 AM in
        // 12-hour mode.
        calendar.setTimeInMillis(0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (value != null) {
            try {
                // For example, "18:30" is shown as 06:30 PM when the device uses 12-hour time.
                calendar.setTime(timeFormat.parse(value));
            } catch (ParseException e) {
                // A parse failure is only logged, and the midnight set above is shown instead.
                AppLogger.warnWithCause("TimeWidgetPreference", "onValueChanged()", e);
            }
        }

        String convertedValue = displayFormat.format(calendar.getTime());
        if (isShowAsTitle()) {
            setTitle2(convertedValue);
            convertedValue = null;
        }
        setSummary(convertedValue);
    }

    @Override
    protected void onValueChanged2(Object value) {
        updateValue((String) value);
    }

    public static final class TimeEditorPreferenceDialog extends PreferenceDialogBuilder {

        /**
         * Connects the inner dialog back to this builder. A chosen time is stored and confirmed,
         * and a cancel is passed on to onCancel.
         */
        private final TimeEditorDialog.TimeSetListener listener = new TimeEditorDialog.TimeSetListener() {
            @Override
            public void onTimeSet(String time) {
                setValue2(time);
                onPositive();
            }

            @Override
            public void onCancel5() {
                onCancel();
            }
        };


        @Override
        protected View createView(Activity activity) {
            // Null because createDialog supplies a complete dialog with its own picker view.
            return null;
        }

        public TimeEditorPreferenceDialog(Activity context, final PreferenceDialogListener listener, CharSequence title) {
            super(context, listener, title);
        }

        public TimeEditorPreferenceDialog(Activity context, final PreferenceDialogListener listener, CharSequence title,
                                          BaseWidgetPreference preference, String value) {
            super(context, listener, title, preference, value);
        }

        @Override
        protected Dialog createDialog() {
            // Passes the current value to the inner dialog as its starting time.
            return new TimeEditorDialog(getActivity(), listener, getMessage(), (String) getValue());
        }

        private static final class TimeEditorDialog extends AlertDialog {

            private final TimeSetListener listener;
            private final Calendar calendar = Calendar.getInstance(LocaleUtils.getDefaultLocale());
            private TimePicker timePicker;

            private TimeEditorDialog(Activity context, TimeSetListener listener, CharSequence title, String value) {
                super(context);

                this.listener = listener;

                // Uses the same reset as updateValue, so the picker starts at 00:00 when there is
                // no value or it cannot be parsed.
                calendar.setTimeInMillis(0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                if (value != null) {
                    try {
                        calendar.setTime(TimePreference.getTimeFormat().parse(value));
                    } catch (ParseException e) {
                        AppLogger.warnWithCause("TimeWidgetPreference", "TimeEditorDialog()", e);
                    }
                }

                setView(createTimePicker(context));
                setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.dialog_ok), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the picker when OK is clicked: a picker set to 7:05 PM yields
                        // "19:05".
                        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        calendar.set(Calendar.MINUTE, timePicker.getMinute());
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        listener.onTimeSet(TimePreference.getTimeFormat().format(calendar.getTime()));
                    }
                });

                // The Cancel button and the cancel listener below both call onCancel5, so back and
                // outside taps report the same as Cancel.
                setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.dialog_cancel), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel5();
                    }
                });

                setCancelable(true);
                setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        listener.onCancel5();
                    }
                });
                setTitle(null);
            }

            private View createTimePicker(Activity context) {
                timePicker = (TimePicker) context.getLayoutInflater().inflate(R.layout.alert_time_picker, null);
                // Follows the same device 24-hour setting as the display format.
                timePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(context));
                timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(calendar.get(Calendar.MINUTE));
                return timePicker;
            }

            interface TimeSetListener {
                void onCancel5();

                void onTimeSet(String time);
            }
        }
    }

    @Override
    public PreferenceDialogBuilder createDialog() {
        return new TimeEditorPreferenceDialog(getActivity(), getInternalListener(), getDialogTitle(), this, (String) getValue2()).show();
    }
}
