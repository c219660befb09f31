/*
 * Two boot modes, Recovery and Normal, with Recovery at ordinal zero.
 */
package com.jalvazo.platform.sky.model.device;

public enum DeviceBootMode {
    Recovery,
    Normal
}
