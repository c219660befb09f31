/*
 * Lets a dependency component supply dependencies to a troubleshooting fragment.
 */
package app.troubleshooting;

import com.jalvazo.platform.sky.ui.devices.troubleshooting.TroubleshootingFragment;

public interface TroubleshootingInjector {
    void inject(TroubleshootingFragment fragment);
}
