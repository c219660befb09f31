/*
 * Three device groupings: private, shared, and those whose setup is not finished.
 */
package app.devices.adapter;

public enum DeviceSection {
    PRIVATE_DEVICES,
    SHARED_DEVICES,
    SETUP_NOT_FINISHED
}
