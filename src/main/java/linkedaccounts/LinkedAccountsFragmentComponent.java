/*
 * Declares one operation, inject, which takes a LinkedAccountsFragment and returns nothing.
 */
package linkedaccounts;

import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsFragment;

public interface LinkedAccountsFragmentComponent {
   void inject(LinkedAccountsFragment fragment);
}
