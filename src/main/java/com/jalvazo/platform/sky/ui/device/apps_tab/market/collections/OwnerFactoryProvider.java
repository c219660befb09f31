/*
 * Chooses the factory for a view model whose store owner is lazy. The owner's default factory is
 * used when it offers a non-null one. Otherwise the given fragment's default factory is used.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

public final class OwnerFactoryProvider extends Lambda implements Function0 {
  @Override
  public ViewModelProvider.Factory invoke() {
    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
    HasDefaultViewModelProviderFactory factoryOwner;
    // For the collections fragment the owner is that same fragment, so either path ends at the
    // fragment's own default factory.
    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
      factoryOwner = (HasDefaultViewModelProviderFactory)storeOwner;
    } else {
      factoryOwner = null;
    }

    ViewModelProvider.Factory factory;
    if (factoryOwner != null) {
      factory = factoryOwner.getDefaultViewModelProviderFactory();
      if (factory != null) {
        return factory;
      }
    }

    // Reached when the owner has no default factory or that factory is null.
    factory = this.fragment.getDefaultViewModelProviderFactory();
    return factory;
  }
  public OwnerFactoryProvider(Fragment fragment, Lazy owner) {
    super(0);
    this.fragment = fragment;
    this.owner = owner;
  }

  final Fragment fragment;
  final Lazy owner;
}
