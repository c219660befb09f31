/*
 * A zero-argument function that always returns the fragment it was built with, so it can act as
 * the owner producer for ViewModelStoreOwnerProvider.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
