/*
 * Two brightness modes, manual or automatic, as plain enum constants.
 */
package com.jalvazo.platform.sky.model.info;

public enum BrightnessMode {
    MANUAL, AUTO,
}
