package linkedaccounts;

import javax.inject.Provider;

/**
 * Passes the name from LinkedAccountsViewModelClassName to Pa.b_2.c; the view model class itself
 * is never referenced here.
 */
public abstract class LinkedAccountsViewModelProvider implements Provider {
   public static String getViewModel() {
      return (String) Pa.b_2.c(LinkedAccountsViewModelClassName.getViewModelClassName());
   }
}
