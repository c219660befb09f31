/*
 * Picks the CreationExtras for a view model from three sources in order: an optional producer,
 * then the owner's default extras, then the empty set. TroubleshootingFragment builds it with a
 * null producer and the same owner Lazy it gives to ViewModelStoreProvider, so both use one owner.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    final Function0 producer;
    final Lazy ownerLazy;

    @Override
    public final CreationExtras invoke() {
        CreationExtras it;
        Function0 block = this.producer;
        // A null producer, or a producer that returns null, falls through to the owner lookup.
        CreationExtras creationExtras = block != null ? (CreationExtras) block.invoke() : null;
        if (creationExtras != null) {
            return creationExtras;
        }
        // The owner is resolved from the Lazy here, only when extras are first requested.
        ViewModelStoreOwner vmStoreOwner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = vmStoreOwner instanceof HasDefaultViewModelProviderFactory ?
                (HasDefaultViewModelProviderFactory) vmStoreOwner : null;
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        // An owner without a default factory gets the shared empty instance, so the result is
        // never null.
        it = CreationExtras.Empty.INSTANCE;
        return it;
    }

    public CreationExtrasProvider(Function0 function0, Lazy lazy) {
        super(0);
        this.producer = function0;
        this.ownerLazy = lazy;
    }
}
