/*
 * Chooses the ViewModelProvider.Factory for a ViewModel: the store owner's default factory when
 * the owner implements HasDefaultViewModelProviderFactory and returns a non-null factory,
 * otherwise the given fragment's default factory. The owner comes from a Lazy, so it is resolved
 * on the first call rather than at construction.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * Fallback source whose default factory is used whenever the owner cannot supply one.
     */
    final Fragment fragment;
    final Lazy storeOwner;

    public FactoryProvider(Fragment fragment2, Lazy lazy) {
        super(0);
        this.fragment = fragment2;
        this.storeOwner = lazy;
    }

    /**
     * In MarketAppsTabFragment the owner is the fragment itself, so the first branch returns the
     * Hilt-wrapped factory from HiltFragment.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner factoryOwner;
        ViewModelProvider.Factory defaultViewModelProviderFactory2;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.storeOwner.getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = owner;
        } else {
            factoryOwner = null;
        }
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) factoryOwner;
        if (hasDefaultViewModelProviderFactory != null && (defaultViewModelProviderFactory2 = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) != null) {
            return defaultViewModelProviderFactory2;
        }
        ViewModelProvider.Factory defaultViewModelProviderFactory3 = this.fragment.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory3;
    }
}
