/*
 * Sets the assisted ViewModel factory on a GetMoreFeaturesFragment by assigning the field
 * directly, as part of Hilt field injection.
 */
package com.jalvazo.platform.sky.ui.setup.more_features;

// Injection helper class for Hilt
public abstract class GetMoreFeaturesFragmentInjector {
    public static void injectFragment(GetMoreFeaturesFragment fragment, GetMoreFeaturesViewModel.AssistedFactory viewModelFactory) {
        fragment.viewModelAssistedFactory = viewModelFactory;
    }
}
