/*
 * Calls a wrapped no-argument function and casts its result to ViewModelStoreOwner, so a result of
 * another type throws ClassCastException. SignUpFragment wraps FragmentProvider this way.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
   final Function0 provider;

   public ViewModelStoreOwnerProvider(Function0 provider) {
      super(0);
      this.provider = provider;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner)this.provider.invoke();
   }
}
