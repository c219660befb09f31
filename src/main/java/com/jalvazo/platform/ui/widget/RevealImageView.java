/*
 * Image view that plays a circular reveal from its centre whenever a different, non-null drawable
 * is set while the view is attached to a window.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import android.view.ViewAnimationUtils;

public class RevealImageView extends AppCompatImageView {

    /**
     * Tracks attachment because the reveal animator can only start on an attached view.
     */
    private boolean attached;

    public RevealImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Start animation from center of the view
     */
    private void startRevealAnimation() {
        final int cx = getWidth() / 2;
        final int cy = getHeight() / 2;
        // The larger of width and height is at least the distance from centre to corner, so the
        // circle covers the whole view; for 100x60 the radius is 100 against about 58 to the
        // corner. A view of zero size gets no animation.
        final int radius = Math.max(getWidth(), getHeight());
        if (radius != 0) {
            ViewAnimationUtils.createCircularReveal(this, cx, cy, 0.0f, radius)
                    .start();
        }
    }

    public void setDrawableWithReveal(Drawable drawable, boolean reveal) {
        final Drawable currentDrawable = getDrawable();

        // Setting the same drawable again causes neither a reveal nor a reset.
        if (currentDrawable == drawable) {
            return;
        }

        if (drawable != null && reveal && attached) {
            startRevealAnimation();
        }

        // Calls super so that this does not loop back through the setImageDrawable override.
        super.setImageDrawable(drawable);
    }

    /**
     * Sets the drawable for this view. Does nothing if the drawable is already attached
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        setDrawableWithReveal(drawable, true);
    }

}
