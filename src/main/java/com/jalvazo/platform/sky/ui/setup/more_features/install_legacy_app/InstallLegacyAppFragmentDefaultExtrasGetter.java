package com.jalvazo.platform.sky.ui.setup.more_features.install_legacy_app;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Supplies CreationExtras for the view model lazy. A non-null result from the optional producer
 * wins. Otherwise the lazily resolved owner's default extras are used if it implements
 * HasDefaultViewModelProviderFactory, and CreationExtras.Empty if it does not.
 * InstallLegacyAppFragment passes a null producer, so its own default extras are used.
 */
public final class InstallLegacyAppFragmentDefaultExtrasGetter extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Lazy lazyOwner;

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        // A producer that returns null falls through to the owner's defaults, just like a missing
        // producer.
        if (producer == null || (extras = (CreationExtras) producer.invoke()) == null) {
            // Reading the lazy here creates the owner on first use; later reads reuse it.
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazyOwner.getValue();
            boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
            HasDefaultViewModelProviderFactory factoryOwner;
            if (hasDefaults) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }

            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            } else {
                extras = CreationExtras.Empty.INSTANCE;
            }
        }

        return extras;
    }

    public InstallLegacyAppFragmentDefaultExtrasGetter(
        Function0 extrasProducer,
        Lazy lazyOwner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazyOwner = lazyOwner;
    }
}
