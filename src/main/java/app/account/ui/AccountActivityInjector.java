/*
 * Declares one method that receives an AccountActivity instance to inject into.
 */
package app.account.ui;

import com.jalvazo.platform.sky.ui.account.AccountActivity;

public interface AccountActivityInjector {
    void injectAccountActivity(AccountActivity activity);
}
