/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner. PriveNixFragment gives
 * it the fragment provider, so the owner is the fragment itself; a result that is not an owner
 * fails the cast.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class PriveNixFragmentStoreOwnerProvider extends Lambda implements Function0 {
   final Function0 ownerProducer;

   public PriveNixFragmentStoreOwnerProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner)this.ownerProducer.invoke();
   }
}
