package app.bluetooth.connect;

/**
 * Field injection of NotificationSettingsFragment, implemented by the fragment component; its base
 * calls it on first attach.
 */
public interface NotificationSettingsFragmentInjector {
    void doInject(NotificationSettingsFragment fragment);
}
