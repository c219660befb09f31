/*
 * Turns a producer into a ViewModelStoreOwner supplier by invoking it at each call and casting the
 * result; a result that is not an owner throws ClassCastException.
 */
package com.jalvazo.platform.sky.ui.devices.contact_support;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerProvider extends Lambda implements Function0 {
    final Function0 producer;

    public OwnerProvider(Function0 producer) {
        super(0);
        this.producer = producer;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) producer.invoke();
    }
}
