/*
 * Zero-argument function that returns the fragment given at construction; MarketAppsTabFragment
 * wraps it in ViewModelStoreOwnerProvider so the fragment owns its own ViewModel store.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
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
