/*
 * Toggle button that draws its own button drawable, placed inside the padding by both the vertical
 * and horizontal parts of the view's gravity. setButtonDrawable keeps the drawable in a private
 * field instead of handing it to the superclass. onDraw lays the drawable out, points the
 * background's hotspot bounds at it, lets the superclass draw, and then draws the drawable on top.
 * The state and hotspot overrides keep the drawable in step with presses.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatToggleButton;

public class HorizontalDrawableGravityToggleButton extends AppCompatToggleButton {

    public HorizontalDrawableGravityToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** {@inheritDoc} */
    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        final Drawable buttonDrawable = this.buttonDrawable;
        if (buttonDrawable != null) {
            // Forwarded so that a hotspot-aware drawable, such as a ripple, follows the touch
            // point.
            buttonDrawable.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (buttonDrawable != null) {
            final int[] myDrawableState = getDrawableState();

            // Set the state of the Drawable
            buttonDrawable.setState(myDrawableState);

            // Redraws so that the new state's look is shown.
            invalidate();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onDraw(Canvas canvas) {
        // Draw the button.
        final Drawable buttonDrawable = this.buttonDrawable;
        if (buttonDrawable != null) {
            // Gravities other than BOTTOM or CENTER_VERTICAL, and RIGHT or CENTER_HORIZONTAL,
            // leave the offset at 0, which means the top or left of the padded area.
            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int horizontalGravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
            final int drawableHeight = buttonDrawable.getIntrinsicHeight();
            final int drawableWidth = buttonDrawable.getIntrinsicWidth();

            final int horizontalAvailableSpace = getWidth() - getPaddingLeft() - getPaddingRight();
            final int verticalAvailableSpace = getHeight() - getPaddingTop() - getPaddingBottom();

            int drawableTop = 0;

            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    drawableTop = verticalAvailableSpace - drawableHeight;
                    break;
                case Gravity.CENTER_VERTICAL:
                    drawableTop = (verticalAvailableSpace - drawableHeight) / 2;
                    break;
            }

            int drawableLeft = 0;
            switch (horizontalGravity) {
                case Gravity.RIGHT:
                    drawableLeft = horizontalAvailableSpace - drawableWidth;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    // Example: a width of 200 with padding 10 on each side leaves 180; a 40-wide
                    // drawable centred gets (180 - 40) / 2 = 70, and adding the left padding gives
                    // left 80 and right 120.
                    drawableLeft = (horizontalAvailableSpace - drawableWidth) / 2;
                    break;
            }

            drawableLeft += getPaddingLeft();
            drawableTop += getPaddingTop();
            buttonDrawable.setBounds(drawableLeft, drawableTop,
                    drawableLeft + drawableWidth, drawableTop + drawableHeight);

            final Drawable background = getBackground();
            if (background != null) {
                // Confines the background's hotspot to the drawable's rectangle.
                background.setHotspotBounds(drawableLeft, drawableTop,
                        drawableLeft + drawableWidth, drawableTop + drawableHeight);
            }
        }

        super.onDraw(canvas);

        if (buttonDrawable != null) {
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();
            // The canvas reaches onDraw shifted by the scroll. Translating by the scroll and back
            // keeps the drawable in place within the view and leaves later drawing unshifted.
            if (scrollX == 0 && scrollY == 0) {
                buttonDrawable.draw(canvas);
            } else {
                canvas.translate(scrollX, scrollY);
                buttonDrawable.draw(canvas);
                canvas.translate(-scrollX, -scrollY);
            }
        }
    }

    /**
     * The field has no initializer, so a value set by a call made during the superclass
     * constructor is kept rather than reset to null.
     */
    private Drawable buttonDrawable;

    @Override
    public void setButtonDrawable(Drawable d) {
        if (buttonDrawable != d) {
            if (buttonDrawable != null) {
                // Detaches the old drawable so it stops invalidating this view or running
                // scheduled frames.
                buttonDrawable.setCallback(null);
                unscheduleDrawable(buttonDrawable);
            }
            buttonDrawable = d;
            if (d != null) {
                d.setCallback(this);
                if (d.isStateful()) {
                    d.setState(getDrawableState());
                }

                // The drawable is visible only while the view is.
                d.setVisible(getVisibility() == VISIBLE, false);
                // Keeps the view at least as tall as the drawable.
                setMinHeight(d.getIntrinsicHeight());
            }
        }
    }
}
