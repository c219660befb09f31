/*
 * Declares one inject method for SolteMexFragment, used as a dependency injection entry point.
 */
package soltemex;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key.SolteMexFragment;

public interface SolteMexFragmentInjector {
   void inject(SolteMexFragment fragment);
}
