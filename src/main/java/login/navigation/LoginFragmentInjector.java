/*
 * Declares one operation that receives a LoginFragment to inject into.
 */
package login.navigation;

import com.jalvazo.platform.sky.ui.account.login.LoginFragment;

public interface LoginFragmentInjector {
    void inject(LoginFragment fragment);
}
