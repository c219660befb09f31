package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

/**
 * Navigational Preference for the screen saver's sleep mode: off, when dark or on a schedule.
 *
 * @see ScreenSaverSettingsFragment
 */
public final class SleepModePreference extends Preference {
    public SleepModePreference(Context context, String key) {
        super(context);
        setKey(key);
        setTitle(context.getString(R.string.global_sleep_mode));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_navigation_next, context.getTheme()));
        setIconSpaceReserved(false);
    }
}
