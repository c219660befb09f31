/*
 * Widget setting preference that checks OAuth2 configuration taken from a schema property and then
 * launches OAuth2WidgetPreferenceActivity with it. The constructor copies the underscore-prefixed
 * keys of the property into fields once. showActivity first checks the property type and class,
 * then checks each required key in turn, showing a toast and returning on the first one that is
 * missing. Only when all checks pass does it build OAuth2Params and start the activity. Value
 * changes go through onValueChanged2 into bindSummary, which picks the display text from the
 * stored map.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util2.AppLogger;
import app.util2.CollectionUtils;
import app.util2.ConvertUtils;
import app.util2.ToastManager;

import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import java.util.Locale;
import java.util.Map;

/**
 * Preference that opens the OAuth2 login screen for a widget setting.
 * The summary depends on whether an access_token is stored.
 */
public final class OAuth2Preference extends ActivityWidgetPreference {

    /**
     * Expected object class of the property, taken from the constructor's type argument;
     * showActivity throws unless the property's getObjectClass2 equals it.
     */
    private final String propertyClass;

    /**
     * The new value is cast to a map, so any other non-null type throws ClassCastException here.
     */
    @Override
    protected void onValueChanged2(final Object o) {
        this.bindSummary((Map<String, Object>) o);
    }

    /**
     * A wrong property type or class throws, because the preference was built for the wrong
     * property. Missing developer settings are handled differently: they are reported with a long
     * toast and nothing is launched.
     */
    @Override
    protected void showActivity(@NonNull final Activity activity,
            @NonNull final ActivityPreferenceData argData) {
        if (!"object".equals(argData.property.getType())) {
            throw new RuntimeException("Property type is not OBJECT");
        }
        if (!propertyClass.equals(argData.property.getObjectClass2())) {
            throw new RuntimeException("Property class is not OAUTH2");
        }

        // Checks run in this order and stop at the first empty value, so only one missing key is
        // reported per tap.
        if (TextUtils.isEmpty(this.clientId)) {
            ToastManager.getInstance().show(activity,
                    "“_client_id” was not set by developer", Toast.LENGTH_LONG);
            return;
        }

        if (TextUtils.isEmpty(this.authorizationUrl)) {
            ToastManager.getInstance().show(activity,
                    "“_authorization_url” was not set by developer",
                    Toast.LENGTH_LONG);
            return;
        }

        if (TextUtils.isEmpty(this.redirectUri)) {
            ToastManager.getInstance().show(activity,
                    "“_redirect_uri” was not set by developer", Toast.LENGTH_LONG);
            return;
        }
        if (TextUtils.isEmpty(this.responseType)) {
            ToastManager.getInstance().show(activity,
                    "“_response_type” was not set by developer", Toast.LENGTH_LONG);
            return;
        }
        // The response type decides whether a token URL is needed. "code" requires
        // _access_token_url, "token" only logs a warning when one is set, and any other value,
        // e.g. "id_token", shows a toast naming it and returns.
        switch (this.responseType) {
            case "code":
                if (TextUtils.isEmpty(this.accessTokenUrl)) {
                    ToastManager.getInstance().show(activity,
                            "“_access_token_url” was not set by developer",
                            Toast.LENGTH_LONG);
                    return;
                }
                break;
            case "token":
                if (!TextUtils.isEmpty(this.accessTokenUrl)) {
                    AppLogger.warn("OAuth2WidgetPreference",
                        "\"_access_token_url\" is set, but \"_response_type\" = \"token\". Ignoring.");
                }
                break;
            default:
                ToastManager.getInstance().show(activity,
                    String.format(Locale.US,
                            "“_response_type” is “%s”, expected “code” or “token”",
                            this.responseType),
                    Toast.LENGTH_LONG);
                return;
        }

        // Optional values such as scope, clientSecret and the two Boolean flags are passed on as
        // read, possibly null.
        final OAuth2Params oAuth2Params = OAuth2Params.Companion.builder()
                .authorizationUrl(this.authorizationUrl)
                .accessTokenUrl(this.accessTokenUrl)
                .redirectUri(this.redirectUri)
                .responseType(this.responseType)
                .scope(this.scope)
                .clientId(this.clientId)
                .clientSecret(this.clientSecret)
                .tokenHeader(this.accessTokenReqAuthInHeader)
                .tokenBody(this.accessTokenReqAuthInBody)
                .build();

        // The activity receives both the preference data and the built parameters as extras.
        final Intent intent =
                new Intent(activity, OAuth2WidgetPreferenceActivity.class);
        intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA",
                argData);
        intent.putExtra("EXTRA_OAUTH2_PARAMS", oAuth2Params);
        activity.startActivity(intent);
    }

    /**
     * Calls the base handler first, then chooses the text. A missing, null or empty access_token
     * selects the second text resource; any other value selects the first.
     */
    protected void bindSummary(@NonNull final Map<String, Object> settings) {
        super.onValueChanged2(settings);

        final Object accessToken = CollectionUtils.getOrNull(settings, "access_token");
        final boolean connected =
                !TextUtils.isEmpty(ConvertUtils.asString(accessToken));

        CharSequence summary =
                this.getActivity().getText(connected ? 2132017450 : 2132017508);
        // When shown as title, the text moves into the title and the summary is cleared, so it is
        // not displayed twice.
        if (this.isShowAsTitle()) {
            this.setTitle2(summary);
            summary = null;
        }
        this.setSummary(summary);
    }

    /**
     * Configuration copied from the schema property at construction through ConvertUtils.asString;
     * these fields are only read afterwards, never reassigned.
     */
    private final String authorizationUrl;
    private final String accessTokenUrl;
    private final String responseType;
    private final String redirectUri;
    private final String clientSecret;
    private final String clientId;
    private final String scope;
    private Boolean accessTokenReqAuthInHeader;
    private Boolean accessTokenReqAuthInBody;

    public OAuth2Preference(@NonNull final Activity activity,
                            @NonNull final WidgetSettingsSchemaProperty property, String type) {
        super(activity);
        this.authorizationUrl =
                ConvertUtils.asString(property.get("_authorization_url"));
        this.accessTokenUrl =
                ConvertUtils.asString(property.get("_access_token_url"));
        this.responseType =
                ConvertUtils.asString(property.get("_response_type"));
        this.redirectUri =
                ConvertUtils.asString(property.get("_redirect_uri"));
        this.clientSecret =
                ConvertUtils.asString(property.get("_client_secret"));
        this.clientId =
                ConvertUtils.asString(property.get("_client_id"));
        this.scope =
                ConvertUtils.asString(property.get("_scope"));
        // Cast directly from the property value, so a stored value must be a Boolean or null, or
        // the constructor throws ClassCastException.
        this.accessTokenReqAuthInHeader =
                (Boolean)property.get("_access_token_req_auth_in_header");
        this.accessTokenReqAuthInBody =
                (Boolean)property.get("_access_token_req_auth_in_body");
        // Kept as the expected object class compared in showActivity.
        this.propertyClass = type;
    }
}
