package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import Cb.g_2;

import Rb.n_2;

import androidx.lifecycle.k0_2;

import x0.s_2;

public final class ViewModelStoreProvider extends n_2 implements Qb.a_2 {
  final g_2 ownerLazy;

  public ViewModelStoreProvider(g_2 ownerLazy) {
    super(0);
    this.ownerLazy = ownerLazy;
  }

  /**
   * Resolves the owner through ownerLazy on each call and returns its store.
   */
  @Override
  public final k0_2 invoke() {
    return s_2.a(this.ownerLazy).C();
  }
}
