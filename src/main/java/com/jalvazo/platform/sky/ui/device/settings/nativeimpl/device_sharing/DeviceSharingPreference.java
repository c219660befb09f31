/*
 * Builds a settings row that stores nothing, keyed by the caller's id; its title and icon come
 * from fixed app resources, and the icon is resolved against the current theme.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_sharing;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

public final class DeviceSharingPreference extends Preference {

    public DeviceSharingPreference(Context context, String id) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        setKey(id);
        setTitle(context.getString(2132017285));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), 2131231150, context.getTheme()));
        // Changes to this row write nothing under its key.
        setPersistent(false);
    }
}
