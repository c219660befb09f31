/*
 * A zero-argument function that returns the fragment it was built with. ManagePasswordFragment
 * wraps it in ViewModelOwnerProvider, which makes the fragment its own ViewModel store owner.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends Lambda implements kotlin.jvm.functions.Function0 {
  final Fragment fragment;

  public FragmentProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Fragment invoke() {
    return this.fragment;
  }
}
