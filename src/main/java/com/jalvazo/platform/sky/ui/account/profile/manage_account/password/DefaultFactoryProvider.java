/*
 * Supplies the ViewModel factory for ManagePasswordFragment's view-model lazy. It resolves the
 * same owner Lazy that the store and extras providers use, so all three work from one owner.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

public final class DefaultFactoryProvider extends Lambda implements kotlin.jvm.functions.Function0 {
  /**
   * The fragment whose own default factory is the fallback.
   */
  final Fragment fragment;

  final Lazy ownerLazy;

  public DefaultFactoryProvider(Fragment fragment, Lazy ownerLazy) {
    super(0);
    this.fragment = fragment;
    this.ownerLazy = ownerLazy;
  }

  /**
   * Prefers the owner's factory when the owner implements HasDefaultViewModelProviderFactory and returns non-null. Otherwise the
   * fragment's own getDefaultViewModelProviderFactory() is used.
   */
  @Override
  public final ViewModelProvider.Factory invoke() {
    // Reading ownerLazy may be its first access, which creates the owner. In
    // ManagePasswordFragment the owner is that same fragment, so both paths ask one fragment for
    // its factory.
    ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
    HasDefaultViewModelProviderFactory defaultsOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
    ViewModelProvider.Factory factory;
    if (defaultsOwner != null) {
      factory = defaultsOwner.getDefaultViewModelProviderFactory();
      if (factory != null) {
        return factory;
      }
    }

    factory = this.fragment.getDefaultViewModelProviderFactory();
    return factory;
  }
}
