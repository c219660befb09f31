/*
 * Builds a non-persistent preference with the given key, the screen saver title and a
 * next-navigation icon themed by the context.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

/**
 * Navigational Preference used to allow user to select a Screen Saver
 *
 * @see ChooseScreenSaverAppFragment
 */
public final class ScreenSaverPreference extends Preference {
    public ScreenSaverPreference(Context context, String key) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        setKey(key);
        setTitle(context.getString(R.string.global_screen_saver));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_navigation_next, context.getTheme()));
        // Not persistent, so choosing this entry saves no value under its key.
        setPersistent(false);
    }

}
