/*
 * Wraps a fragment in a no-argument function that returns it, so it can be passed to lazy helpers
 * that expect a producer.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends Lambda implements Function0 {
    @Override
    public Fragment invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;

}
