/*
 * Builds the non-persistent settings entry for time zone settings, with a fixed title and icon.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.timezone;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

/**
 * Custom preference for time zone settings.
 */
public final class TimeZonePreference extends Preference {

    public TimeZonePreference(Context context, String preferenceId) {
        super(context);

        setKey(preferenceId);

        setTitle(context.getString(R.string.time_zone_settings_title));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_nav_timer, context.getTheme()));
        // With persistence off, the key only identifies the entry and no value is stored.
        setPersistent(false);
    }

}
