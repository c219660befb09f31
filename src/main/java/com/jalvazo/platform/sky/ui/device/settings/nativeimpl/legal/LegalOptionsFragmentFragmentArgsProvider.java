/*
 * Supplies the fragment's argument bundle to NavArgsLazy when args are first read. It throws an
 * IllegalStateException naming the fragment if the fragment has no arguments, rather than
 * returning null.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.legal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class LegalOptionsFragmentFragmentArgsProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final Bundle invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + String.valueOf(fragment) + " has null arguments");
        }
        return bundle;
    }

    public LegalOptionsFragmentFragmentArgsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
