package privenix;

import com.jalvazo.platform.sky.ui.account.profile.email_subscriptions.PriveNixFragment;

/**
 * Injection entry point for PriveNixFragment only.
 */
public interface PriveNixInjector {
   void inject(PriveNixFragment fragment);
}
