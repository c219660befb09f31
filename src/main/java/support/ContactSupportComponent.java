package support;

import com.jalvazo.platform.sky.ui.devices.contact_support.ContactSupportFragment;

/** Injects the contact support screen (its base casts the fragment component to this). */
public interface ContactSupportComponent {
    void inject(ContactSupportFragment fragment);
}
