/*
 * Returns the fragment it was built with; PriveNixFragment uses it as the producer of its
 * ViewModelStoreOwner, so the fragment owns its own ViewModel.
 */
package com.jalvazo.platform.sky.ui.account.profile.email_subscriptions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class PriveNixFragmentFragmentProvider extends Lambda implements Function0 {
   final Fragment fragment;

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }

   public PriveNixFragmentFragmentProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
