/*
 * Supplies the CreationExtras used when the fragment's view model is created. It falls back to the
 * shared owner only when the explicit extras function is absent or returns null.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

public final class ViewModelFactoryProvider extends Lambda implements kotlin.jvm.functions.Function0 {
  /**
   * Optional explicit extras supplier; it may be null.
   */
  final kotlin.jvm.functions.Function0 factoryProvider;

  /**
   * Shared with the store and factory providers, so reading it here yields the same owner they
   * see.
   */
  final Lazy ownerLazy;

  public ViewModelFactoryProvider(kotlin.jvm.functions.Function0 factoryProvider, Lazy ownerLazy) {
    super(0);
    this.factoryProvider = factoryProvider;
    this.ownerLazy = ownerLazy;
  }

  /**
   * A non-null value from factoryProvider wins. Otherwise an owner implementing HasDefaultViewModelProviderFactory supplies
   * extras, else the shared empty constant is used. ManagePasswordFragment passes null, so there
   * the owner decides.
   */
  @Override
  public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
    kotlin.jvm.functions.Function0 provider = this.factoryProvider;
    androidx.lifecycle.viewmodel.CreationExtras extras;
    if (provider != null) {
      extras = (androidx.lifecycle.viewmodel.CreationExtras) provider.invoke();
      if (extras != null) {
        return extras;
      }
    }

    // In ManagePasswordFragment the owner is the fragment itself, so its default creation extras
    // are the ones used.
    ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
    HasDefaultViewModelProviderFactory defaultsOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
    if (defaultsOwner != null) {
      extras = defaultsOwner.getDefaultViewModelCreationExtras();
    } else {
      extras = androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    return extras;
  }
}
