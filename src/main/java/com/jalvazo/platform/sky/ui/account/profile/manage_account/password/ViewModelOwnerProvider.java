package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import Rb.n_2;

import androidx.lifecycle.l0_2;

public final class ViewModelOwnerProvider extends n_2 implements kotlin.jvm.functions.Function0 {
  final kotlin.jvm.functions.Function0 provider;

  public ViewModelOwnerProvider(kotlin.jvm.functions.Function0 provider) {
    super(0);
    this.provider = provider;
  }

  /**
   * Casts whatever the wrapped provider returns. A value of any other type fails here with
   * ClassCastException.
   */
  @Override
  public final l0_2 invoke() {
    return (l0_2) this.provider.invoke();
  }
}
