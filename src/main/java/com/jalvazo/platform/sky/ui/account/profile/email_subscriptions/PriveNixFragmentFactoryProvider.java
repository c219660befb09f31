/*
 * Picks the ViewModelProvider.Factory: the store owner's default factory if it offers one,
 * otherwise the fragment's own default factory. With PriveNixFragment the owner is the fragment
 * itself, so either path reaches the Hilt-wrapped factory from HiltBaseFragment.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class PriveNixFragmentFactoryProvider extends Lambda implements Function0 {
   final Fragment fragment;
   final Lazy ownerLazy;

   public PriveNixFragmentFactoryProvider(Fragment fragment, Lazy ownerLazy) {
      super(0);
      this.fragment = fragment;
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
      HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
      ViewModelProvider.Factory factory = null;
      if (factoryOwner != null) {
         factory = factoryOwner.getDefaultViewModelProviderFactory();
      }

      // Covers both an owner that offers no default factory and one whose default factory is null.
      if (factory == null) {
         factory = this.fragment.getDefaultViewModelProviderFactory();
      }

      return factory;
   }
}
