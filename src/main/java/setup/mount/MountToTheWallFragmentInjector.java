/*
 * Declares one method, inject, taking a MountToTheWallFragment and returning nothing.
 */
package setup.mount;

import com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallFragment;

public interface MountToTheWallFragmentInjector {
    void inject(MountToTheWallFragment fragment);
}
