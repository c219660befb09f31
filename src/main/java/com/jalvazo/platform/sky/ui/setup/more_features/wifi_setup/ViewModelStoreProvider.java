/*
 * A zero-argument function that returns the ViewModelStore of the owner held in a Lazy. The owner
 * is resolved on the first call and reused afterwards. A value that is not a ViewModelStoreOwner
 * makes the cast throw.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.Lazy owner;

    public ViewModelStoreProvider(kotlin.Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
    }
}
