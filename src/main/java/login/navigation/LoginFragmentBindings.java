/*
 * Hands a LoginComponentProvider to a LoginFragment by writing it directly into the fragment's
 * field.
 */
package login.navigation;

import com.jalvazo.platform.sky.ui.account.login.LoginFragment;

public abstract class LoginFragmentBindings {
    public static void setFactoryProvider(
            LoginFragment fragment, LoginComponentProvider provider) {
        fragment.loginViewModelAssistedFactory = provider;
    }
}
