/*
 * Declares one method that receives an AccountFragment for injection.
 */
package app.account2;

import com.jalvazo.platform.sky.ui.account.profile.AccountFragment;

public interface AccountFragmentInjector {
    void injectFragment(AccountFragment accountFragment);
}
