/*
 * Picks the ViewModelProvider.Factory for a lazily created ViewModel: the owner's default factory
 * when the owner provides one, else the fragment's own.
 */
package app.ui.challenge;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;


import org.jetbrains.annotations.NotNull;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    final Fragment fragment;
    final Lazy lazy;

    public DefaultFactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    @NotNull
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        ViewModelProvider.Factory factory;
        // A null factory from the owner falls through to the fragment's default; in
        // ChallengeFragment the owner is the fragment itself, so both paths ask the same fragment.
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
            if (factory != null) {
                return factory;
            }
        }

        factory = this.fragment.getDefaultViewModelProviderFactory();
        return factory;
    }
}
