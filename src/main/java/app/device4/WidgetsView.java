/*
 * Callbacks a widgets screen implements so other code can drive it. They cover loading, errors and
 * messages, menu visibility, enabling, and showing, opening, duplicating and removing widget
 * items. They also cover tab switching by int or by DeviceTab, and showing integration settings as
 * IntegrationsSettings states.
 */
package app.device4;

import app.widget.DeviceWidgetDisplayable;

public interface WidgetsView {
    void dismiss();

    void hideLoading();

    void hideMenu();

    void navigateBack();

    void openApp(DeviceWidgetDisplayable deviceWidgetDisplayable);

    void onWidgetOrderChanged();

    void removeItem(DeviceWidgetDisplayable deviceWidgetDisplayable);

    void setEnabled(boolean z);

    void onAppManagementBarVisibilityChanged(boolean visible);

    void showApp(DeviceWidgetDisplayable deviceWidgetDisplayable);

    void onAppPreviewClicked();

    void duplicateItem(DeviceWidgetDisplayable deviceWidgetDisplayable);

    void showDialog();

    void onHideOverlayControls();

    void showError();

    void showIntegrations(IntegrationsSettings integrationsSettings);

    void showItem(DeviceWidgetDisplayable deviceWidgetDisplayable, int i);

    void showLoading();

    void showMenu();

    void showMessage(String str);

    void showSettings(DeviceWidgetDisplayable deviceWidgetDisplayable, IntegrationsSettings integrationsSettings);

    void showTab(int i);

    void showTabType(DeviceTab deviceTab);
}
