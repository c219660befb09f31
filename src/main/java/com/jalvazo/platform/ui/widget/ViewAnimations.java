/*
 * Builds 200 ms animators but does not start them. Hiding fades a view out and shrinks it to half
 * size; revealing fades it in and grows it back to full size.
 */
package com.jalvazo.platform.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/** Short fade-and-shrink animations for items that leave or join a strip; the caller starts them. */
public final class ViewAnimations {
    private static final long DURATION_MS = 200L;

    private ViewAnimations() {
    }

    public static Animator createHideAnimator(View view) {
        // The fade starts from the view's current alpha, so a half-faded view goes straight to 0.
        // The scale always starts at 1, whatever it is now.
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, view.getAlpha(), 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.5f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.5f)).setDuration(DURATION_MS);
    }

    public static Animator createRevealAnimator(View view) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f)).setDuration(DURATION_MS);
    }
}
