/*
 * Returns the same fragment on each call, so a lazy owner lookup resolves to that fragment and
 * view models are scoped to it.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A function0 implementation that provides a fragment.
 */
public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
