/*
 * Supplies the CreationExtras used when a ViewModel is created, trying three sources in order: the
 * optional producer's result, then the default extras of the lazily resolved store owner, then
 * CreationExtras.Empty. In MarketAppsTabFragment the owner Lazy is the same one given to the store
 * and factory providers, so all three resolve one owner.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.apps;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    /**
     * May be null; a null producer, or one that returns null, falls through to the owner's
     * defaults.
     */
    final Function0 extrasProducer;
    final Lazy storeOwner;

    public CreationExtrasProvider(Function0 function0, Lazy lazy) {
        super(0);
        this.extrasProducer = function0;
        this.storeOwner = lazy;
    }

    /**
     * The owner Lazy is read only after the producer path fails, and an owner without
     * HasDefaultViewModelProviderFactory yields Empty rather than an error.
     */
    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        ViewModelStoreOwner viewModelStoreOwner;
        Function0 function0 = this.extrasProducer;
        if (function0 != null && (creationExtras = (CreationExtras) function0.invoke()) != null) {
            return creationExtras;
        }
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.storeOwner.getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner = owner;
        } else {
            viewModelStoreOwner = null;
        }
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
