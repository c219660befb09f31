/*
 * Builds a settings row that stores nothing, keyed by the given id; its title and icon are fixed
 * app resources, and the icon drawable is resolved with the context's theme.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.preference.Preference;

public final class LanguageAndRegionPreference extends Preference {

    public LanguageAndRegionPreference(Context context, String id) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        setKey(id);
        setTitle(context.getString(2132017432));
        setIcon(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), 2131231148, context.getTheme()));
        // Changes to this row write nothing under its key.
        setPersistent(false);
    }

}
