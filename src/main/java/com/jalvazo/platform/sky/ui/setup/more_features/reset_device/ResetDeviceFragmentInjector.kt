/*
 * Sets the view-model factory of a ResetDeviceFragment from static, Java-callable code.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.reset_device

object ResetDeviceFragmentInjector {
    @JvmStatic
    fun injectViewModelFactory(fragment: ResetDeviceFragment, factory: ResetDeviceViewModel.AssistedFactory) {
        fragment.viewModelFactory = factory
    }
}
