/*
 * Shows and edits a widget setting that holds a date as an ISO yyyy-MM-dd string. DatePreference
 * parses the stored string into a calendar and shows it in the device locale's medium date style,
 * either as the title or as the summary. When the setting is edited, it opens a DateDialogBuilder.
 * That builder wraps a DateEditorDialog whose DatePicker starts at the stored date and is bounded
 * by the min_date and max_date values read from the schema. Confirming the picker formats the
 * chosen day back into an ISO string, which the builder stores and then confirms; the negative
 * button and a dialog cancel both reach the builder's onCancel.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;

import app.base2.LocaleUtils;
import app.util2.AppLogger;
import app.util2.ConvertUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class DatePreference extends BaseWidgetPreference
{

    /**
     * Shared parser and formatter for stored values and bounds. The fixed US locale keeps the
     * pattern's digits and layout independent of the device locale, unlike displayFormat.
     */
    private static final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Optional bounds read once from the schema and passed unparsed to each dialog, which parses
     * them itself and ignores any that fail.
     */
    private final String minDate;
    private final String maxDate;

    private final DateFormat displayFormat;

    /**
     * Reused across onValueChanged2 calls; only a non-empty, parseable value replaces its date.
     */
    private final Calendar calendar;

    public DatePreference(Activity activity, WidgetSettingsSchemaProperty schemaProperty)
    {
        super(activity);
        this.calendar = new GregorianCalendar(LocaleUtils.getDefaultLocale());

        this.displayFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleUtils.getDefaultLocale());

        // ConvertUtils.asString turns the raw schema entries into strings; a null or empty result
        // means the dialog sets no bound on that side.
        this.minDate = ConvertUtils.asString(schemaProperty.get("min_date"));
        this.maxDate = ConvertUtils.asString(schemaProperty.get("max_date"));
    }

    @Override
    protected void onValueChanged2(Object newValue)
    {
        super.onValueChanged2(newValue);
        // The value is expected to be an ISO string or null; any other type fails this cast.
        String value = (String) newValue;

        if (!TextUtils.isEmpty(value))
        {
            try
            {
                // On a parse failure the exception is logged and value becomes null, so an
                // unreadable stored date shows as no text.
                this.calendar.setTime(isoDateFormat.parse(value));
            }
            catch (ParseException e)
            {
                // Invalid value, reset it
                AppLogger.warnWithCause("DateWidgetPreference",
                                        "onValueChanged()",
                                        e);
                value = null;
            }
        }
        // Clears the time of day so only the calendar day is left to format.
        this.calendar.set(Calendar.HOUR_OF_DAY, 0);
        this.calendar.set(Calendar.MINUTE, 0);
        this.calendar.set(Calendar.SECOND, 0);
        this.calendar.set(Calendar.MILLISECOND, 0);
        // A null value, whether passed in or left by a failed parse, gives null display text;
        // otherwise the date is rendered in the locale's MEDIUM style.
        String displayValue = value == null ? null : this.displayFormat.format(calendar.getTime());
        // In title mode the date replaces the title and the summary is cleared; otherwise only the
        // summary changes.
        if (isShowAsTitle())
        {
            setTitle2(displayValue);
            setSummary(null);
        }
        else
        {
            setSummary(displayValue);
        }
    }

    private PreferenceDialogBuilder newDialogBuilder()
    {
        // Reads the currently stored ISO string at each call and passes it with the raw bounds, so
        // every dialog starts from the latest value.
        return new DateDialogBuilder(getActivity(),
                                     getInternalListener(),
                                     getDialogTitle(),
                                     this,
                                     (String) getValue2(),
                                     minDate,
                                     maxDate);
    }

    @Override
    public PreferenceDialogBuilder createDialog()
    {
        // Builds and shows a fresh date dialog each time the preference is edited.
        return newDialogBuilder().show();
    }

    /**
     * Builder that replaces the generic view-based dialog with a DateEditorDialog and turns that
     * dialog's callbacks into the builder's value, confirm and cancel steps.
     */
    public static final class DateDialogBuilder extends PreferenceDialogBuilder
    {
        private String minDate;
        private String maxDate;

        public DateDialogBuilder(Activity activity,
                                 PreferenceDialogListener listener,
                                 CharSequence message,
                                 BaseWidgetPreference preference,
                                 String value,
                                 String minDate,
                                 String maxDate)
        {
            super(activity, listener, message, preference, value);
            this.minDate = minDate;
            this.maxDate = maxDate;
        }

        /**
         * Bridges the dialog to the builder: a picked date is stored with setValue2 before
         * onPositive runs, so the confirm step sees the new ISO string.
         */
        private final DateEditorDialog.DateSelectionListener listener =
                new DateEditorDialog.DateSelectionListener()
                {
                    @Override
                    public void onDateSelected(String date)
                    {
                        DateDialogBuilder.this.setValue2(date);
                        DateDialogBuilder.this.onPositive();
                    }

                    @Override
                    public void onCancel()
                    {
                        DateDialogBuilder.this.onCancel();
                    }
                };

        @Override
        protected View createView(Activity activity)
        {
            // No custom view is needed, because createDialog below builds a complete dialog of its
            // own.
            return null;
        }

        /**
         * Creates the dialog directly. The builder's value is passed as the initial ISO
         * value.
         */
        @Override
        protected Dialog createDialog()
        {
            // The bounds stay strings here; the dialog parses them when it builds its picker.
            return new DateEditorDialog(getActivity(),
                                        listener,
                                        getMessage(),
                                        (String) getValue(),
                                        minDate,
                                        maxDate);
        }

        /**
         * AlertDialog holding only a DatePicker. It keeps its own calendar, seeded from the
         * initial value, and reports the result as an ISO string through DateSelectionListener.
         */
        private static final class DateEditorDialog extends AlertDialog implements DialogInterface.OnShowListener
        {
            private final Activity activity;

            private final DateSelectionListener listener;

            private final Calendar calendar;

            private String minDate;
            private String maxDate;

            private DatePicker datePicker;

            private DateEditorDialog(Activity activity,
                                     DateSelectionListener listener,
                                     CharSequence message,
                                     String value,
                                     String minDate,
                                     String maxDate)
            {
                super(activity);
                // Starts at the current date, so an empty or unparseable initial value leaves the
                // picker on today.
                this.calendar = Calendar.getInstance(LocaleUtils.getDefaultLocale());
                this.activity = activity;
                this.listener = listener;

                this.minDate = minDate;
                this.maxDate = maxDate;

                if (!TextUtils.isEmpty(value))
                {
                    try
                    {
                        // A parse failure is only logged, and the calendar keeps the current date.
                        this.calendar.setTime(isoDateFormat.parse(value));
                    }
                    catch (ParseException e)
                    {
                        AppLogger.warnWithCause("DateEditorDialog",
                                                "DateEditorDialog()",
                                                e);
                    }
                }

                this.calendar.set(Calendar.HOUR_OF_DAY, 0);
                this.calendar.set(Calendar.MINUTE, 0);
                this.calendar.set(Calendar.SECOND, 0);
                this.calendar.set(Calendar.MILLISECOND, 0);

                // The calendar must be set before this call, because createContentView copies its
                // year, month and day into the picker.
                setView(createContentView(activity));

                setButton(BUTTON_POSITIVE,
                  activity.getText(R.string.jalvazo_config_ok),
                  new DialogInterface.OnClickListener()
                  {
                      @Override
                      public void onClick(DialogInterface dialog,
                                          int which)
                      {
                          // DatePicker and Calendar both number months from zero, so the picker's
                          // fields copy across directly. The result is formatted with the shared
                          // ISO format before it reaches the listener.
                          calendar.set(Calendar.YEAR,
                                       datePicker.getYear());
                          calendar.set(Calendar.MONTH,
                                       datePicker.getMonth());
                          calendar.set(Calendar.DAY_OF_MONTH,
                                       datePicker.getDayOfMonth());
                          calendar.set(Calendar.HOUR_OF_DAY,
                                       0);
                          calendar.set(Calendar.MINUTE, 0);
                          calendar.set(Calendar.SECOND, 0);
                          calendar.set(Calendar.MILLISECOND, 0);
                          listener.onDateSelected(isoDateFormat.format(calendar.getTime()));
                      }
                  });
                // The negative button and a cancel by back key or outside touch both end in
                // listener.onCancel, so the builder sees a single cancel path.
                setButton(BUTTON_NEGATIVE,
                  activity.getText(2132017208),
                  new DialogInterface.OnClickListener()
                  {
                      @Override
                      public void onClick(DialogInterface dialog,
                                          int which)
                      {
                          listener.onCancel();
                      }
                  });

                setCancelable(true);
                setOnShowListener(this);

                setOnCancelListener(new OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        listener.onCancel();
                    }
                });

                setTitle(null);
            }

            private View createContentView(Activity activity)
            {
                LayoutInflater inflater = activity.getLayoutInflater();
                // The layout's root view is cast straight to the DatePicker. It is kept in a field
                // so the positive button can read it later.
                datePicker = (DatePicker) inflater.inflate(R.layout.preference_date_editor, null);

                Date min = null, max = null;
                // Each bound is parsed on its own; an empty or unreadable one stays null, and the
                // picker keeps its default limit on that side.
                if (!TextUtils.isEmpty(this.minDate))
                {
                    try
                    {
                        min = isoDateFormat.parse(this.minDate);
                    }
                    catch (final ParseException e)
                    {
                        AppLogger.warnWithCause("DateEditorDialog",
                                                "onCreateView() Failed to parse mMinDate",
                                                e);
                    }
                }
                if (!TextUtils.isEmpty(this.maxDate))
                {
                    try
                    {
                        max = isoDateFormat.parse(this.maxDate);
                    }
                    catch (final ParseException e)
                    {
                        AppLogger.warnWithCause("DateEditorDialog",
                                                "onCreateView() Failed to parse mMaxDate",
                                                e);
                    }
                }
                if (min != null || max != null)
                {
                    if (min != null)
                    {
                        datePicker.setMinDate(min.getTime());
                    }
                    if (max != null)
                    {
                        // The max is applied only when there is no min or the max is later than
                        // the min. Date.compareTo gives 1 for a later date, so with an equal or
                        // earlier max only the min takes effect.
                        if (min == null || max.compareTo(min) >= 1)
                        {
                            datePicker.setMaxDate(max.getTime());
                        }
                    }
                }

                // The initial date is pushed only after the limits have been set.
                datePicker.updateDate(this.calendar.get(Calendar.YEAR),
                                      this.calendar.get(Calendar.MONTH),
                                      this.calendar.get(Calendar.DAY_OF_MONTH));

                return datePicker;
            }

            @Override
            public void onShow(DialogInterface dialog)
            {

            }

            /**
             * Callbacks for the two outcomes: a confirmed date as an ISO string, or a cancel.
             */
            interface DateSelectionListener
            {
                void onDateSelected(String date);

                void onCancel();
            }
        }
    }

    /**
     * Package-level access to the shared ISO format, so other classes here read and write dates in
     * the same yyyy-MM-dd shape.
     */
    final static DateFormat getIsoDateFormat()
    {
        return isoDateFormat;
    }

}
