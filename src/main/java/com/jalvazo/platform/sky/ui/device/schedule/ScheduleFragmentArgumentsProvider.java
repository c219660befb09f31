/*
 * Supplies the fragment's argument bundle to the lazy navigation-args reader. It fails fast with
 * IllegalStateException naming the fragment when there are no arguments, rather than parsing an
 * absent bundle.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class ScheduleFragmentArgumentsProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        } else {
            return arguments;
        }
    }

    public ScheduleFragmentArgumentsProvider(Fragment $fragment) {
        super(0);
        this.fragment = $fragment;
    }
}
