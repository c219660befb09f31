/*
 * Sets the dialog's view model factory, which must be set before its view model is first created.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

public abstract class BottomSheetDialogInjector {
   public static void injectViewModelFactory(InstallAppBottomSheetDialog dialog, InstallAppBottomSheetViewModel.AssistedFactory factory) {
      dialog.viewModelFactory = factory;
   }
}
