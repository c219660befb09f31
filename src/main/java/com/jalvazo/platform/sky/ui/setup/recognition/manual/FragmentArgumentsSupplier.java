/*
 * Supplies the fragment's argument Bundle to navigation-argument parsing and fails loudly when the
 * fragment has none.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsSupplier extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        // A null Bundle raises IllegalStateException naming the fragment instead of returning
        // null, so the parser never receives missing arguments.
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }

    public FragmentArgumentsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
