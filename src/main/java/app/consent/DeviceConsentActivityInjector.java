/*
 * Declares the hook a dependency injector uses to fill DeviceConsentActivity.
 */
package app.consent;

import com.jalvazo.platform.sky.ui.device.consent.DeviceConsentActivity;

public interface DeviceConsentActivityInjector {

  void inject(DeviceConsentActivity target);
}
