/*
 * Builds a non-persisted settings entry for software update, keyed by the given id, with its title
 * string and an up-arrow icon resolved against the context's theme; a null context or id fails the
 * Kotlin null checks.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import com.jalvazo.platform.sky.R;

public final class SoftwareUpdatePreference extends Preference {
    public SoftwareUpdatePreference(Context context, String id) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");

        setKey(id);
        setTitle(context.getString(R.string.settings_item_software_update_title));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_arrow_up_24dp, context.getTheme()));
        // With persistence off, the preference neither reads nor writes a stored value under its
        // key.
        setPersistent(false);
    }
}
