/*
 * Hands the host activity's ViewModelStore to a view-model lazy, so the view model is shared
 * across the activity's fragments. requireActivity throws if the fragment is detached.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

final class ViewModelStoreSupplier extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        return fragment.requireActivity().getViewModelStore();
    }

    ViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
