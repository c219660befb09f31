package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import Rb.n_2;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.p_2;

import x0.s_2;

public final class CreationExtrasProvider extends n_2 implements Qb.a_2 {
    final Qb.a_2 extrasProducer;
    final Cb.g_2 owner;

    public CreationExtrasProvider(Qb.a_2 extrasProducer, Cb.g_2 owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    /**
     * An explicit producer wins unless it is null or returns null. Otherwise the owner's q() is
     * used when it is a p_2, else the constant C0.a_2.a_3.b.
     */
    @Override
    public final C0.a_2 invoke() {
        C0.a_2 extras;
        Qb.a_2 producer = this.extrasProducer;
        if (producer != null) {
            extras = (C0.a_2) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        l0_2 storeOwner = s_2.a(this.owner);
        p_2 defaultArgsOwner = storeOwner instanceof p_2 ? (p_2) storeOwner : null;
        if (defaultArgsOwner != null) {
            extras = defaultArgsOwner.q();
        } else {
            extras = C0.a_2.a_3.b;
        }
        return extras;
    }
}
