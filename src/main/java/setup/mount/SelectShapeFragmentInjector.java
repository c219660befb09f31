/*
 * Declares one method, inject, taking a SelectShapeFragment and returning nothing.
 */
package setup.mount;

import com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeFragment;

public interface SelectShapeFragmentInjector {
    void inject(SelectShapeFragment fragment);
}
