/*
 * Builds a widget setting for picking AppFigures products and launches the product selection
 * screen. createFromSettings is the entry point. It finds the appfigures_auth property in the
 * app's settings schema and copies its client key and secret into this property. It then reads the
 * saved OAuth token pair and the ids of any saved appfigures_store entries from the widget's
 * settings. showActivity needs both credentials and both tokens before it starts
 * AppFiguresProductsWidgetPreferenceActivity with all of them plus the store ids as extras.
 * updateSummary shows the saved product list as comma-separated names, at most ten.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util2.CollectionUtils;
import app.util2.ConvertUtils;
import app.util2.ToastManager;

/**
 * Preference for AppFigures Products
 *
 */

public final class AppFiguresProductsWidgetPreference extends ActivityWidgetPreference {
    /**
     * Filled only by the constructor from the property, which createFromSettings has just loaded
     * from the auth property.
     */
    private final String clientKey;
    private final String clientSecret;
    private String oauthToken;
    private String oauthTokenSecret;
    private List storeIds;

    public AppFiguresProductsWidgetPreference(Activity activity, WidgetSettingsSchemaProperty property) {
        super(activity);
        //the appfigures credentials are read from the property
        this.clientKey = ConvertUtils.asString(property.get("_client_key"));
        this.clientSecret = ConvertUtils.asString(property.get("_client_secret"));
    }

    /**
     * Returns null, after a toast, when the schema has no appfigures_auth property. Callers must
     * handle a null preference.
     */
    public static AppFiguresProductsWidgetPreference createFromSettings(Activity activity, WidgetSettingsSchemaProperty property, DeviceAppAndWidgetContainer deviceAppAndWidget) {
        AppFiguresProductsWidgetPreference preference = null;
        WidgetSettingsSchema widgetPropertySchema = deviceAppAndWidget.getApp().getSettingsSchema();
        Map.Entry authProperty = WidgetSettingsSchemaHelper.findPropertyByName(widgetPropertySchema, "appfigures_auth");
        if (authProperty == null) {
            ToastManager.getInstance().show(activity, String.format(Locale.US, "Property with class '%s' not found", "appfigures_auth"), Toast.LENGTH_LONG);
        } else {
            // we set the credentials in the property for this preference instance
            property.put("_client_key",((WidgetSettingsSchemaProperty) authProperty.getValue()).get("_client_key"));
            property.put("_client_secret",((WidgetSettingsSchemaProperty) authProperty.getValue()).get("_client_secret"));
            // The credentials are written into the passed property before construction because the
            // constructor reads them from there. This mutates the caller's property object.
            preference = new AppFiguresProductsWidgetPreference(activity, property);
            Map settings = deviceAppAndWidget.getWidget().getSettings();
            // With no widget settings, the tokens and store ids stay null, and showActivity will
            // show the unauthorized toast.
            if (settings != null) {
                Object authValue;
                authValue = settings.get(authProperty.getKey());
                // The saved auth value is looked up under the auth property's key. Any value that
                // is not a Map leaves both tokens unset.
                if (authValue instanceof Map) {
                    Map map = (Map) authValue;
                    preference.setOauthToken(ConvertUtils.asString(map.get("oauth_token")));
                    preference.setOauthTokenSecret(ConvertUtils.asString(map.get("oauth_token_secret")));
                }
                // Store ids come from an array property whose item type is appfigures_store. If
                // the schema has none, storeIds stays null.
                Map.Entry storesProperty = WidgetSettingsSchemaHelper.findArrayPropertyByItemType(widgetPropertySchema, "appfigures_store");
                if (storesProperty != null) {
                    Object storesValue = settings.get(storesProperty.getKey());
                    if (storesValue instanceof List) {
                        final List objectList = (List) storesValue;
                        if (!objectList.isEmpty()) {
                            // Only Map entries with a non-empty id are kept. For example,
                            // [{id:"a"}, {id:""}, "x"] yields ["a"]. If no id survives, storeIds
                            // is left null rather than set to an empty list.
                            List<String> storeIds = new ArrayList(objectList.size());
                            for (int i = 0; i < objectList.size(); i++) {
                                Object store = objectList.get(i);
                                if (store instanceof Map) {
                                    String storeId = ConvertUtils.asString(((Map) store).get("id"));
                                    if (!TextUtils.isEmpty(storeId)) {
                                        storeIds.add(storeId);
                                    }
                                }
                            }
                            if (!storeIds.isEmpty()) {
                                preference.setStoreIds(storeIds);
                            }
                        }
                    }
                }
            }
        }
        return preference;
    }

    private void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    private void setOauthTokenSecret(String oauthTokenSecret) {
        this.oauthTokenSecret = oauthTokenSecret;
    }

    public void setStoreIds(List storeIds) {
        this.storeIds = storeIds;
    }

    @Override protected void onValueChanged2(Object value) {
        updateSummary((List)value);
    }

    @Override protected void showActivity(Activity activity, ActivityPreferenceData data) {

        if(TextUtils.isEmpty(this.clientKey)){
            ToastManager.getInstance().show(activity,"\"_client_key\" was not set by developer",Toast.LENGTH_LONG);
            return;
        }

        if(TextUtils.isEmpty(this.clientSecret)){
            ToastManager.getInstance().show(activity,"\"_client_secret\" was not set by developer",Toast.LENGTH_LONG);
            return;
        }

        // Both tokens must be non-empty; otherwise the user gets the unauthorized toast instead of
        // the product screen. The store ids travel as an ArrayList extra built by
        // CollectionUtils.toArrayList.
        if (!TextUtils.isEmpty(this.oauthToken) && !TextUtils.isEmpty(this.oauthTokenSecret)) {
            Intent intent = new Intent(activity, AppFiguresProductsWidgetPreferenceActivity.class);
            intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", data);
            intent.putExtra("_client_key",this.clientKey);
            intent.putExtra("_client_secret",this.clientSecret);
            intent.putExtra("EXTRA_OAUTH_TOKEN", oauthToken);
            intent.putExtra("EXTRA_OAUTH_TOKEN_SECRET", oauthTokenSecret);
            intent.putExtra("EXTRA_STORE_IDS", CollectionUtils.toArrayList(storeIds));
            activity.startActivity(intent);
        } else {
            ToastManager.getInstance().showResource(activity, R.string.appFiguresUserUnauthorized, Toast.LENGTH_LONG);
        }
    }

    protected void updateSummary(List value) {
        super.onValueChanged2(value);
        CharSequence summary = null;

        // A null or empty list leaves summary null, which clears the summary, or the title in
        // title mode.
        if (value != null && !value.isEmpty()) {
            StringBuilder sb = new StringBuilder(256);
            boolean first = true;
            for (int i = 0; i < value.size(); i++) {
                // Only the first ten entries are named. For example, twelve products give ten
                // names joined by ", ", and the last two are dropped without any marker.
                if (i < 10) {
                    // Each entry must be a Map with a name field, because the cast is unchecked by
                    // any instanceof test.
                    Map map = (Map) value.get(i);
                    String name = ConvertUtils.asString(map.get("name"));
                    if (first) {
                        first = false;
                    } else {
                        sb.append(',').append(' ');
                    }
                    sb.append(name);
                } else {
                    break;
                }
            }
            summary = sb.toString();

        }

        if (isShowAsTitle()) {
            setTitle2(summary);
            setSummary(null);
        }
        else {
            setSummary(summary);
        }
    }
}
