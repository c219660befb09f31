package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps;

import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import x0.s_2;

/**
 * The store comes from the owner behind storeOwner, so the ViewModel lives exactly as long as that
 * owner's store.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy storeOwner;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.storeOwner = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return s_2.a(this.storeOwner).getViewModelStore();
    }
}
