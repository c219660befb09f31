/*
 * Supplies the CreationExtras used when a ViewModel is created. An explicit producer wins if it
 * returns something non-null; otherwise the owner's default extras are used, and failing that, the
 * empty set. PriveNixFragment passes null as the producer, so the owner path is always taken
 * there.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class PriveNixFragmentCreationExtrasProvider extends Lambda implements Function0 {
   final Function0 ownerProducer;
   final Lazy ownerLazy;

   public PriveNixFragmentCreationExtrasProvider(Function0 ownerProducer, Lazy ownerLazy) {
      super(0);
      this.ownerProducer = ownerProducer;
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.ownerProducer;
      CreationExtras extras;
      // A null producer and a producer that returns null both fall through to the owner lookup.
      if (producer != null) {
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
      // An owner that does not implement HasDefaultViewModelProviderFactory gets
      // CreationExtras.Empty.
      HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
      if (factoryOwner != null) {
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      } else {
         extras = CreationExtras.Empty.INSTANCE;
      }

      return extras;
   }
}
