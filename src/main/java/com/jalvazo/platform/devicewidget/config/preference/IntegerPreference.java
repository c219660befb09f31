/*
 * Shows and edits an integer widget setting kept within a minimum and a maximum. IntegerPreference
 * displays the stored Integer as its title or summary. When edited, it opens an
 * IntegerDialogBuilder whose IntegerEditorDialog holds a numeric text field; a minus sign is
 * allowed only for a negative minimum, and a length filter caps how many characters fit. The
 * positive button and the keyboard action both run validateAndSubmit. That method refuses empty,
 * unparseable or out-of-range text with a toast and leaves the dialog open, while a valid number
 * goes to the builder through IntegerValueListener before the dialog closes.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.jalvazo.platform.R;

import app.base2.LocaleUtils;
import app.util2.ToastManager;

public final class IntegerPreference extends BaseWidgetPreference {
    /**
     * The default range is 0 up to Integer.MAX_VALUE; setMinValue and setMaxValue change it for
     * dialogs opened afterwards.
     */
    private int minValue = 0;
    private int maxValue = Integer.MAX_VALUE;

    /**
     * Standalone dialog with no backing preference, limited to 0 through Integer.MAX_VALUE - 1.
     */
    public static PreferenceDialogBuilder create(Activity activity, PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence message) {
        return createWithRange(activity, listener, message, 0, Integer.MAX_VALUE - 1);
    }

    public static PreferenceDialogBuilder createWithRange(Activity activity, PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence message, int minValue, int maxValue) {
        return new IntegerDialogBuilder(activity, listener, message, minValue, maxValue).show();
    }

    public IntegerPreference(final Activity activity) {
        super(activity);
    }

    @Override
    protected void onValueChanged2(final Object newValue) {
        super.onValueChanged2(newValue);
        final Integer value = (Integer) newValue;

        // Formats with the default locale, so the digits follow that locale; null shows as no
        // text.
        String displayValue = value == null ? null : String.format(LocaleUtils.getDefaultLocale(), "%d", value);
        // In title mode the number replaces the title and the summary is cleared; otherwise only
        // the summary changes.
        if (this.isShowAsTitle()) {
            setTitle2(displayValue);
            setSummary(null);
        }
        else {
            setSummary(displayValue);
        }
    }

    public void setMaxValue(final int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(final int minValue) {
        this.minValue = minValue;
    }

    @Override
    public PreferenceDialogBuilder createDialog() {
        // The range fields are read at each call, so the setters take effect on the next dialog.
        return new IntegerDialogBuilder(this.getActivity(),
                                        this.getInternalListener(),
                                        this.getDialogTitle(),
                                        this,
                                        (Integer) this.getValue2(),
                                        this.minValue,
                                        this.maxValue).show();
    }

    /**
     * Builder that supplies its own IntegerEditorDialog instead of a view and turns its callbacks
     * into the builder's value, confirm and cancel steps.
     */
    public static final class IntegerDialogBuilder extends PreferenceDialogBuilder {
        private final int minValue;
        private final int maxValue;

        /**
         * Form with no backing preference or initial value; the dialog then starts at 0, see
         * appendValue.
         */
        public IntegerDialogBuilder(Activity activity, PreferenceDialogListener listener, CharSequence message, int minValue, int maxValue) {
            super(activity, listener, message);
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        public IntegerDialogBuilder(Activity activity, PreferenceDialogListener listener, CharSequence message, BaseWidgetPreference preference, Integer value, int minValue, int maxValue) {
            super(activity, listener, message, preference, value);
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        @Override
        protected View createView(final Activity activity) {
            return null;
        }

        @Override
        protected Dialog createDialog() {
            return new IntegerEditorDialog(this.getActivity(),
                                    this.listener,
                                    this.getMessage(),
                                    (Integer) this.getValue(),
                                    this.minValue,
                                    this.maxValue);
        }

        /**
         * A valid number is stored with setValue2 before onPositive runs, so the confirm step sees
         * it.
         */
        private final IntegerEditorDialog.IntegerValueListener listener = new IntegerEditorDialog.IntegerValueListener() {
            @Override
            public void onValueSet(final Integer value) {
                IntegerDialogBuilder.this.setValue2(value);
                IntegerDialogBuilder.this.onPositive();
            }

            @Override
            public void onCancel() {
                IntegerDialogBuilder.this.onCancel();
            }
        };

        /**
         * Dialog with a single numeric text field; it validates on submit and dismisses itself
         * only after a valid value has been reported.
         */
        private static final class IntegerEditorDialog extends AlertDialog {
            private final IntegerValueListener listener;

            private final InputMethodManager inputMethodManager;

            private EditText editText;

            private final int minValue;
            private final int maxValue;
            /**
             * Last error toast; it is cancelled when the dialog is dismissed, so no message
             * outlives the dialog.
             */
            private Toast toast;

            private IntegerEditorDialog(final Activity context,
                                       final IntegerValueListener listener,
                                       final CharSequence message,
                                       final Integer value,
                                       final int minValue,
                                       final int maxValue) {
                super(context);
                this.listener = listener;
                this.minValue = minValue;
                this.maxValue = maxValue;

                this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                // createContentView sets editText, so it must run before appendValue writes the
                // initial number into it.
                setView(this.createContentView(context));
                this.appendValue(value);
                // The null listener only makes the button exist; onStart replaces its click
                // handling so that a tap does not close the dialog before validation.
                setButton(BUTTON_POSITIVE, context.getText(R.string.jalvazo_config_ok),
                   (DialogInterface.OnClickListener) null);
                setButton(BUTTON_NEGATIVE, context.getText(2132017208),
                   new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(final DialogInterface dialog, final int which) {
                           listener.onCancel();
                       }
                   });

                this.setCancelable(true);
                this.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(final DialogInterface dialog) {
                        listener.onCancel();
                    }
                });

                // On any dismiss, whether by valid submit, cancel or the negative button, a
                // pending toast is cancelled and the soft keyboard is hidden.
                this.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (toast != null) {
                            toast.cancel();
                        }
                        if (editText != null) {
                            inputMethodManager
                                    .hideSoftInputFromWindow(editText.getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                });

                this.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(final DialogInterface dialog) {
                        // The keyboard is shown only when the field actually takes focus, and the
                        // window mode then keeps it visible while the dialog is up.
                        if (editText.requestFocus()) {
                            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                            IntegerEditorDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    }
                });

                this.setTitle(message);
            }

            /**
             * Installs a LengthFilter sized to the range. It replaces an existing LengthFilter in
             * place or appends a new one, so any other filters stay.
             */
            private static void applyLengthFilter(final EditText editText, final int minValue, final int maxValue) {
                final InputFilter[] filters = editText.getFilters();
                int index = -1;
                for (int i = 0; i < filters.length; i++) {
                    if (filters[i] instanceof InputFilter.LengthFilter) {
                        index = i;
                        break;
                    }
                }
                // Takes the larger magnitude of the two bounds. For example, min 0 and max 100
                // give log10(100) = 2, plus 1, so length 3. Min -50 and max 100 give 2 + 1 + 1 =
                // 4, which leaves room for a sign. Max 99 gives 1.99 + 1 = 2.99, cast down to 2.
                final int numDigits = Math.max(Math.abs(maxValue), Math.abs(minValue));
                // Digit count of the larger magnitude, plus one for a minus sign when negatives are allowed
                final int maxLength = (numDigits == 0) ? 1 : (int) ((((minValue >= 0) ? Math.log10((double) Math.abs(numDigits)) : (Math.log10((double) Math.abs(numDigits)) + 1.0))) + 1);
                final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
                if (index == -1) {
                    final InputFilter[] newFilters = new InputFilter[filters.length + 1];
                    System.arraycopy(filters, 0, newFilters, 0, filters.length);
                    newFilters[filters.length] = lengthFilter;
                    editText.setFilters(newFilters);
                }
                else {
                    filters[index] = lengthFilter;
                    editText.setFilters(filters);
                }
            }

            /**
             * Called from the positive button and from the keyboard action; on any failure it
             * shows a toast and returns with the dialog still open.
             */
            void validateAndSubmit() {
                final Context context =  IntegerEditorDialog.this.getContext();
                final CharSequence charSequence = this.editText.getText();
                // Empty text and text that does not parse both show the empty-value message.
                if (charSequence.length() == 0) {
                    this.toast = ToastManager.getInstance().show(context,
                                                                 context.getString(R.string.jalvazo_edit_integer_error_empty_value),
                                                                 Toast.LENGTH_LONG);
                }
                else {
                    final long i;
                    try {
                        i = Long.parseLong(charSequence.toString());
                    }
                    catch (NumberFormatException e) {
                        // Text that is no number, such as a lone minus sign
                        this.toast = ToastManager.getInstance().show(context,
                                                                     context.getString(R.string.jalvazo_edit_integer_error_empty_value),
                                                                     Toast.LENGTH_LONG);
                        return;
                    }
                    // The checks compare the long value, so 3000000000 or -3000000000 is refused
                    // before the cast to int, which would wrap it.
                    if (i > Integer.MAX_VALUE) {
                        this.toast = ToastManager.getInstance().show(context,
                                                                     context.getString(R.string.jalvazo_edit_integer_error_too_big, this.maxValue),
                                                                     Toast.LENGTH_LONG);
                    }
                    else if (i > this.maxValue) {
                        this.toast = ToastManager.getInstance().show(context,
                                                                     context.getString(R.string.jalvazo_edit_integer_error_too_big, this.maxValue),
                                                                     Toast.LENGTH_LONG);
                    }
                    else if (i < this.minValue) {
                        this.toast = ToastManager.getInstance().show(context,
                                                                     context.getString(R.string.jalvazo_edit_integer_error_too_small, this.minValue),
                                                                     Toast.LENGTH_LONG);
                    }
                    else {
                        // Only a value inside minValue through maxValue gets here; it is reported
                        // before dismiss() so the builder stores it first.
                        this.listener.onValueSet((int) i);
                        dismiss();
                    }
                }
            }

            private void appendValue(final Integer value) {
                // A null initial value is written as 0, formatted in the default locale.
                this.editText.append(String.format(LocaleUtils.getDefaultLocale(), "%d", ((value == null) ? 0 : value)));
            }

            private View createContentView(final Activity activity) {
                final LayoutInflater inflater = activity.getLayoutInflater();
                final View view = inflater.inflate(R.layout.layout_view_integer_editor, null);
                this.editText = (EditText) view.findViewById(android.R.id.text1);

                // If the bounds are reversed, the minimum is used as the maximum when sizing the
                // filter.
                applyLengthFilter(this.editText, this.minValue, (this.maxValue < this.minValue) ? this.minValue : this.maxValue);

                // The signed flag, which lets the keyboard offer a minus sign, is set only for a
                // negative minimum.
                this.editText.setInputType((this.minValue < 0) ? (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED) : InputType.TYPE_CLASS_NUMBER);
                // Any editor action, such as Done on the keyboard, submits the value; returning
                // true consumes the action.
                this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                        IntegerEditorDialog.this.validateAndSubmit();
                        return true;
                    }
                });

                return view;
            }

            @Override
            protected void onStart() {
                super.onStart();
                // The dialog's buttons exist only once it has been created, so the click handler
                // is attached here. Setting it directly on the button bypasses the dialog's
                // automatic dismiss on click.
                this.getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        IntegerEditorDialog.this.validateAndSubmit();
                    }
                });
            }

            /**
             * Results of the editor: either a valid value, or a cancel from the negative button or
             * a dialog cancel.
             */
            interface IntegerValueListener {
                void onValueSet(final Integer value);

                void onCancel();
            }
        }
    }
}
