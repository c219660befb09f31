/*
 * Returns the host activity's view-model store, so a view model fetched with it is shared across
 * that activity rather than tied to this fragment.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class FragmentViewModelStoreProvider extends Lambda implements Function0 {
    @Override
    public ViewModelStore invoke() {
        return fragment.requireActivity().getViewModelStore();
    }

    public FragmentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;


}
