/*
 * Lets the component inject dependencies into a SignUpFragment instance.
 */
package app.account.signup;

import com.jalvazo.platform.sky.ui.account.login.signup.SignUpFragment;

public interface SignUpFragmentInjector {
    void inject(SignUpFragment fragment);
}
