/*
 * Returns the view-model store of a lazily resolved owner, resolving the owner on the first call.
 * In the collections fragment that owner is the fragment itself, which ties the view model to it.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;


public final class ViewModelStoreProvider extends Lambda implements Function0 {
  @Override
  public final ViewModelStore invoke() {
    return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
  }
  public ViewModelStoreProvider(Lazy owner) {
    super(0);
    this.owner = owner;
  }

  final Lazy owner;
}
