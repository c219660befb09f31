/*
 * Supplies the ViewModelStore for the view model lazy by resolving the shared owner lazy and
 * returning that owner's store. As a result, the view model is kept and cleared together with that
 * owner.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;


public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy viewModelOwner;

    public ViewModelStoreProvider(Lazy viewModelOwner) {
        super(0);
        this.viewModelOwner = viewModelOwner;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.viewModelOwner.getValue();
        return owner.getViewModelStore();
    }
}
