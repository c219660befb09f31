/*
 * Turns an owner producer into a ViewModelStoreOwner producer by casting its result. The dialog
 * wraps it in an unsynchronized Lazy that caches the owner. A result that is not an owner throws
 * ClassCastException.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
   final Function0 ownerProducer;

   public ViewModelOwnerProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStoreOwner invoke() {
      return (ViewModelStoreOwner)this.ownerProducer.invoke();
   }
}
