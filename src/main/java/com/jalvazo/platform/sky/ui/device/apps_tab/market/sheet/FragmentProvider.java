/*
 * Returns the fragment it was built with; the dialog uses it as the store owner producer, so the
 * view model is scoped to the dialog itself.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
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
