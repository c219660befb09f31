/*
 * Declares one method, inject, taking an AdjustPanelCountFragment and returning nothing.
 */
package setup.mount;

import com.jalvazo.platform.sky.ui.setup.wall_mount.AdjustPanelCountFragment;

public interface AdjustPanelCountFragmentInjector {
    void inject(AdjustPanelCountFragment fragment);
}
