/*
 * Chooses the CreationExtras used when the dialog's view model is created. The store owner is held
 * as a Lazy, so it is resolved only when the producer gives no extras, not when this object is
 * built.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 extrasProducer;
   final Lazy owner;

   public CreationExtrasProvider(Function0 extrasProducer, Lazy owner) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.owner = owner;
   }

   // Uses the given extras if any, else the owner's default extras, else empty ones.
   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      // In the dialog this producer is null, so its extras come from the owner; a producer that
      // returns null also falls through to the owner.
      if (producer != null) {
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
      // An owner without a default factory gets CreationExtras.Empty rather than null, so invoke
      // never returns null here.
      HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)storeOwner : null;
      if (factoryOwner != null) {
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      } else {
         extras = CreationExtras.Empty.INSTANCE;
      }

      return extras;
   }
}
