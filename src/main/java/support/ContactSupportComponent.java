package support;

import com.jalvazo.platform.sky.ui.devices.contact_support.ContactSupportFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once to inject the fragment.
 */
public interface ContactSupportComponent {
    void inject(ContactSupportFragment fragment);
}
