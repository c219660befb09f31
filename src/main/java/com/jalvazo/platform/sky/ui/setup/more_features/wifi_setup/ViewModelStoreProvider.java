package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

import x0.s_2;

public final class ViewModelStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.Lazy owner;

    public ViewModelStoreProvider(kotlin.Lazy owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Forces the shared owner lazy, which CreationExtrasProvider also reads, and returns its
     * store.
     */
    @Override
    public final ViewModelStore invoke() {
        return s_2.a(this.owner).getViewModelStore();
    }
}
