/*
 * Returns the ViewModelStore of the owner held in a Lazy, so the owner is resolved only when the
 * view model is first requested. TroubleshootingFragment shares the same Lazy with
 * CreationExtrasProvider.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Lazy ownerLazy;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner vmStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        return vmStoreOwner.getViewModelStore();
    }

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }
}
