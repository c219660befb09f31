/*
 * Names the ways a setup challenge can fail, such as running out of time or picking the wrong
 * color.
 */
package com.jalvazo.platform.sky.ui.setup.model;

import androidx.annotation.Keep;

@Keep
public enum ChallengeError {
    UNKNOWN,
    TIME_IS_UP,
    WRONG_COLOR_SELECTED
}
