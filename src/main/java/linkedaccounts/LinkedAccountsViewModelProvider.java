package linkedaccounts;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Passes the name from LinkedAccountsViewModelClassName to Preconditions.checkNotNullFromProvides; the view model class itself
 * is never referenced here.
 */
public abstract class LinkedAccountsViewModelProvider implements Provider {
   public static String getViewModel() {
      return (String) Preconditions.checkNotNullFromProvides(LinkedAccountsViewModelClassName.getViewModelClassName());
   }
}
