/*
 * Edits a text setting in a dialog with a single EditText that applies length limits, optional
 * character filtering and format checks. The preference keeps the editing rules (length bounds,
 * input type, validation flags, hint and hint fallback) and copies them into a TextEditorDialog in
 * createDialog. While the dialog is open, every text change re-runs isValid and enables or
 * disables the OK button. onPositive stores the text, or the hint when fallback is on and the text
 * is blank. Stored values reach updateValue, which masks passwords before showing them as title or
 * summary.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Strings;
import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;

import filter.AllowedCharsFilter;
import app.util2.ConvertUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextPreference2 extends BaseWidgetPreference {

    /**
     * Read from the schema property's "hint" entry, and null when no property is given.
     */
    private String hint;
    /**
     * When true, confirming a blank entry stores the hint instead.
     */
    private boolean hintFallback;

    /**
     * Holds 1 while the value is visible and 0 otherwise. The constructor and setValueVisible keep
     * it in step.
     */
    private int minLength;
    /**
     * -1 means there is no length limit. Any value of 0 or more adds a LengthFilter in the editor.
     */
    private int maxLength = -1;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Bit flags tested with hasFlag. With 0, only the length check, the blank check and the email
     * rule apply.
     */
    private int validationType;

    public TextPreference2(Activity activity) {
        this(activity, null);
    }

    public TextPreference2(Activity activity, WidgetSettingsSchemaProperty property) {
        super(activity);
        // Uses the visibility state as it stands after the base constructor has run.
        minLength = isValueVisible() ? 1 : 0;
        if (property != null) {
            hint = ConvertUtils.asString(property.get("hint"));
        }
    }

    @Override
    public void setValueVisible(boolean visible) {
        super.setValueVisible(visible);
        minLength = visible ? 1 : 0;
    }

    protected String getDefaultTitle() {
        return "Widget Settings Edit Value";
    }

    /**
     * Shows a standalone editor that is not bound to a preference. With required set to true, a
     * blank or whitespace-only entry keeps OK disabled.
     */
    public static PreferenceDialogBuilder create(Activity context, final PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence title, boolean required) {
        return new TextEditorDialog(context, listener, title, required).show();
    }

    protected void updateValue(String value) {
        super.onValueChanged2(value);

        // Mask password values, but not visible passwords
        if (value != null
                && (inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD
                && (inputType & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            // Replaces every character with a star, so "secret" is shown as "******". The base
            // class already received the unmasked value above.
            value = Strings.repeat("*", value.length());
        }

        // As a title, the value replaces the title and the summary is cleared.
        if (isShowAsTitle()) {
            setTitle2(value);
            value = null;
        }
        setSummary(value);
    }

    @Override
    protected void onValueChanged2(Object value) {
        updateValue((String) value);
    }

    public void setInputType(int type) {
        this.inputType = type;
    }

    public void setHintFallback(boolean replaceEmptyValueWithHint) {
        this.hintFallback = replaceEmptyValueWithHint;
    }

    @Override
    public PreferenceDialogBuilder createDialog() {
        // The dialog message comes from getDialogTitle, and isShowAsTitle() fills the required
        // parameter. So when the value is shown as the title, a blank entry cannot be confirmed.
        return new TextEditorDialog(getActivity(), getInternalListener(), getDialogTitle(),
                getDefaultTitle(), this, (String) getValue2(), minLength, maxLength, inputType, validationType, hint, hintFallback, isShowAsTitle()).show();
    }

    private static final class TextEditorDialog extends PreferenceDialogBuilder implements TextWatcher {

        /**
         * These defaults stay in force for the standalone constructor, which sets only required.
         */
        private int minLength = 1;
        private int maxLength = -1;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private int validationType;
        private boolean required;
        private String hint;
        private boolean hintFallback;
        private EditText editText;
        private final String title;

        private TextEditorDialog(Activity activity, PreferenceDialogListener listener, CharSequence message, String title, BaseWidgetPreference preference,
                                String value, int minLength, int maxLength, int inputType, int validationType, String hint, boolean hintFallback, boolean required) {
            super(activity, listener, message, preference, value);
            this.title = title;
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.inputType = inputType;
            this.validationType = validationType;
            this.hint = hint;
            this.hintFallback = hintFallback;
            this.required = required;
        }

        private TextEditorDialog(Activity context, PreferenceDialogListener listener, CharSequence message, boolean required) {
            super(context, listener, message);
            this.title = null;
            this.required = required;
        }

        @Override
        protected CharSequence getTitleText(Context context) {
            return getMessage();
        }

        @Override
        protected CharSequence getNegativeButtonText(Context context) {
            return context.getText(R.string.dialog_cancel);
        }

        @Override
        protected CharSequence getPositiveButtonText(Context context) {
            return context.getText(R.string.dialog_ok);
        }

        @Override
        protected void onBindView(View view, Object value) {
            setupEditor(view, (String) value);
        }

        @Override
        protected View createView(Activity activity) {
            final View rootView = LayoutInflater.from(activity).inflate(R.layout.alert_single_editor, null, false);
            editText = (EditText) rootView.findViewById(android.R.id.text1);
            return rootView;
        }

        @Override
        protected void onPositive() {
            // With hint fallback, "   " and a hint of "Kitchen" stores "Kitchen", and with no hint
            // it stores an empty string. The value is replaced only when the text differs from the
            // current one, and then the base class reports the positive result.
            CharSequence text = editText.getText();
            if (hintFallback && TextUtils.getTrimmedLength(text) == 0) {
                text = editText.getHint();
                if (text == null) {
                    text = "";
                }
            }
            if (!TextUtils.equals(text, (CharSequence) getValue())) {
                setValue2(text.toString());
            }
            super.onPositive();
        }

        @Override
        protected void onShow2(DialogInterface dialog) {
            super.onShow2(dialog);
            // Sets the OK button for the starting text, because the watcher fires only on later
            // edits.
            Button btn = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (btn != null) {
                btn.setEnabled(isValid(editText.getText()));
            }
        }

        /**
         * Keeps any filters the editor already has and adds the length and character filters after
         * them. The value is then loaded and the watcher attached.
         */
        protected void setupEditor(View rootView, String value) {
            super.onBindView(rootView, value);

            EditText editText = this.editText;
            editText.setInputType(inputType);
            editText.setHint(hint);

            InputFilter[] inputFilters = editText.getFilters();
            // Sized for the existing filters plus room for the two that may be added.
            List<InputFilter> filters = new ArrayList<>(inputFilters == null ? 2 : inputFilters.length + 2);

            if (inputFilters != null) {
                filters.addAll(Arrays.asList(inputFilters));
            }

            if (maxLength >= 0) {
                filters.add(new InputFilter.LengthFilter(maxLength));
            }

            if (hasFlag(validationType, 2)) {
                filters.add(new AllowedCharsFilter());
            }

            if (!filters.isEmpty()) {
                InputFilter[] newInputFilters = new InputFilter[filters.size()];
                filters.toArray(newInputFilters);
                editText.setFilters(newInputFilters);
            }

            // Clears the field before appending, so it holds exactly the given value, or stays
            // empty for null.
            editText.setText(null);
            if (value != null) {
                editText.append(value);
            }

            // Attached after the text is set, so loading the starting value does not trigger
            // afterTextChanged.
            editText.addTextChangedListener(this);

            // Show the soft keyboard as soon as the editor gets focus
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    }
                }
            });
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Re-evaluates validity after every edit. If the dialog or its OK button does not exist
         * yet, nothing changes.
         */
        @Override
        public final void afterTextChanged(Editable s) {
            AlertDialog dialog = (AlertDialog) getDialog();
            if (dialog != null) {
                Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (btn != null) {
                    btn.setEnabled(isValid(s));
                }
            }
        }

        /**
         * Checks run in order: minimum length, then the blank rule when required, then at most one
         * format rule chosen by the flags and the input type. The first failure returns false, and
         * text with no matching format rule is valid.
         */
        private boolean isValid(CharSequence s) {
            if (s.length() < minLength) {
                return false;
            }

            if (required && TextUtils.getTrimmedLength(s) == 0) {
                return false;
            }

            // If any bit of 224 is set, every format rule below is skipped, including the email
            // check.
            if (hasFlag(validationType, 224)) {
                return true;
            } else if ((inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                // This rule applies only when the inputType variation is the email variation.
                return Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches();
            } else if (hasFlag(validationType, 2) && !hasFlag(validationType, 1)) {
                // IPv4 address only
                Matcher matcher = Pattern.compile(
                        "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)"
                ).matcher(s.toString());
                return matcher.matches();
            } else if (hasFlag(validationType, 1)) {
                // Host name or IPv4 address
                String ipv4Regex = "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)";
                // Each label is 1 to 63 letters, digits or inner hyphens, and labels are joined by
                // dots. So "my-host.local" passes, while "-host" and "host-" fail.
                String regex = "^([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])(\\.([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9]))*$";
                return s.toString().matches(regex) || s.toString().matches(ipv4Regex);
            }
            return true;
        }
    }

    /**
     * True when any bit is shared: flags 3 checked against 2 gives true, and flags 4 checked
     * against 2 gives false.
     */
    private static boolean hasFlag(int flags, int flagToCheckFor) {
        return (flags & flagToCheckFor) != 0;
    }
}
