/*
 * Lets the component inject dependencies into an ActivateAccountFragment instance.
 */
package app.account.signup;

import com.jalvazo.platform.sky.ui.account.login.signup.ActivateAccountFragment;

public interface ActivateAccountFragmentInjector {
    void inject(ActivateAccountFragment fragment);
}
