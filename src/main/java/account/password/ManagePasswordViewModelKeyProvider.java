package account.password;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// Supplies the view model class name used as its lookup key.
public abstract class ManagePasswordViewModelKeyProvider implements Provider {
   public static String key() {
      String className = ManagePasswordViewModelNames.viewModelClassName();
      // The String cast throws ClassCastException if the returned value is not a String.
      return (String)Preconditions.checkNotNullFromProvides(className);
   }
}
