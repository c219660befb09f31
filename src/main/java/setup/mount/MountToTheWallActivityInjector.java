/*
 * Declares one method, inject, taking a MountToTheWallActivity and returning nothing.
 */
package setup.mount;

import com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallActivity;

public interface MountToTheWallActivityInjector {
    void inject(MountToTheWallActivity activity);
}
