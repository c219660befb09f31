package com.jalvazo.platform.sky.ui.setup.more_features.install_legacy_app;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the ViewModelStore for the view model lazy. It resolves the lazy owner on each call and
 * returns that owner's store. If the lazy holds something that is not a ViewModelStoreOwner, the
 * cast throws ClassCastException.
 */
public final class InstallLegacyAppFragmentViewModelStoreGetter extends Lambda implements Function0 {
    final Lazy lazyOwner;

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
    }

    public InstallLegacyAppFragmentViewModelStoreGetter(
        Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }
}
