/*
 * Supplies a fragment's argument bundle on demand to the lazy navigation-arguments reader. It
 * fails with IllegalStateException, naming the fragment, when the fragment has no arguments.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class ArgumentsProvider extends Lambda implements Function0 {
    final Fragment $this_navArgs;

    @Override
    public final Bundle invoke() {
        // Read at each invoke, so arguments set after construction are still seen.
        Bundle arguments = this.$this_navArgs.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + String.valueOf(this.$this_navArgs) + " has null arguments");
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.$this_navArgs = fragment;
    }
}
