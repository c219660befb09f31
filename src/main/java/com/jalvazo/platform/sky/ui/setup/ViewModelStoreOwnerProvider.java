/*
 * Calls another zero-argument function and casts its result to ViewModelStoreOwner; a result of
 * any other type throws ClassCastException when the owner Lazy is first read.
 */
package com.jalvazo.platform.sky.ui.setup;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {

    final Function0 owner;

    public ViewModelStoreOwnerProvider(Function0 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.owner.invoke();
    }
}
