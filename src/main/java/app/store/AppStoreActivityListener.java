/*
 * Contract for a component that receives an AppStoreActivity to inject into.
 */
package app.store;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity;

public interface AppStoreActivityListener {

    void inject(AppStoreActivity activity);
}
