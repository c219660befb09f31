package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import kotlin.Lazy;

import Rb.n_2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.p_2;

import x0.s_2;

public final class DefaultFactoryProvider extends n_2 implements kotlin.jvm.functions.Function0 {
  final Fragment fragment;

  final Lazy ownerLazy;

  public DefaultFactoryProvider(Fragment fragment, Lazy ownerLazy) {
    super(0);
    this.fragment = fragment;
    this.ownerLazy = ownerLazy;
  }

  /**
   * Prefers the owner's factory when the owner implements p_2 and returns non-null. Otherwise the
   * fragment's own p() is used.
   */
  @Override
  public final i0_2.c_2 invoke() {
    l0_2 owner = s_2.a(this.ownerLazy);
    p_2 defaultsOwner = owner instanceof p_2 ? (p_2) owner : null;
    i0_2.c_2 factory;
    if (defaultsOwner != null) {
      factory = defaultsOwner.p();
      if (factory != null) {
        return factory;
      }
    }

    factory = this.fragment.p();
    return factory;
  }
}
