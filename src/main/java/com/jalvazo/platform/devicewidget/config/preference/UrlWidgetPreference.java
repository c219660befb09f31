package com.jalvazo.platform.devicewidget.config.preference;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;

import app.util2.ConvertUtils;
import app.util2.ToastManager;
import android.util.Patterns;

/**
 * Preference that opens WebPageWidgetPreferenceActivity for a web address read from the schema
 * property "url". When clicked it shows a toast instead if the address is empty or does not match
 * Patterns.WEB_URL.
 */
public final class UrlWidgetPreference extends ActivityWidgetPreference {

    private final String url;

    @Override
    protected void showActivity(Activity activity, ActivityPreferenceData data) {
        // A missing or empty address stops here with a toast, before the pattern check.
        if (TextUtils.isEmpty(url)) {
            ToastManager.getInstance().show(activity, "\"url\" was not set by developer", 0);
            return;
        }
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            ToastManager.getInstance().show(activity, "\"url\" is invalid: " + url, 1);
            return;
        }
        Intent intent = new Intent(activity, WebPageWidgetPreferenceActivity.class);
        // The page address and the activity preference data travel to the web page activity as
        // intent extras.
        intent.putExtra("url", url);
        intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", data);
        activity.startActivity(intent);
    }

    public UrlWidgetPreference(Activity activity, WidgetSettingsSchemaProperty property) {
        super(activity);
        this.url = ConvertUtils.asString(property.get("url"));
    }
}
