package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Action handed to the error dialog. Invoking it runs NavHostFragment.findNavController(dialog).Y(). It holds a strong
 * reference to the dialog.
 */
final class NavigateUpAction extends Lambda implements Function0 {
   final InstallAppBottomSheetDialog this$0;

   NavigateUpAction(InstallAppBottomSheetDialog dialog) {
      super(0);
      this.this$0 = dialog;
   }

   public final void navigateBack() {
      NavHostFragment.findNavController(this.this$0).popBackStack();
   }

   @Override
   public Object invoke() {
      this.navigateBack();
      return Unit.INSTANCE;
   }
}
