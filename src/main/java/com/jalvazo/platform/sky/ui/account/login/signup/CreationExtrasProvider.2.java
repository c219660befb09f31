package com.jalvazo.platform.sky.ui.account.login.signup;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import Rb.Lambda;

import androidx.lifecycle.HasDefaultViewModelCreationExtras;
import androidx.lifecycle.ViewModelStoreOwner;

import x0.FragmentViewModelLazyKt;

/**
 * Chooses creation extras in order: the explicit producer's result if present, then the owner's
 * default extras when it provides them, else the empty extras.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
   final Function0 provider;
   final Lazy owner;

   public CreationExtrasProvider(Function0 provider, Lazy owner) {
      super(0);
      this.provider = provider;
      this.owner = owner;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 extrasProducer = this.provider;
      CreationExtras extras;
      if (extrasProducer != null) {
         extras = (CreationExtras)extrasProducer.invoke();
         // A producer returning null falls through to the defaults instead of returning null.
         if (extras != null) {
            return extras;
         }
      }

      ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.a(this.owner);
      HasDefaultViewModelCreationExtras extrasOwner = null;
      if (storeOwner instanceof HasDefaultViewModelCreationExtras) {
         extrasOwner = (HasDefaultViewModelCreationExtras)storeOwner;
      }

      // Owners without default extras get CreationExtras.Empty, never null.
      if (extrasOwner != null) {
         extras = extrasOwner.q();
      } else {
         extras = CreationExtras.Empty.b;
      }

      return extras;
   }
}
