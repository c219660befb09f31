/*
 * Returns the ViewModelStore of the owner held in a shared Lazy, so the view model lives in that
 * owner's store and is cleared with it. In AddNewDeviceFragment that owner is the fragment itself.
 */
package com.jalvazo.platform.sky.ui.setup;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;


public final class ViewModelStoreProvider extends Lambda implements Function0 {

    final Lazy ownerLazy;

    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
    }
}
