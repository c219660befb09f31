/*
 * Constants for the kinds of screen layout; @Keep stops code shrinking from renaming or removing
 * them.
 */
package com.jalvazo.platform.sky.data.db.layout;

import androidx.annotation.Keep;

@Keep
public enum ScreenLayoutTypeEntity {
    UNKNOWN, FRAME,SCREEN, FREEFORM
}
