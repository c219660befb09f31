package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.fragment.a_2;

/**
 * Action handed to the error dialog. Invoking it runs a_2.a(dialog).Y(). It holds a strong
 * reference to the dialog.
 */
final class NavigateUpAction extends Lambda implements Function0 {
   final InstallAppBottomSheetDialog this$0;

   NavigateUpAction(InstallAppBottomSheetDialog dialog) {
      super(0);
      this.this$0 = dialog;
   }

   public final void navigateBack() {
      a_2.a(this.this$0).Y();
   }

   @Override
   public Object invoke() {
      this.navigateBack();
      return Unit.INSTANCE;
   }
}
