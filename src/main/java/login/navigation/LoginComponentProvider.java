/*
 * Creates the login view model, told whether to show the logout message.
 */
package login.navigation;

import com.jalvazo.platform.sky.ui.account.login.LoginViewModel;

public interface LoginComponentProvider {
    LoginViewModel create(boolean showLogoutMessage);
}
