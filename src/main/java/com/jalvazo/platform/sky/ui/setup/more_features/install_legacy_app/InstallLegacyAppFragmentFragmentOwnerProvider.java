package com.jalvazo.platform.sky.ui.setup.more_features.install_legacy_app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

/**
 * Returns the fragment it was built with, each time it is called. It serves as the first link in
 * the view model owner chain.
 */
public final class InstallLegacyAppFragmentFragmentOwnerProvider extends Lambda implements Function0 {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public InstallLegacyAppFragmentFragmentOwnerProvider(
        Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
