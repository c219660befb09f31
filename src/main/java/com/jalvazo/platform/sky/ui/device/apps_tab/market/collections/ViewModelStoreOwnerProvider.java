/*
 * Turns a producer of any object into a producer of a view-model store owner by casting its
 * result. A result of another type throws ClassCastException when invoked.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.collections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
  @Override
  public ViewModelStoreOwner invoke() {
    return (ViewModelStoreOwner) provider.invoke();
  }
  public ViewModelStoreOwnerProvider(Function0 provider) {
    super(0);
    this.provider = provider;
  }

  final Function0 provider;


}
