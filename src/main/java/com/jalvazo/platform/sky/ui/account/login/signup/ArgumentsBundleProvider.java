/*
 * Supplies a fragment's arguments Bundle as a no-argument Kotlin function and fails fast when the
 * fragment has none. NavArgsLazy in SignUpFragment calls it the first time navigation arguments
 * are read.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class ArgumentsBundleProvider extends Lambda implements Function0 {
   final Fragment fragment;

   public ArgumentsBundleProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments != null) {
         return arguments;
      } else {
         // The message includes the fragment's toString so the failing instance can be identified.
         StringBuilder message = new StringBuilder("Fragment ");
         message.append(this.fragment);
         message.append(" has null arguments");
         throw new IllegalStateException(message.toString());
      }
   }
}
