/*
 * Holds string key names for screensaver mode descriptors; the private constructor prevents
 * instances.
 */
package com.jalvazo.platform.model.device;

public final class DeviceInfoScreensaverMode
{
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String ENABLED = "enabled";

    private DeviceInfoScreensaverMode()
    {
    }
}
