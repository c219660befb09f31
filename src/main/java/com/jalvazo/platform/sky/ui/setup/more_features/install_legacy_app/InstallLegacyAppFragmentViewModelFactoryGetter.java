package com.jalvazo.platform.sky.ui.setup.more_features.install_legacy_app;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Picks the ViewModel factory for the view model lazy. It returns the owner's default factory when
 * the owner implements HasDefaultViewModelProviderFactory and that factory is non-null. Otherwise
 * it uses the stored fragment's default factory. When owner and fragment are the same fragment, as
 * in InstallLegacyAppFragment, both paths ask that fragment.
 */
public final class InstallLegacyAppFragmentViewModelFactoryGetter extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy lazyOwner;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazyOwner.getValue();
        boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
        ViewModelProvider.Factory factory;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (hasDefaults) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            // A null factory from the owner drops through to the fragment's factory rather than
            // being returned.
            if (factory != null) {
                return factory;
            }
        }

        factory = this.fragment.getDefaultViewModelProviderFactory();
        return factory;
    }

    public InstallLegacyAppFragmentViewModelFactoryGetter(
        Fragment fragment,
        Lazy lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }
}
