/*
 * Returns the ViewModelStore of the owner held in the shared lazy, resolving that owner on first
 * use. The ViewModel created through PriveNixFragment's delegate is therefore kept in that owner's
 * store and cleared along with it.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

public final class PriveNixFragmentStoreProvider extends Lambda implements Function0 {
   final Lazy ownerLazy;

   public PriveNixFragmentStoreProvider(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final ViewModelStore invoke() {
      return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
   }
}
