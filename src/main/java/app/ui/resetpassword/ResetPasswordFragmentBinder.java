/*
 * Injects a ResetPasswordFragment by assigning the given ResetPasswordNavigatorFactory directly to
 * its viewModelAssistedFactory field.
 */
package app.ui.resetpassword;

import com.jalvazo.platform.sky.ui.account.login.reset_password.ResetPasswordFragment;

public abstract class ResetPasswordFragmentBinder {
    public static void bindNavigatorFactory(ResetPasswordFragment fragment, ResetPasswordNavigatorFactory navigatorFactory) {
        fragment.viewModelAssistedFactory = navigatorFactory;
    }
}
