/*
 * Supplies a fragment's argument bundle for lazy navigation-argument parsing.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A function0 implementation that provides arguments of a fragment.
 */
public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns the bundle as is. A fragment without arguments raises IllegalStateException naming
     * the fragment instead of returning null.
     */
    @Override
    public final Bundle invoke() {
        final Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException(
                "Fragment " + fragment + " has null arguments"
        );
    }
}
