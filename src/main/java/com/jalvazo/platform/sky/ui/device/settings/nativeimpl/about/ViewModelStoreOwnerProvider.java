/*
 * Calls the wrapped provider and casts its result to ViewModelStoreOwner; a result of another type
 * throws ClassCastException. Wrapping a FragmentProvider makes that fragment the owner.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A function0 implementation that provides a view model store owner.
 */
public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 provider;

    public ViewModelStoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
