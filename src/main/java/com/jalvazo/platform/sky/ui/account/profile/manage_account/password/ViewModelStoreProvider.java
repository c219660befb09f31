/*
 * Returns the ViewModelStore of the owner held by the shared lazy, which is the store that scopes
 * the fragment's view model.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
  final Lazy ownerLazy;

  public ViewModelStoreProvider(Lazy ownerLazy) {
    super(0);
    this.ownerLazy = ownerLazy;
  }

  @Override
  public final ViewModelStore invoke() {
    // This call may be the first read of ownerLazy, which creates the owner; a null owner would
    // throw here.
    return ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
  }
}
