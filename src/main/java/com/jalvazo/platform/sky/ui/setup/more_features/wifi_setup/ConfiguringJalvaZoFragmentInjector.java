/*
 * Sets viewModelAssistedFactory on the given fragment by direct field assignment. It makes no
 * checks, so passing null leaves the field null.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

public abstract class ConfiguringJalvaZoFragmentInjector {
    public static void injectConfiguringJalvaZoFragment(ConfiguringJalvaZoFragment configuringJalvaZoFragment, ConfiguringJalvaZoViewModel.AssistedFactory assistedFactory) {
        configuringJalvaZoFragment.viewModelAssistedFactory = assistedFactory;
    }
}
