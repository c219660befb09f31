/*
 * Declares one operation, inject, which takes a LinkedAccountDetailsFragment and returns nothing.
 */
package linkedaccounts;

import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountDetailsFragment;

public interface LinkedAccountDetailsFragmentComponent {
   void inject(LinkedAccountDetailsFragment fragment);
}
