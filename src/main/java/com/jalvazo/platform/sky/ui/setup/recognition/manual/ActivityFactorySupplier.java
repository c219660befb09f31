/*
 * Supplies the host activity's default ViewModelProvider.Factory, so a view model resolved through
 * it is built by the activity's factory instead of the fragment's.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactorySupplier extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Resolved on every invoke, so the fragment must be attached by then or requireActivity()
        // throws.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public ActivityFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
