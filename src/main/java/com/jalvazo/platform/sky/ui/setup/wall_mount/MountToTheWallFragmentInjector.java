/*
 * Provides a static setter that stores the assisted ViewModel factory in the fragment's
 * package-visible viewModelAssistedFactory field, replacing any earlier value.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

/**
 * MountToTheWallFragment injector.
 */
public abstract class MountToTheWallFragmentInjector {
    public static void injectNavigator(MountToTheWallFragment fragment, MountToTheWallViewModel.AssistedFactory assistedFactory) {
        fragment.viewModelAssistedFactory = assistedFactory;
    }
}
