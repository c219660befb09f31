/*
 * Returns the ViewModelStore of the lazily resolved owner, which in the dialog is the dialog
 * itself, so the view model lives in that fragment's store. Reading the Lazy here can run the
 * owner producer.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Lazy owner;

   public ViewModelStoreProvider(Lazy owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final ViewModelStore invoke() {
      return ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
   }
}
