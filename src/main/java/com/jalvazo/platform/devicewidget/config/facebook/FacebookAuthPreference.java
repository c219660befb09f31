/*
 * Shows and launches the OAuth2 login setting for a widget's Facebook auth property. The
 * constructor reads the app id, secret and permission list from the schema property.
 * onValueChanged2 turns the stored setting map into a title or summary naming the logged-in user.
 * showActivity checks the property and that config, builds OAuth2 parameters for a Graph API
 * authorization-code flow, and starts FacebookLoginPreferenceActivity with them. When any of the
 * three config values is empty, the login screen is not opened.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

import com.jalvazo.platform.client.OutsideHosts;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jalvazo.platform.R;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import java.util.List;
import java.util.Map;

import com.google.common.base.Joiner;

import app.json.JsonFieldConverter;

import org.json.JSONException;

import app.util2.AppLogger;
import app.util2.ConvertUtils;
import app.util2.ToastManager;

public final class FacebookAuthPreference extends ActivityWidgetPreference {

    private final String appId;
    private final String appSecret;
    private final List<String> permissions;

    public FacebookAuthPreference(Activity activity, WidgetSettingsSchemaProperty property) {
        super(activity);
        // The constructor stores these values without checking them. showActivity rejects empty
        // ones, so a preference is still built from an incomplete schema.
        this.appId = ConvertUtils.asString(property.get("app_id"));
        this.appSecret = ConvertUtils.asString(property.get("app_secrete"));
        this.permissions = ConvertUtils.convertList(String.class, property.get("permissions"));
    }

    @Override
    protected void onValueChanged2(@Nullable Object value) {
        super.onValueChanged2(value);
        Map newValue = (Map) value;

        // The text stays the unknown-value string unless the map parses and holds both a non-empty
        // access token and a non-empty user name. A parse failure is only logged and keeps that
        // string.
        CharSequence summary = getActivity().getText(R.string.widget_settings_value_unknown);
        if (newValue != null) {
            try {
                FacebookOAuth2Setting setting = JsonFieldConverter.mapToObject(newValue, FacebookOAuth2Setting.class);
                if (!TextUtils.isEmpty(setting.getAccessToken())) {
                    String user = setting.getUser();
                    summary = TextUtils.isEmpty(user) ? summary : user;
                }
            } catch (JSONException e) {
                AppLogger.warnWithCause("FacebookLoginWidgetPreference", "onValueChanged() Exception when parsing FacebookAuthSetting", e);
            }
        }
        // In title mode the text replaces the title and the summary is cleared, so it appears only
        // once.
        if (isShowAsTitle()) {
            setTitle2(summary);
            setSummary(null);
        } else {
            setSummary(summary);
        }
    }

    @Override
    protected void showActivity(Activity activity, ActivityPreferenceData prefData) {
        // Both checks throw instead of returning, so a property of the wrong type or class fails
        // at launch time rather than opening a mismatched login.
        if (!"object".equals(prefData.property.getType())) {
            throw new RuntimeException("Property type is not OBJECT");
        }
        if (!"facebook_auth".equals(prefData.property.getObjectClass2())) {
            throw new RuntimeException("Property class is not FACEBOOK_AUTH");
        }

        // Each missing config value shows a long toast and returns before any OAuth2 parameters or
        // intent are built.
        if (TextUtils.isEmpty(this.appId)) {
            ToastManager.getInstance().show(getActivity(), "\"app_id\" was not set by developer", Toast.LENGTH_LONG);
            return;
        }
        if (TextUtils.isEmpty(this.appSecret)) {
            ToastManager.getInstance().show(getActivity(), "\"app_secrete\" was not set by developer", Toast.LENGTH_LONG);
            return;
        }
        if (this.permissions == null || this.permissions.isEmpty()) {
            ToastManager.getInstance().show(getActivity(), "\"permissions\" was not set by developer", Toast.LENGTH_LONG);
            return;
        }
        // Permissions are joined with single spaces into the scope, so a list of "a" and "b"
        // becomes "a b". The response type "code" asks for an authorization code, which the token
        // URL later exchanges.
        OAuth2Params oauth2Params = OAuth2Params.Companion.builder()
                .accessTokenUrl(OutsideHosts.url("https://graph.facebook.com/v5.0.1/oauth/access_token"))
                .authorizationUrl(OutsideHosts.url("https://graph.facebook.com/v5.0.1/oauth/authorize"))
                .redirectUri("https://developer.example/redirect")
                .responseType("code")
                .clientId(this.appId)
                .clientSecret(this.appSecret)
                .scope(Joiner.on(' ').join(this.permissions))
                .build();

        // The preference data and the OAuth2 parameters travel to the login activity as intent
        // extras under these two keys.
        Intent intent = new Intent(activity, FacebookLoginPreferenceActivity.class);
        intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", prefData);
        intent.putExtra("EXTRA_OAUTH2_PARAMS", oauth2Params);
        activity.startActivity(intent);
    }
}
