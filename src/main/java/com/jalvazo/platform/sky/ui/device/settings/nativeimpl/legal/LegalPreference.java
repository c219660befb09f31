/*
 * Builds a non-persistent preference entry for the legal screen. It uses the given key, the legal
 * title string and the legal settings icon, resolved against the context's theme.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.legal;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

/**
 * Navigational Preference for button to the Legal settings screen
 */
public final class LegalPreference extends Preference {
    /**
     * @param key             Identifier for the Preference
     */
    public LegalPreference(Context context, String key) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        setKey(key);
        setTitle(context.getString(R.string.preferences_legal));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_settings_legal, context.getTheme()));
        // Not persistent, so no value is stored under its key when it is used.
        setPersistent(false);
    }

}
