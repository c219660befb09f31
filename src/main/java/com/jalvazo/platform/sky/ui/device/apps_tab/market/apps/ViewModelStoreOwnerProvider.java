/*
 * Casts whatever the wrapped function returns to ViewModelStoreOwner; MarketAppsTabFragment feeds
 * it a FragmentProvider and wraps it in a Lazy, so the owner is the fragment itself.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 provider;

    public ViewModelStoreOwnerProvider(Function0 function0) {
        super(0);
        this.provider = function0;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
