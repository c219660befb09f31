/*
 * Lets the component inject dependencies into a NewsAndUpdatesFragment instance.
 */
package app.account.signup;

import com.jalvazo.platform.sky.ui.account.login.signup.NewsAndUpdatesFragment;

public interface NewsAndUpdatesFragmentInjector {
    void inject(NewsAndUpdatesFragment fragment);
}
