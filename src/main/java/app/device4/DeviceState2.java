/*
 * Five device states, ending with a DEFAULT constant.
 */
package app.device4;

public enum DeviceState2 {
    STATE_ENABLED,
    STATE_DISABLED,
    STATE_TROUBLE,
    STATE_CONNECTED_OTHER_DEVICE,
    DEFAULT;
}
