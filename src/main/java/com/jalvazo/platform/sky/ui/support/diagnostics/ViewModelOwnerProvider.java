/*
 * Turns a fragment-supplying function into a view model owner supplier by calling it and casting
 * the result to ViewModelStoreOwner. A non-null result that is not an owner fails with
 * ClassCastException.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    final Function0 fragmentProvider;

    public ViewModelOwnerProvider(Function0 fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }
}
