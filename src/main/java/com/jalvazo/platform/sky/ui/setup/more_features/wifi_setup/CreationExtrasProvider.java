/*
 * Supplies the CreationExtras for a lazily created view model, as a zero-argument Kotlin function.
 * It holds an optional extras producer and a Lazy owner. The owner Lazy is read only when there is
 * no producer or the producer returns null, so in the other case the owner is never resolved here.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

public final class CreationExtrasProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function0 extrasProducer;
    final kotlin.Lazy owner;

    public CreationExtrasProvider(kotlin.jvm.functions.Function0 extrasProducer, kotlin.Lazy owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    /**
     * An explicit producer wins unless it is null or returns null. Otherwise the owner's getDefaultViewModelCreationExtras() is
     * used when it is a HasDefaultViewModelProviderFactory, else the constant CreationExtras.Empty.INSTANCE.
     */
    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras;
        kotlin.jvm.functions.Function0 producer = this.extrasProducer;
        if (producer != null) {
            extras = (androidx.lifecycle.viewmodel.CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // Reading the Lazy may create the owner on this first use. The cast throws if the value is
        // not a ViewModelStoreOwner.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
        // An owner without default-factory support gets no arguments or saved-state extras, only
        // the empty constant below.
        HasDefaultViewModelProviderFactory defaultArgsOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        if (defaultArgsOwner != null) {
            extras = defaultArgsOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
