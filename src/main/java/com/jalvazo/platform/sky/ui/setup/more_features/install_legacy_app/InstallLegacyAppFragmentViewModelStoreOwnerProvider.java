package com.jalvazo.platform.sky.ui.setup.more_features.install_legacy_app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Adapts any Function0 into a ViewModelStoreOwner supplier by casting what it returns. A result
 * that is not a store owner throws ClassCastException when invoked.
 */
public final class InstallLegacyAppFragmentViewModelStoreOwnerProvider extends Lambda implements Function0 {
    final Function0 provider;

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }

    public InstallLegacyAppFragmentViewModelStoreOwnerProvider(
        Function0 provider) {
        super(0);
        this.provider = provider;
    }
}
