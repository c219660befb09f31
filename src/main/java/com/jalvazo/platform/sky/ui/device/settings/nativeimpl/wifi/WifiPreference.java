/*
 * Builds the non-persistent settings entry that leads to Wi-Fi settings, with a fixed title and
 * icon.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

/**
 * Custom preference for wifi settings.
 */
public final class WifiPreference extends Preference {

    public WifiPreference(Context context, String preferenceId) {
        super(context);

        setKey(preferenceId);

        setTitle(context.getString(R.string.settings_wlan));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_local_wifi, context.getTheme()));
        // With persistence off, the key only identifies the entry and no value is stored.
        setPersistent(false);
    }
}
