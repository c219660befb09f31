/*
 * Wraps a fragment in a no-argument Kotlin function that returns that same fragment on every call,
 * so a lazy lookup can reach its owner later.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends Lambda implements Function0 {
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
