/*
 * Scales a view down while it is both clickable and pressed. Each setter stores its flag and
 * reapplies the scale at once, so the two flags can change in any order.
 */
package com.jalvazo.platform.ui.widget;

import android.view.View;

/** Shrinks a clickable view slightly while it is pressed. */
class PressFeedbackHelper {
    private static final float PRESSED_SCALE = 0.95f;
    private final View view;
    private boolean clickable;
    private boolean pressed;

    PressFeedbackHelper(View view) {
        this.view = view;
    }

    void setClickable(boolean clickable) {
        this.clickable = clickable;
        onDrawableStateChanged();
    }

    void setPressed(boolean pressed) {
        this.pressed = pressed;
        onDrawableStateChanged();
    }

    void onDrawableStateChanged() {
        // Both flags must hold: a view that is pressed but not clickable stays at scale 1.
        float scale = clickable && pressed ? PRESSED_SCALE : 1f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
