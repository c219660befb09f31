/*
 * Preference holding a duration in whole seconds as an Integer, shown as zero-padded hours,
 * minutes and seconds separated by colons, where the hour and minute fields are left out when
 * maxValue is too small to need them. A click builds a DurationDialogBuilder with the current
 * value and the min/max bounds, whose DurationPickerDialog splits the value across hour, minute
 * and second NumberPickers. On confirm the dialog adds the pickers back up, clamps the total,
 * stores it as the builder's value and fires onPositive. That reaches the preference's internal
 * listener and then setValue and updateSummary. The static create method shows the same picker
 * without a preference.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import com.jalvazo.platform.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Formatter;
import java.util.Locale;

import app.base2.LocaleUtils;

public final class DurationPreference extends BaseWidgetPreference {

    /**
     * Reused by formatDuration and emptied at the end of each call, so every call starts from a
     * blank buffer.
     */
    private final StringBuilder builder = new StringBuilder();
    private int minValue = 0;
    /**
     * Upper bound in seconds; it decides which fields formatDuration prints and passes to the
     * dialog, where it decides which pickers appear.
     */
    private int maxValue = Integer.MAX_VALUE - 1;

    /**
     * Creates and shows a duration picker dialog.
     *
     * @return the dialog builder
     */
    public static PreferenceDialogBuilder create(Activity activity, PreferenceDialogBuilder.PreferenceDialogListener listener,
                                                 CharSequence message) {
        // Standalone variant: no preference, range 0 to Integer.MAX_VALUE and no initial value, so
        // all pickers start at zero.
        return new DurationDialogBuilder(activity, listener, message).show();
    }

    @Override
    protected void onValueChanged2(Object value) {
        // The value must be an Integer or null; any other type fails this cast.
        updateSummary((Integer) value);
    }

    protected void updateSummary(Integer value) {
        // Calls the base hook to mark a value as applied, so setValue does not re-run this for
        // equal values.
        super.onValueChanged2(value);
        String newText = formatDuration(value);
        CharSequence summary = null;
        // With showAsTitle the text replaces the title and the summary is cleared to null, which
        // bindView hides.
        if (isShowAsTitle()) {
            setTitle2(newText);
        } else {
            summary = newText;
        }
        setSummary(summary);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    @Override
    public PreferenceDialogBuilder createDialog() {
        // Passes the internal listener so a confirm reaches onDialogPositive; the current value,
        // possibly null, seeds the pickers.
        return new DurationDialogBuilder(getActivity(), getInternalListener(), getDialogTitle(), this,
                minValue, maxValue, (Integer) getValue2()).show();
    }

    public DurationPreference(Activity activity) {
        super(activity);
    }

    /**
     * A null duration is treated as 0, which with the default maxValue formats as "00:00:00".
     */
    private String formatDuration(Integer duration) {
        if (duration == null) {
            duration = 0;
        }
        int hour = 0;
        int minute = 0;
        int remaining = duration;
        // Example: 3725 gives hour 1 and leaves 125, then minute 2 and leaves 5, so the text is
        // "01:02:05" when maxValue is at least 3600.
        if (remaining >= 3600) {
            hour = remaining / 3600;
            remaining -= hour * 3600;
        }
        if (remaining >= 60) {
            minute = remaining / 60;
            remaining -= minute * 60;
        }
        Locale currentLocale = LocaleUtils.getDefaultLocale();

        // Example: with maxValue 600 the hour field is left out, so 125 formats as "02:05"; with
        // maxValue 30, a value of 5 formats as "05".
        if (shouldShowHours(maxValue)) {
            builder.append(String.format(currentLocale, "%02d", hour)).append(':');
        }
        if (shouldShowMinutes(maxValue)) {
            builder.append(String.format(currentLocale, "%02d", minute)).append(':');
        }
        builder.append(String.format(currentLocale, "%02d", remaining));
        String formatted = builder.toString();

        // Let's reset the builder for the next time
        builder.delete(0, builder.length());

        return formatted;
    }

    /**
     * The thresholds are the number of seconds in an hour and in a minute.
     */
    private static boolean shouldShowHours(int maxValue) {
        return maxValue >= 3600;
    }

    private static boolean shouldShowMinutes(int maxValue) {
        return maxValue >= 60;
    }


    /**
     * Replaces the base AlertDialog construction with a DurationPickerDialog, whose results arrive
     * through the inner picker listener.
     */
    public static final class DurationDialogBuilder extends PreferenceDialogBuilder {
        private final int minValue;
        private final int maxValue;
        /**
         * On confirm the clamped seconds are stored as value2 before onPositive, so listener3
         * receives the picked value rather than the initial one.
         */
        private final DurationPickerDialog.DurationPickerListener listener = new DurationPickerDialog.DurationPickerListener() {
            @Override
            public void onCancelled() {
                onCancel();
            }

            @Override
            public void onConfirmed(Integer result) {
                DurationDialogBuilder.this.setValue2(result);
                DurationDialogBuilder.this.onPositive();
            }
        };

        public DurationDialogBuilder(Activity activity,
                                     PreferenceDialogListener listener,
                                     CharSequence message) {
            super(activity, listener, message);
            this.minValue = 0;
            // The public constructor allows the full non-negative int range.
            this.maxValue = Integer.MAX_VALUE;
        }

        @Override
        protected View createView(Activity activity) {
            // The base createDialog, which is what show() calls this through, is overridden below,
            // so this is not reached from show(); the picker view is built by
            // DurationPickerDialog.
            return null;
        }

        @Override
        protected Dialog createDialog() {
            // The message becomes the dialog title; the base view field stays null, so show()
            // skips onBindView for this builder.
            return new DurationPickerDialog(getActivity(), listener,
                    getMessage(), minValue, maxValue, (Integer) getValue());
        }

        public DurationDialogBuilder(Activity activity,
                                     PreferenceDialogListener listener,
                                     CharSequence message,
                                     BaseWidgetPreference preference,
                                     int minValue,
                                     int maxValue,
                                     Integer value2) {
            super(activity, listener, message, preference, value2);
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        /**
         * An AlertDialog holding three NumberPickers whose ranges are derived from maxValue; it
         * reports confirm or cancel through DurationPickerListener.
         */
        private static final class DurationPickerDialog extends AlertDialog
                implements DialogInterface.OnShowListener {

            private final TwoDigitFormatter formatter = new TwoDigitFormatter();
            private final Activity activity;
            private final int minValue;
            private final int maxValue;
            private final DurationPickerListener listener;
            private NumberPicker hourPicker;
            private NumberPicker minutePicker;
            private NumberPicker secondPicker;

            private DurationPickerDialog(Activity activity,
                                         DurationPickerListener listener,
                                         CharSequence title,
                                         int minValue,
                                         int maxValue,
                                         Integer value) {
                super(activity);
                this.activity = activity;
                this.minValue = minValue;
                this.maxValue = maxValue;
                this.listener = listener;

                // The view is built first so that the picker fields exist before setPickerValues
                // writes to them.
                setView(createPickerView(activity));
                setPickerValues(value);

                setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(R.string.common_confirm), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: 1 h, 2 min and 3 s give 3723; the total is then clamped into
                        // minValue to maxValue, so with maxValue 3600 the result is 3600.
                        int value = 0;
                        value += secondPicker.getValue();
                        value += minutePicker.getValue() * 60;
                        value += hourPicker.getValue() * 3600;
                        listener.onConfirmed(Math.min(Math.max(value, minValue), maxValue));
                    }
                });
                setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(R.string.common_cancel), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelled();
                    }
                });
                setCancelable(true);
                // Back or an outside tap reports onCancelled, the same as the Cancel button.
                setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancelled();
                    }
                });
                setOnShowListener(this);
                setTitle(title);
            }

            /**
             * Null puts all three pickers at 0; otherwise the seconds are split as in
             * formatDuration, so 3725 sets 1, 2 and 5.
             */
            private void setPickerValues(Integer value) {
                int hour = 0;
                int minute = 0;
                if (value == null) {
                    hourPicker.setValue(hour);
                    minutePicker.setValue(minute);
                    secondPicker.setValue(minute);
                    return;
                }
                int remaining = value;
                if (remaining >= 3600) {
                    hour = remaining / 3600;
                    remaining -= hour * 3600;
                }
                if (remaining >= 60) {
                    minute = remaining / 60;
                    remaining -= minute * 60;
                }
                hourPicker.setValue(hour);
                minutePicker.setValue(minute);
                secondPicker.setValue(remaining);
            }

            private View createPickerView(Activity activity) {
                View view = activity.getLayoutInflater().inflate(R.layout.widget_preference_duration_picker, null);

                hourPicker = view.findViewById(R.id.widget_settings_duration_picker_dialog_hour);
                hourPicker.setFormatter(formatter);
                // Capped at 99 hours, so maxValue 5400 gives a range of 0 to 1; below 3600 the
                // hour picker and its label are hidden and the picker stays at its default value.
                int maxHours = Math.min(maxValue / 3600, 99);
                if (maxHours > 0) {
                    hourPicker.setMinValue(0);
                    hourPicker.setMaxValue(maxHours);
                } else {
                    hourPicker.setVisibility(View.GONE);
                    view.findViewById(R.id.widget_settings_duration_picker_dialog_hour_label).setVisibility(View.GONE);
                }

                minutePicker = view.findViewById(R.id.widget_settings_duration_picker_dialog_minute);
                minutePicker.setFormatter(formatter);
                // Capped at 59 minutes, so maxValue 600 allows 0 to 10; below 60 the minute picker
                // and its label are hidden.
                int maxMinutes = Math.min(maxValue / 60, 59);
                if (maxMinutes > 0) {
                    minutePicker.setMinValue(0);
                    minutePicker.setMaxValue(maxMinutes);
                } else {
                    minutePicker.setVisibility(View.GONE);
                    view.findViewById(R.id.widget_settings_duration_picker_dialog_minute_label).setVisibility(View.GONE);
                }
                // The seconds picker is always shown, with range 0 to the smaller of maxValue and
                // 59.
                int maxSeconds = Math.min(maxValue, 59);

                secondPicker = view.findViewById(R.id.widget_settings_duration_picker_dialog_second);
                secondPicker.setFormatter(formatter);
                secondPicker.setMinValue(0);
                secondPicker.setMaxValue(maxSeconds);

                return view;
            }

            @Override
            public void onShow(DialogInterface dialog) {

            }

            /**
             * Formats picker numbers as at least two digits, e.g. 5 becomes "05", by writing
             * through a java.util.Formatter into a reused StringBuilder.
             */
            private static class TwoDigitFormatter implements NumberPicker.Formatter {

                private final StringBuilder builder = new StringBuilder();
                private Formatter formatter;
                private char zeroDigit;

                private Formatter createFormatter(Locale locale) {
                    return new Formatter(builder, locale);
                }

                private static char getZeroDigit(Locale locale) {
                    return '\0';
                }

                private void updateLocale(Locale locale) {
                    formatter = createFormatter(locale);
                    zeroDigit = getZeroDigit(locale);
                }

                TwoDigitFormatter() {
                    updateLocale(LocaleUtils.getDefaultLocale());
                }

                @Override
                public String format(int value) {
                    Locale currentLocale = LocaleUtils.getDefaultLocale();

                    if (zeroDigit != getZeroDigit(currentLocale)) {
                        updateLocale(currentLocale);
                    }

                    // The Formatter appends to the builder, so the builder is cleared first to
                    // keep only this number.
                    builder.delete(0, builder.length());
                    formatter.format("%02d", value);
                    // Formatter.toString returns the text of its destination, which here is the
                    // builder's content.
                    return formatter.toString();
                }
            }

            interface DurationPickerListener {
                void onCancelled();

                void onConfirmed(Integer result);
            }
        }

    }
}
