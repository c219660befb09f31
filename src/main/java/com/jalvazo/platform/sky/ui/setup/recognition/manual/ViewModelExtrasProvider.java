package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import Qb.a_2;

import Rb.n_2;

import androidx.fragment.app.Fragment;

/**
 * Extras supplier for the viewModel delegate. ManualShapeConfigurationFragment passes null as the
 * producer, so there the fallback below is always used.
 */
public final class ViewModelExtrasProvider extends n_2 implements a_2 {
    final a_2 extrasProducer;
    final Fragment fragment;

    // Falls back to the activity's default extras when no producer is given or it yields none.
    @Override
    public final C0.a_2 invoke() {
        a_2 function0 = this.extrasProducer;
        C0.a_2 creationExtras;
        if (function0 != null) {
            creationExtras = (C0.a_2) function0.invoke();
            if (creationExtras != null) {
                return creationExtras;
            }
        }
        creationExtras = this.fragment.g3().q();
        return creationExtras;
    }

    public ViewModelExtrasProvider(a_2 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }
}
