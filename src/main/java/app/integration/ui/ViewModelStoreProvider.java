/*
 * Supplies the ViewModelStore of a lazily resolved owner, so the owner is resolved only when a
 * store is asked for.
 */
package app.integration.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
   final Lazy storeOwner;

   @Override
   public final ViewModelStore invoke() {
      // Each call returns the owner's current store.
      return ((ViewModelStoreOwner)this.storeOwner.getValue()).getViewModelStore();
   }

   public ViewModelStoreProvider(Lazy storeOwner) {
      super(0);
      this.storeOwner = storeOwner;
   }
}
