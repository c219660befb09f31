package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import Rb.n_2;

import androidx.lifecycle.l0_2;

/**
 * Casts whatever the producer returns, so the producer must yield an l0_2 or ClassCastException
 * follows.
 */
public final class ViewModelStoreOwnerProvider extends n_2 implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function0 ownerProducer;

    public ViewModelStoreOwnerProvider(kotlin.jvm.functions.Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final l0_2 invoke() {
        return (l0_2) this.ownerProducer.invoke();
    }
}
