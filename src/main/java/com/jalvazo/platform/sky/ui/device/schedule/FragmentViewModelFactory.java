/*
 * Returns the hosting activity's default ViewModelProvider.Factory, so view models requested for
 * the fragment are built by the activity's factory. requireActivity throws when the fragment is
 * detached.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactory extends Lambda implements Function0 {

  final Fragment fragment;

  @Override
  public final ViewModelProvider.Factory invoke() {
    return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
  }

  public FragmentViewModelFactory(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
