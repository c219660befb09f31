/*
 * Supplies a fragment's arguments Bundle only when called. TroubleshootingFragment hands it to
 * NavArgsLazy, so its navigation arguments are parsed on first read.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {

    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        }
        // Throws instead of returning null, so callers always get a non-null Bundle.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
