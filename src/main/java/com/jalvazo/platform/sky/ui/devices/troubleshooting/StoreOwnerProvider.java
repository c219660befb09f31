/*
 * Gives any zero-argument producer the type of a ViewModelStoreOwner producer.
 * TroubleshootingFragment wraps it in a Lazy, so the owner is resolved once and then shared.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {

    final Function0 producer;

    public StoreOwnerProvider(Function0 function0) {
        super(0);
        this.producer = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // The cast fails if the producer returns something that is not a store owner.
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
