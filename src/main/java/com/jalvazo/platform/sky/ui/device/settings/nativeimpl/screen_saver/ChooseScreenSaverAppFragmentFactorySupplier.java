/*
 * Supplies the host activity's default ViewModelProvider.Factory, so the view model is created as
 * the activity would create it. requireActivity throws if the fragment is not attached when the
 * view model is first read.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class ChooseScreenSaverAppFragmentFactorySupplier extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ChooseScreenSaverAppFragmentFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
