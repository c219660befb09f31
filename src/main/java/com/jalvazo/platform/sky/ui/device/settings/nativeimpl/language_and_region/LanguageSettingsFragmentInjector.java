/*
 * Puts the given language ViewModel assisted factory straight into the fragment's package-visible
 * field and overwrites any earlier value.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region;

public abstract class LanguageSettingsFragmentInjector {
  public static void injectFactory(LanguageSettingsFragment instance,
      LanguageViewModel.AssistedFactory factory) {
    instance.viewModelAssistedFactory = factory;
  }
}
