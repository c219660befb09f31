/*
 * Gives the view model lazy the host activity's ViewModelStore, so the view model lives as long as
 * the activity, not the fragment.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class ScheduleFragmentViewModelStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        return fragment.requireActivity().getViewModelStore();
    }

    public ScheduleFragmentViewModelStoreProvider(Fragment $fragment) {
        super(0);
        this.fragment = $fragment;
    }
}
