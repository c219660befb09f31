package app.elravia;

import com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device.ElraViaFragment;

/**
 * Component contract that provides dependencies to a ElraViaFragment.
 */
public interface ElraViaInjector {
    void inject(ElraViaFragment fragment);
}
