/*
 * Writes the given ViewModel assisted factory straight into the fragment's package-visible field
 * and replaces any earlier value.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.device_api_key;

public abstract class SolteMexFragmentInjector {
  public static void injectFactory(SolteMexFragment instance,
      SolteMexViewModel.AssistedFactory factory) {
    instance.viewModelAssistedFactory = factory;
  }
}
