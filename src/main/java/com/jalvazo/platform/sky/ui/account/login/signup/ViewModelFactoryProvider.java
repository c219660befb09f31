/*
 * Chooses the factory that builds the view model. It uses the shared store owner's default factory
 * when the owner offers one, and otherwise the fragment's own default factory.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;


public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy lazy;

    public ViewModelFactoryProvider(Fragment fragment2, Lazy lazy2) {
        super(0);
        this.fragment = fragment2;
        this.lazy = lazy2;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory viewModelProviderFactory;
        // Reading the lazy may create the owner on first use. The same instance is shared with the
        // store and extras providers.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Example: with this fragment as the owner, Fragment implements
        // HasDefaultViewModelProviderFactory, so the first branch supplies the factory. The
        // fragment fallback only matters for owners without a default factory.
        return (hasDefaultViewModelProviderFactory == null || (viewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) ? this.fragment.getDefaultViewModelProviderFactory() : viewModelProviderFactory;
    }
}
