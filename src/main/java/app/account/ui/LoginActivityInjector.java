/*
 * Declares one method that receives a LoginActivity instance to inject into.
 */
package app.account.ui;

import com.jalvazo.platform.sky.ui.account.LoginActivity;

public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity activity);
}
