/*
 * A preference that is not persisted, keyed by the given id, with a fixed title and icon from
 * resources.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

public final class AboutPreference extends Preference {
    public AboutPreference(final Context context, final String id) {
        super(context);
        // A null context or id fails these checks before any setup happens.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        setKey(id);
        setTitle(context.getString(2132017152));
        setIcon(ResourcesCompat.getDrawable(context.getResources(), 2131231079, context.getTheme()));
        setPersistent(false);
    }
}
