/*
 * Routes each DeviceAppState value to the bound dialog's handleAppState; the dialog wraps it in a
 * FunctionObserver to follow the view model's state LiveData. The generic invoke casts its
 * argument, so a value of another type throws ClassCastException.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.model.device.DeviceAppState;

final class AppStateFunction extends FunctionReferenceImpl implements Function1 {
   AppStateFunction(Object receiver) {
      super(1, receiver, InstallAppBottomSheetDialog.class, "handleAppState", "handleAppState(Lcom/jalvazo/platform/model/device/DeviceAppState;)V", 0);
   }

   @Override
   public Object invoke(Object p1) {
      this.invoke((DeviceAppState)p1);
      return Unit.INSTANCE;
   }

   public final void invoke(DeviceAppState p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      InstallAppBottomSheetDialog.access$handleAppState((InstallAppBottomSheetDialog)this.receiver, p0);
   }
}
