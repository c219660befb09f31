package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update;

public abstract class FragmentFactoryInjector {

    /**
     * Member injection of the assisted view-model factory into the fragment.
     * @param f the fragment to inject into
     * @param viewModelAssistedFactory the factory to set
     */
    public static void setViewModelAssistedFactory(SoftwareUpToDateFragment f, SoftwareUpToDateViewModel.AssistedFactory viewModelAssistedFactory) {
        // Stores the factory as given; while the field stays null, getViewModelAssistedFactory
        // throws.
        f.viewModelAssistedFactory = viewModelAssistedFactory;
    }
}
