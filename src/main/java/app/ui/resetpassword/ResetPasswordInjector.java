/*
 * Declares the injection entry point that fills in a ResetPasswordFragment's dependencies.
 */
package app.ui.resetpassword;

import com.jalvazo.platform.sky.ui.account.login.reset_password.ResetPasswordFragment;

public interface ResetPasswordInjector {
    void inject(ResetPasswordFragment resetPasswordFragment);
}
