/*
 * Zero-argument function that returns the fragment it was built with; AddNewDeviceFragment uses it
 * as the source of its ViewModelStoreOwner.
 */
package com.jalvazo.platform.sky.ui.setup;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentOwnerProvider extends Lambda implements Function0 {

    final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
