/*
 * Two Wi-Fi modes, STA and AP, in that ordinal order.
 */
package com.jalvazo.platform.sky.model.device;

public enum WifiAccessMode {
    STA,
    AP
}
