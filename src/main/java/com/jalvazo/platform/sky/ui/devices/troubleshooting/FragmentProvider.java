/*
 * Wraps one fixed fragment as a zero-argument function that returns it. TroubleshootingFragment
 * passes it to StoreOwnerProvider, which makes the fragment its own view-model store owner.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
