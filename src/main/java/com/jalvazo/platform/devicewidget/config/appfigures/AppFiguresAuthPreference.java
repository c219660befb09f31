/*
 * Shows an authorization preference for an AppFigures account in widget settings and opens a login
 * screen when tapped. The client key and secret are taken from the schema property once, at
 * construction. showActivity first checks the property's type and object class, then the two
 * credentials, and only then starts AppFiguresLoginPreferenceActivity with the preference data and
 * both credentials as extras. When the stored value changes, updateSummary reads the token fields
 * of the value map to pick an authorized or unauthorized label.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import java.util.Map;

import app.util2.ConvertUtils;
import app.util2.ToastManager;

/**
 * Preference for AppFigures Authentication
 *
 */

public final class AppFiguresAuthPreference extends ActivityWidgetPreference {
    /**
     * Both fields are final Strings read once in the constructor, so later edits to the property
     * map do not reach this instance.
     */
    private final String clientKey;
    private final String clientSecret;

    public AppFiguresAuthPreference(Activity activity, WidgetSettingsSchemaProperty property) {
        super(activity);
        //the appfigures credentials are read from the property
        this.clientKey = ConvertUtils.asString(property.get("_client_key"));
        this.clientSecret = ConvertUtils.asString(property.get("_client_secret"));
    }


    @Override protected void onValueChanged2(Object value) {
        updateSummary((Map)value);
    }

    @Override protected void showActivity(Activity activity, ActivityPreferenceData data) {
        // A type or class mismatch throws, unlike the missing-credential cases below, which only
        // show a toast and return.
        if (!"object".equals(data.property.getType())) {
            throw new RuntimeException("Property type is not OBJECT");
        }

        if (!"appfigures_auth".equals(data.property.getObjectClass2())) {
            throw new RuntimeException("Property class is not APPFIGURES_AUTH");
        }

        // TextUtils.isEmpty treats null and "" alike, so a key that is absent from the property
        // and one that is blank both stop the launch here.
        if(TextUtils.isEmpty(this.clientKey)){
            ToastManager.getInstance().show(activity,"\"_client_key\" was not set by developer",Toast.LENGTH_LONG);
            return;
        }

        if(TextUtils.isEmpty(this.clientSecret)){
            ToastManager.getInstance().show(activity,"\"_client_secret\" was not set by developer",Toast.LENGTH_LONG);
            return;
        }

        Intent intent = new Intent(activity, AppFiguresLoginPreferenceActivity.class);
        intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", data);
        intent.putExtra("_client_key",this.clientKey);
        intent.putExtra("_client_secret",this.clientSecret);
        activity.startActivity(intent);
    }

    protected void updateSummary(Map value) {
        super.onValueChanged2(value);
        CharSequence summary = null;
        boolean isAuthorized = false;

        // Authorized means both oauth_token and oauth_token_secret are non-empty. A null map, or a
        // map holding only the token, gets the unauthorized label.
        if (value != null) {
            String oauthToken = ConvertUtils.asString(value.get("oauth_token"));
            String oauthTokenSecret = ConvertUtils.asString(value.get("oauth_token_secret"));

            if (!TextUtils.isEmpty(oauthToken) && !TextUtils.isEmpty(oauthTokenSecret)) {
                isAuthorized = true;
                String email = ConvertUtils.asString(value.get("user_email"));
                if (!TextUtils.isEmpty(email)) {
                    summary = getActivity().getString(R.string.appFiguresUserAuthorized, email);
                }
            }
        }

        if (isAuthorized) {
            // If the user is authorized but there is no user_email, the generic
            // preference_authorized text is used instead of the email-bearing string.
            if (TextUtils.isEmpty(summary)) {
                summary = getActivity().getText(R.string.preference_authorized);
            }
        } else {
            summary = getActivity().getText(R.string.appFiguresUserUnauthorized);
        }

        // In title mode the chosen text goes into the title and the summary line is cleared.
        if (isShowAsTitle()) {
            setTitle2(summary);
            setSummary(null);
        } else {
            setSummary(summary);
        }
    }

}
