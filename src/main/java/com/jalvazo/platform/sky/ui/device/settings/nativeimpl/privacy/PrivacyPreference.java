/*
 * Builds a non-persistent preference entry for the privacy screen. It uses the given key, the
 * privacy policy title and the privacy icon, drawn with the context's theme.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

/**
 * Navigational Preference for button to the Privacy settings screen
 */
public final class PrivacyPreference extends Preference {
    /**
     * @param key             Identifier for the Preference
     */
    public PrivacyPreference(Context context, String key) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        setKey(key);
        setTitle(context.getString(R.string.global_privacy_policy));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_settings_privacy, context.getTheme()));
        // Not persistent, so no value is saved under its key.
        setPersistent(false);
    }

}
