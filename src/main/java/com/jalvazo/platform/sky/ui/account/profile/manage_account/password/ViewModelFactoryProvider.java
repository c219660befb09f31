package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import Cb.g_2;

import Rb.n_2;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.p_2;

import x0.s_2;

public final class ViewModelFactoryProvider extends n_2 implements Qb.a_2 {
  final Qb.a_2 factoryProvider;

  final g_2 ownerLazy;

  public ViewModelFactoryProvider(Qb.a_2 factoryProvider, g_2 ownerLazy) {
    super(0);
    this.factoryProvider = factoryProvider;
    this.ownerLazy = ownerLazy;
  }

  /**
   * A non-null value from factoryProvider wins. Otherwise an owner implementing p_2 supplies
   * extras, else the shared empty constant is used. ManagePasswordFragment passes null, so there
   * the owner decides.
   */
  @Override
  public final C0.a_2 invoke() {
    Qb.a_2 provider = this.factoryProvider;
    C0.a_2 extras;
    if (provider != null) {
      extras = (C0.a_2) provider.invoke();
      if (extras != null) {
        return extras;
      }
    }

    l0_2 owner = s_2.a(this.ownerLazy);
    p_2 defaultsOwner = owner instanceof p_2 ? (p_2) owner : null;
    if (defaultsOwner != null) {
      extras = defaultsOwner.q();
    } else {
      extras = C0.a_2.a_3.b;
    }

    return extras;
  }
}
