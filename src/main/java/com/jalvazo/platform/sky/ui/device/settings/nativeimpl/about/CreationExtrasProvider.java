/*
 * Supplies creation extras for a lazily built view model, preferring an explicit producer and
 * falling back to the owner's defaults.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A function0 implementation that provides creation extras for a view model.
 */
public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Lazy ownerLazy;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        final CreationExtras defaultViewModelCreationExtras;
        // A null producer, or one that returns null, falls through to the owner.
        // AboutFirmwareVersionFragment passes null, so it takes the owner path.
        if (extrasProducer != null
                && (defaultViewModelCreationExtras = (CreationExtras) extrasProducer.invoke())
                != null) {
            return defaultViewModelCreationExtras;
        } else {
            // The lazy owner is resolved only here, when extras are first needed. An owner that
            // does not implement HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
            final ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
            final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
