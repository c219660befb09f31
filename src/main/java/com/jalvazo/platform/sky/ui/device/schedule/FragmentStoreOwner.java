/*
 * Returns the hosting activity's ViewModelStore, so view models resolved through it are scoped to
 * the activity rather than to the fragment. requireActivity throws when the fragment is detached.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentStoreOwner extends Lambda implements Function0 {

  final Fragment fragment;

  @Override
  public final ViewModelStore invoke() {
    return this.fragment.requireActivity().getViewModelStore();
  }

  public FragmentStoreOwner(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
