/*
 * Three device screen tabs, in declared order.
 */
package app.device4;

public enum DeviceTab {
    APPS_AND_EFFECTS,
    PHONE,
    MORE
}
