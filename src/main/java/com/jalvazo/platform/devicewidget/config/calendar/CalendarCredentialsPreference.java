/*
 * Widget preference that opens the calendar login screen, passing along the client id, secret and
 * scope read from the settings schema property. The constructor captures those three values and
 * the expected object class, and showActivity validates the property before it starts
 * GCLoginPreferenceActivity with them. When the id or secret is empty, a long toast is shown and
 * no screen opens.
 */
package com.jalvazo.platform.devicewidget.config.calendar;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;


import app.util2.ConvertUtils;
import app.util2.ToastManager;

/**
 * Calendar preference.
 */
public final class CalendarCredentialsPreference extends ActivityWidgetPreference {
	
	//-----------------------------------------------------------------------------------
	// Members
	//-----------------------------------------------------------------------------------
	
	private static String propertyClass;
	/**
	 * Read once in the constructor from the property's "client_id" entry; an empty value blocks
	 * the login screen.
	 */
	private final String clientId;
	private final String clientSecret;
	/**
	 * May be empty; it is passed on as is, and the login activity adds the email scope itself.
	 */
	private final String scope;

	//-----------------------------------------------------------------------------------
	// Class Implementation
	//-----------------------------------------------------------------------------------
	
	@Override
	protected void showActivity(Activity context, ActivityWidgetPreference.ActivityPreferenceData data) {
		// A property of the wrong type or class is treated as a setup error and throws, rather
		// than showing a toast.
		if (!"object".equals(data.property.getType())) {
			throw new RuntimeException("Property type is not OBJECT");
		}

		// propertyClass is static, so this compares against the class given to the most recently
		// constructed preference.
		if (!propertyClass.equals(data.property.getObjectClass2())) {
			throw new RuntimeException("Property class is not CALENDAR_CREDENTIALS");
		}

		// The id is checked before the secret, so when both are missing only the id is reported.
		if (TextUtils.isEmpty(clientId)) {
			ToastManager.getInstance().show(context, "\"client_id\" was not set by developer", Toast.LENGTH_LONG);
			return;
		}

		if (TextUtils.isEmpty(clientSecret)) {
			ToastManager.getInstance().show(context, "\"client_secret\" was not set by developer", Toast.LENGTH_LONG);
			return;
		}

		// The client extra keys match the constants GCLoginPreferenceActivity reads in
		// readParentClass.
		Intent intent = new Intent(context, GCLoginPreferenceActivity.class);
		intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", data);
		intent.putExtra("client_id", clientId);
		intent.putExtra("client_secret", clientSecret);
		intent.putExtra("scope", scope);
		context.startActivity(intent);
	}
	
	
	public CalendarCredentialsPreference(final Activity context, WidgetSettingsSchemaProperty property, String objClass) {
		super(context);
		clientId = ConvertUtils.asString(property.get("client_id"));
		clientSecret = ConvertUtils.asString(property.get("client_secret"));
		scope = ConvertUtils.asString(property.get("scope"));
		propertyClass = objClass;
	}
}
