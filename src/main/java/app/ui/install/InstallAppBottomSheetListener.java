/*
 * Callback interface whose only method receives an InstallAppBottomSheetDialog.
 */
package app.ui.install;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet.InstallAppBottomSheetDialog;

public interface InstallAppBottomSheetListener {
    void onInstall(InstallAppBottomSheetDialog dialog);
}
