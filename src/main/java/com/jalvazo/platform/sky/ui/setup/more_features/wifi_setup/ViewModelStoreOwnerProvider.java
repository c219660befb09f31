package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Casts whatever the producer returns, so the producer must yield an ViewModelStoreOwner or ClassCastException
 * follows.
 */
public final class ViewModelStoreOwnerProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function0 ownerProducer;

    public ViewModelStoreOwnerProvider(kotlin.jvm.functions.Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
