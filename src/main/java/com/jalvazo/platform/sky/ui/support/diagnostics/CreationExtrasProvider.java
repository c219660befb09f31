/*
 * Supplies the CreationExtras used when the view model is created. It asks the optional producer
 * first. If there is no producer, or it returns null, it falls back to the shared owner's default
 * extras, or to CreationExtras.Empty when the owner has no default factory.
 */
package com.jalvazo.platform.sky.ui.support.diagnostics;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;

    final Lazy viewModelOwner;

    public CreationExtrasProvider(Function0 extrasProducer, Lazy viewModelOwner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.viewModelOwner = viewModelOwner;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras result;
        Function0 extrasProducer = this.extrasProducer;

        CreationExtras extras = (extrasProducer != null ? (CreationExtras) extrasProducer.invoke() : null);
        if (extras != null) {
            result = extras;
        } else {
            // The owner lazy is resolved only on this fallback path. With a producer that returns
            // extras, the owner is never looked up by this class.
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.viewModelOwner.getValue();
            HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            result = hasFactory != null ? hasFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }

        return result;
    }
}
