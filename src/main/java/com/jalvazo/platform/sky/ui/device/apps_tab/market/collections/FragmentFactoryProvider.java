/*
 * Returns the default view-model factory of the fragment's host activity on each call. It is used
 * for view models that belong to that activity.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentFactoryProvider extends Lambda implements Function0 {
    @Override
    public ViewModelProvider.Factory invoke() {
        // requireActivity throws if the fragment is detached at this point.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public FragmentFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;


}
