/*
 * Builds a settings row that stores nothing, keyed by the id the caller passes in; its title and
 * icon are fixed app resources, and the icon is resolved against the context's theme.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.brightness;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

public final class BrightnessPreference extends Preference {

    public BrightnessPreference(Context context, String id) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        setKey(id);
        setTitle(context.getString(2132017203));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), 2131231023, context.getTheme()));
        // Changes to this row write nothing under its key.
        setPersistent(false);
    }

}
