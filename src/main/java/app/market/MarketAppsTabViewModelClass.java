/*
 * Supplies the fully qualified class name of the market apps tab view model.
 */
package app.market;

public abstract class MarketAppsTabViewModelClass {
    public static String getViewModelClassName() {
        return "com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.MarketAppsTabViewModel";
    }
}
