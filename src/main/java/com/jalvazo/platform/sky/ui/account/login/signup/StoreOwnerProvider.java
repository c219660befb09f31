/*
 * Adapts a zero-argument producer into a ViewModelStoreOwner producer by casting its result. A
 * result that is not an owner fails with ClassCastException when the shared lazy is first read.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class StoreOwnerProvider extends Lambda implements Function0 {
    final Function0 provider;

    public StoreOwnerProvider(Function0 function0) {
        super(0);
        this.provider = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
