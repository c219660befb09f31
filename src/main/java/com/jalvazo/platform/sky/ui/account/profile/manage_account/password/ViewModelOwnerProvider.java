/*
 * Turns a zero-argument function into one that yields a ViewModelStoreOwner by casting its result.
 * ManagePasswordFragment wraps FragmentProvider with it and puts the result in a lazy.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelOwnerProvider extends Lambda implements kotlin.jvm.functions.Function0 {
  final kotlin.jvm.functions.Function0 provider;

  public ViewModelOwnerProvider(kotlin.jvm.functions.Function0 provider) {
    super(0);
    this.provider = provider;
  }

  @Override
  public final ViewModelStoreOwner invoke() {
    // Throws ClassCastException if the wrapped function returns something that is not a
    // ViewModelStoreOwner.
    return (ViewModelStoreOwner) this.provider.invoke();
  }
}
