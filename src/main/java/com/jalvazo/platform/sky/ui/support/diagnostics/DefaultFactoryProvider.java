/*
 * Chooses the ViewModelProvider.Factory for a view model whose store belongs to a lazily resolved
 * owner. If that owner provides a default factory and it is non-null, that factory is returned.
 * Otherwise the given fragment's own default factory is used.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;


public final class DefaultFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;

    final Lazy viewModelOwner;

    public DefaultFactoryProvider(Fragment fragment, Lazy viewModelOwner) {
        super(0);
        this.fragment = fragment;
        this.viewModelOwner = viewModelOwner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory;

        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.viewModelOwner.getValue();
        HasDefaultViewModelProviderFactory hasDefaultFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ?
                (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;

        if (hasDefaultFactory != null) {
            factory = hasDefaultFactory != null ? hasDefaultFactory.getDefaultViewModelProviderFactory() : null;
            if (factory != null) {
                return factory;
            }
        }

        // Fallback for an owner that is not a HasDefaultViewModelProviderFactory or that returns a
        // null factory. For example, a plain ViewModelStoreOwner lands here.
        factory = fragment.getDefaultViewModelProviderFactory();
        return factory;
    }
}
