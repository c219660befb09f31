/*
 * Supplies a fragment's argument Bundle to NavArgsLazy. It throws IllegalStateException rather
 * than returning null, so a missing Bundle fails on first argument access.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
    }
}
