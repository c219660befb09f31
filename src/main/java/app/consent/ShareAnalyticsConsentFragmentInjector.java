/*
 * Declares the hook a dependency injector uses to fill ShareAnalyticsConsentFragment.
 */
package app.consent;

import com.jalvazo.platform.sky.ui.device.consent.ShareAnalyticsConsentFragment;

public interface ShareAnalyticsConsentFragmentInjector {

  void inject(ShareAnalyticsConsentFragment target);
}
