/*
 * Returns a fixed, fully qualified class name as a string, the same value on every call.
 */
package linkedaccounts;

public abstract class LinkedAccountsViewModelClassName {
   public static String getViewModelClassName() {
      return "com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsViewModel";
   }
}
