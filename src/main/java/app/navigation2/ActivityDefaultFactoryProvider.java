package app.navigation2;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import Rb.n_2;

import b.j_2;

public final class ActivityDefaultFactoryProvider extends n_2 implements Function0 {
    final j_2 activity;

    public ActivityDefaultFactoryProvider(j_2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        return this.activity.C();
    }
}
