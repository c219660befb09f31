package app.navigation2;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import Rb.n_2;

import b.j_2;

public final class ActivityViewModelStoreProvider extends n_2 implements Function0 {
    final j_2 activity;

    public ActivityViewModelStoreProvider(j_2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        return this.activity.p();
    }
}
