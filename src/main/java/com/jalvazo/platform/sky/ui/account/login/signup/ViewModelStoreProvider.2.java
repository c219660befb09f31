package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import Rb.Lambda;

import androidx.lifecycle.ViewModelStore;

import x0.FragmentViewModelLazyKt;

/**
 * Yields a ViewModelStore from the lazily held owner, so the owner is not looked up until the
 * store is needed.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
   final Lazy lazy;

   public ViewModelStoreProvider(Lazy lazy) {
      super(0);
      this.lazy = lazy;
   }

   @Override
   public final ViewModelStore invoke() {
      return FragmentViewModelLazyKt.a(this.lazy).C();
   }
}
