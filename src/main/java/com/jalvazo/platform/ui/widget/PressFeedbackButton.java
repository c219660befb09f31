/*
 * Font button that passes its clickable state, pressed state and each drawable-state change on to
 * a PressFeedbackHelper built around it.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvazo.platform.ui.widget.typeface.FontButton;

public class PressFeedbackButton extends FontButton {

    private final PressFeedbackHelper feedback;

    public PressFeedbackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        feedback = new PressFeedbackHelper(this);
        initFeedback();
    }

    private void initFeedback() {
        // Copies the state left by the superclass constructor, because the overrides it called
        // skipped the helper while the helper was still null.
        feedback.setClickable(isClickable());
        feedback.setPressed(isPressed());
    }

    // the super constructor may call the overrides below before the helper exists
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (feedback != null) {
            feedback.onDrawableStateChanged();
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (feedback != null) {
            feedback.setClickable(clickable);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (feedback != null) {
            feedback.setPressed(pressed);
        }
    }

}
