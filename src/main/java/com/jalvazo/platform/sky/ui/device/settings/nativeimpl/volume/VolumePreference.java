/*
 * Builds the non-persistent settings entry for volume, with a fixed title and icon.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.volume;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

/**
 * Custom preferencec for Volume.
 */
public final class VolumePreference extends Preference {

    public VolumePreference(Context context, String preferenceId) {
        super(context);

        setKey(preferenceId);

        setTitle(context.getString(R.string.settings_volume));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_volume_on, context.getTheme()));
        // With persistence off, the key only identifies the entry and no value is saved.
        setPersistent(false);
    }

}
