package com.jalvazo.platform.devicewidget.config.twitter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.util2.ConvertUtils;
import app.util2.ToastManager;

import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import java.util.Map;

/**
 * Widget setting that opens the Twitter login. It takes the consumer key and secret from the
 * schema property and passes them to the login activity as extras.
 */
public final class TwitterAuthPreference extends ActivityWidgetPreference {
    private final String consumerKey;
    private final String consumerSecret;

    @Override
    protected void onValueChanged2(Object newValue) {
        // The cast assumes the new value is a map or null. Any other type throws
        // ClassCastException.
        Map<?, ?> value = (Map<?, ?>) newValue;
        this.bindValue(value);
    }

    @Override
    protected void showActivity(Activity activity, ActivityWidgetPreference.ActivityPreferenceData data) {
        // A property of the wrong type or object class throws. A missing key or secret below only
        // shows a toast and opens nothing.
        if (!"object".equals(data.property.getType()))
            throw new RuntimeException("Property type is not OBJECT");
        if (!"twitter_auth".equals(data.property.getObjectClass2()))
            throw new RuntimeException("Property class is not TWITTER_AUTH");

        if (TextUtils.isEmpty(this.consumerKey)) {
            ToastManager.getInstance().show(activity, "\"consumer_key\" was not set by developer", 1);
            return;
        }
        if (TextUtils.isEmpty(this.consumerSecret)) {
            ToastManager.getInstance().show(activity, "\"consumer_secret\" was not set by developer", 1);
            return;
        }

        Intent intent = new Intent(activity, TwitterLoginPreferenceActivity.class);
        intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", data);
        intent.putExtra("EXTRA_API_KEY", this.consumerKey);
        intent.putExtra("EXTRA_API_SECRET", this.consumerSecret);
        activity.startActivity(intent);
    }

    /**
     * Shows the stored user name, read under the same "user_name" key that TwitterAuthSetting
     * writes. A null value, or a missing or empty name, shows the null-value text instead.
     */
    protected void bindValue(Map<?, ?> value) {
        super.onValueChanged2(value);

        CharSequence name = null;
        if (value != null) {
            String userName = ConvertUtils.asString(value.get("user_name"));
            name = userName;
            if (name == null || userName.isEmpty()) {
                name = this.getActivity().getText(R.string.widget_settings_core_null_value);
            }
        } else
            name = this.getActivity().getText(R.string.widget_settings_core_null_value);

        // The value goes to the title and the summary is cleared
        if (this.isValueShownAsTitle()) {
            this.setTitle2(name);
            name = null;
        }
        this.setSummary(name);
    }

    public TwitterAuthPreference(Activity activity, WidgetSettingsSchemaProperty property) {
        super(activity);
        this.consumerKey = ConvertUtils.asString(property.get("consumer_key"));
        this.consumerSecret = ConvertUtils.asString(property.get("consumer_secret"));
    }
}
