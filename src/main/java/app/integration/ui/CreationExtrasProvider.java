/*
 * Supplies the CreationExtras used when a view model is created lazily. A caller-given provider
 * wins when it returns non-null extras. Otherwise the lazily resolved store owner's default extras
 * are used, or the empty extras when that owner has no default factory.
 */
package app.integration.ui;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
   final Function0 provider;
   final Lazy storeOwner;

   @Override
   public final CreationExtras invoke() {
      Function0 extrasProvider = this.provider;
      CreationExtras creationExtras;
      // A null provider, or one that yields null, falls through to the owner.
      if (extrasProvider != null) {
         creationExtras = (CreationExtras)extrasProvider.invoke();
         if (creationExtras != null) {
            return creationExtras;
         }
      }
      // Reading the Lazy resolves the owner on first use, not at construction.
      ViewModelStoreOwner owner = (ViewModelStoreOwner)this.storeOwner.getValue();
      HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory
            ? (HasDefaultViewModelProviderFactory) owner : null;
      if (factoryOwner != null) {
         creationExtras = factoryOwner.getDefaultViewModelCreationExtras();
      } else {
         creationExtras = CreationExtras.Empty.INSTANCE;
      }
      return creationExtras;
   }

   public CreationExtrasProvider(Function0 provider, Lazy storeOwner) {
      super(0);
      this.provider = provider;
      this.storeOwner = storeOwner;
   }
}
