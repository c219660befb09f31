/*
 * Resolves the shared store owner and returns its ViewModelStore. The created view model is kept
 * there, and later lookups with the same owner return that same instance.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;


public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Lazy lazy;

    public ViewModelStoreProvider(Lazy lazy2) {
        super(0);
        this.lazy = lazy2;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
    }
}
