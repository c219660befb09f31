/*
 * Builds the non-persistent settings entry for tap sensitivity, with a fixed title and icon.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.tap_sensivity;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

/**
 * Custom preference for modifying tap sensitivity
 */
public final class TapSensitivityPreference extends Preference {

    public TapSensitivityPreference(Context context, String preferenceId) {
        super(context);

        setKey(preferenceId);

        setTitle(context.getString(R.string.tap_sensitivity_title));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_tap_sensitivity, context.getTheme()));
        // The key only identifies the entry, because its value is never written to shared
        // preferences.
        setPersistent(false);
    }

}
