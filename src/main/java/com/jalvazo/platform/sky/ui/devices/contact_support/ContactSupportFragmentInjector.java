/*
 * Static setter through which injection stores the assisted view-model factory in a
 * ContactSupportFragment's public field.
 */
package com.jalvazo.platform.sky.ui.devices.contact_support;

public abstract class ContactSupportFragmentInjector {
    public static void injectViewModelFactory(ContactSupportFragment fragment, ContactSupportViewModel.AssistedFactory viewModelFactory) {
        fragment.viewModelAssistedFactory = viewModelFactory;
    }
}
