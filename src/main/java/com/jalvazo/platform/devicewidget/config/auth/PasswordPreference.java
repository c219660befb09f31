/*
 * Widget preference that collects a username and password in a dialog and shows the username as
 * its summary. createDialog opens PasswordPreferenceDialog bound to this preference and seeded
 * with the current map. The dialog pre-fills the username and masks or reveals the password with a
 * checkbox. On confirmation it builds a fresh map whose password is Base64-encoded, or carried
 * over from the old map if the field was left empty. The resulting value change reaches
 * bindSettings through onValueChanged2.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.Base64Utils;
import app.util2.CollectionUtils;
import app.util2.ConvertUtils;

import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;

import java.util.Map;

/**
 * Preference that edits a username and a password, kept in a map under the keys
 * "username" and "password".
 */
public final class PasswordPreference extends BaseWidgetPreference {

    /**
     * Dialog builder whose value is the credentials map. Its views are found in createView and
     * read in onPositive, so onPositive depends on createView having run.
     */
    private static final class PasswordPreferenceDialog extends PreferenceDialogBuilder {

        private TextView usernameView;
        private TextView passwordView;

        public PasswordPreferenceDialog(@NonNull final Activity activity,
                @NonNull final PreferenceDialogBuilder.PreferenceDialogListener listener,
                @Nullable final CharSequence message) {
            super(activity, listener, message);
        }

        /**
         * Throws unless both views exist. Only the username is pre-filled, never the password;
         * when a username is stored, the password field gets a different hint.
         */
        private void populateUsername() {
            if ((this.usernameView == null) || (this.passwordView == null)) {
                throw new IllegalStateException("View is not initialized");
            }
            final Map<String, Object> origMap = (Map<String, Object>) this.getValue();
            final String username =
                    ConvertUtils.asString(CollectionUtils.getOrNull(origMap, "username"));
            this.usernameView.setText(username);
            if (username != null) {
                this.passwordView.setHint(2132017717);
            }
        }

        @Override
        protected View createView(@NonNull final Activity activity) {
            final View outerView = LayoutInflater.from(activity)
                    .inflate(2131558506, null);

            this.usernameView = outerView.findViewById(2131363104);

            this.passwordView = outerView.findViewById(2131363107);
            this.passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(final TextView v, final int actionId,
                        final KeyEvent event) {
                    // Any editor action on the password field, e.g. the keyboard's done key,
                    // confirms and closes the dialog without checking the action id.
                    PasswordPreferenceDialog.this.onPositive();
                    PasswordPreferenceDialog.this.dismiss();
                    return true;
                }
            });

            final CompoundButton showPassword =
                    (CompoundButton) outerView.findViewById(2131362195);
            showPassword
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(final CompoundButton buttonView,
                                final boolean isChecked) {
                            // Checked shows the password as plain text by removing the
                            // transformation; unchecked restores the password variation and
                            // masking.
                            if (isChecked) {
                                PasswordPreferenceDialog.this.passwordView
                                        .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                                PasswordPreferenceDialog.this.passwordView
                                        .setTransformationMethod(null);
                            } else {
                                PasswordPreferenceDialog.this.passwordView
                                        .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                PasswordPreferenceDialog.this.passwordView
                                        .setTransformationMethod(
                                                PasswordTransformationMethod.getInstance());
                            }
                        }
                    });

            // Runs after both views are assigned above, so the null check in populateUsername
            // passes.
            this.populateUsername();
            return outerView;
        }

        @Override
        protected CharSequence getTitleText(@NonNull final Context context) {
            return this.getMessage();
        }

        @Override
        protected CharSequence getPositiveButtonText(@NonNull final Context context) {
            return context.getText(2132017208);
        }

        @Override
        protected CharSequence getNegativeButtonText(@NonNull final Context context) {
            return context.getText(2132017513);
        }

        /**
         * Builds a new two-entry map rather than editing the old one. The value is stored before
         * super.onPositive runs.
         */
        @Override
        protected void onPositive() {
            final Map newVisibility = new androidx.collection.ArrayMap(2);
            newVisibility.put("username", this.usernameView.getText().toString());
            final Map<String, Object> oldVisibility = (Map<String, Object>) this.getValue();
            final CharSequence password = this.passwordView.getText();
            final String finalPassword;
            // A typed password is Base64-encoded. An empty field keeps the old map's stored
            // password as it is, already encoded, and with no old map the password is null. For
            // example, an old password "X" and an empty field store "X" again.
            if (!TextUtils.isEmpty(password)) {
                finalPassword = Base64Utils.encodeBase64(password.toString());
            } else if (oldVisibility != null) {
                finalPassword =
                        ConvertUtils.asString(oldVisibility.get("password"));
            } else {
                finalPassword = null;
            }
            newVisibility.put("password", finalPassword);
            this.setValue2(newVisibility);

            super.onPositive();
        }

        /**
         * Passes the preference to bind and the starting map to the base builder, which supplies
         * getValue.
         */
        public PasswordPreferenceDialog(@NonNull final Activity activity,
                @NonNull final PreferenceDialogBuilder.PreferenceDialogListener listener,
                @Nullable final CharSequence message,
                @NonNull final BaseWidgetPreference preferenceToBind,
                @Nullable final Map<String, Object> visibility) {
            super(activity, listener, message, preferenceToBind, visibility);
        }
    }

    /**
     * Builds a dialog with the three-argument constructor, so no preference is bound and no
     * starting map is passed; it returns the result of show.
     */
    public static PreferenceDialogBuilder createDialogBuilder(@NonNull final Activity activity,
            @NonNull final PreferenceDialogBuilder.PreferenceDialogListener listener,
            @Nullable final CharSequence message) {
        return new PasswordPreferenceDialog(activity, listener, message)
                .show();
    }

    @Override
    public PreferenceDialogBuilder createDialog() {
        // Binds the dialog to this preference and seeds it with the current value cast to a map.
        return new PasswordPreferenceDialog(this.getActivity(),
                getInternalListener(), this.getDialogTitle(), this,
                (Map<String, Object>) this.getValue2())
                .show();
    }

    @Override
    protected void onValueChanged2(final Object o) {
        // The new value is cast to a map; any other non-null type throws ClassCastException.
        this.bindSettings((Map<String, Object>) o);
    }

    protected void bindSettings(@NonNull final Map<String, Object> settings) {
        // Calls the base handler first, then shows the stored username; when no username is
        // stored, the text is null.
        super.onValueChanged2(settings);

        CharSequence summary =
                ConvertUtils.asString(CollectionUtils.getOrNull(settings, "username"));

        // In title mode the username moves into the title and the summary is cleared.
        if (this.isShowAsTitle()) {
            this.setTitle2(summary);
            summary = null;
        }
        this.setSummary(summary);
    }

    public PasswordPreference(@NonNull final Activity activity) {
        super(activity);
    }
}
