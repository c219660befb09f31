/*
 * A zero-argument function that returns the fragment given at construction, the same one on every
 * call. SetupWifiErrorFragment passes itself, so the view model lives in its own store.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class ParentFragmentProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }


    public ParentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
