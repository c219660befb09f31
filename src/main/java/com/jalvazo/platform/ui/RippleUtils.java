/*
 * Tests whether a drawable is a RippleDrawable through a nested checker class; a null drawable
 * gives false, since instanceof is false for null.
 */
package com.jalvazo.platform.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

public abstract class RippleUtils {

    public static boolean isRipple(Drawable drawable) {
        return RippleChecker.isRipple(drawable);
    }

    private static abstract class RippleChecker {

        public static boolean isRipple(Drawable drawable) {
            return drawable instanceof RippleDrawable;
        }
    }
}
