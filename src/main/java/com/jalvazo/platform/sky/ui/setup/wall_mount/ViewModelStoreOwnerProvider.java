/*
 * Wraps a producer function and casts its result to ViewModelStoreOwner. The fragment uses it
 * inside a lazy so the owner is resolved once, on first use.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    final Function0 producer;

    public ViewModelStoreOwnerProvider(Function0 function0) {
        super(0);
        this.producer = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.producer.invoke();
    }
}
