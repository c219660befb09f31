/*
 * Returns the hosting activity's view-model store, so models created with it are scoped to the
 * activity rather than the fragment.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    final Fragment $this_viewModels;

    public ViewModelOwnerProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.requireActivity().getViewModelStore();
    }
}
