/*
 * Supplies a fragment's argument Bundle on demand and throws IllegalStateException when the
 * fragment has none; the dialog gives it to NavArgsLazy, so arguments are read only when the
 * navigation args are first needed.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
   final Fragment fragment;

   public ArgumentsProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments == null) {
         throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
      } else {
         return arguments;
      }
   }
}
