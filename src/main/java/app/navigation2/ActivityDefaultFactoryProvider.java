package app.navigation2;

import androidx.lifecycle.k0_2;

import Qb.a_2;

import Rb.n_2;

import b.j_2;

public final class ActivityDefaultFactoryProvider extends n_2 implements a_2 {
    final j_2 activity;

    public ActivityDefaultFactoryProvider(j_2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public k0_2 invoke() {
        return this.activity.C();
    }
}
