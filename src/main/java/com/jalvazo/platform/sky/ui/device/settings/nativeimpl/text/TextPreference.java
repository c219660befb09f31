/*
 * Builds the non-persistent settings entry that leads to text settings, with a fixed title and
 * icon.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.text;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

/**
 * Custom preference for text settings.
 */
public final class TextPreference extends Preference {

    public TextPreference(
        Context context,
        String preferenceId
    ) {
        super(context);

        setKey(preferenceId);

        setTitle(context.getString(R.string.text_settings_title));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_nav_app_global, context.getTheme()));
        // With persistence off, the key only identifies the entry and no value is stored under it.
        setPersistent(false);
    }

}
