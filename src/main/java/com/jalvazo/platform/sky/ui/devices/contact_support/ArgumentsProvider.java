/*
 * Supplies a fragment's arguments bundle on demand, reading it at each call. It throws
 * IllegalStateException naming the fragment when there is none; ContactSupportFragment feeds it to
 * its NavArgsLazy.
 */
package com.jalvazo.platform.sky.ui.devices.contact_support;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class ArgumentsProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        } else {
            return bundle;
        }
    }

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
