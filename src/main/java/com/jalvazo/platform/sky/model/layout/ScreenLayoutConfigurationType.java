/*
 * Two ways a screen layout is configured, manual or by camera, with no payload.
 */
package com.jalvazo.platform.sky.model.layout;

public enum ScreenLayoutConfigurationType {
    MANUAL, CAMERA
}
