/*
 * Produces creation extras for a view model whose store owner is resolved lazily. A non-null
 * result from the optional producer is used first. Otherwise the owner's default extras are used
 * if it offers a default factory. In all other cases the extras are empty.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class OwnerExtrasProvider extends Lambda implements Function0 {
  @Override
  public CreationExtras invoke() {
    Function0 producer = this.extrasProducer;
    CreationExtras extras;
    if (producer != null) {
      extras = (CreationExtras)producer.invoke();
      if (extras != null) {
        return extras;
      }
    }

    // Resolves the lazy owner if nothing has resolved it yet.
    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
    HasDefaultViewModelProviderFactory factoryOwner;
    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
      factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
    } else {
      factoryOwner = null;
    }

    if (factoryOwner != null) {
      extras = factoryOwner.getDefaultViewModelCreationExtras();
    } else {
      // An owner that only holds a store, with no default factory, gets empty extras instead of
      // null.
      extras = CreationExtras.Empty.INSTANCE;
    }

    return extras;
  }


  public OwnerExtrasProvider(Function0 extrasProducer, Lazy owner) {
    super(0);
    this.extrasProducer = extrasProducer;
    this.owner = owner;
  }

  final Function0 extrasProducer;
  final Lazy owner;
}
