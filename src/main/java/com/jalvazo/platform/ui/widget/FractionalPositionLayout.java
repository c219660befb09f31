package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * {@link LinearLayout} that provides getFractionX and getFractionY as well as
 * setFractionX and setFractionY that offset the layout by the given percentage of its size
 * relative to the position it had at its last size change.
 */
public abstract class FractionalPositionLayout extends LinearLayout
{
    private float baseX;
    private float baseY;

    public FractionalPositionLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final int getFractionX()
    {
        final float w = getWidth();
        if (w == 0) return 0;
        // Example: width 200 and x 50 past the base give 25. The result truncates toward zero.
        return (int) ((getX() - baseX) * 100 / w);
    }

    /**
     * Returns the vertical offset from the initial position as a percentage of the height.
     *
     * @return y offset in percent
     */
    public final int getFractionY()
    {
        final float h = getHeight();
        if (h == 0) return 0;
        return (int) ((getY() - baseY) * 100 / h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The base is recaptured on every size change, so fractions are measured from the position
        // at the last resize.
        baseX = getX();
        baseY = getY();
    }

    /**
     * Sets a fractional position, relative to initial position.
     *
     * @param fractionX Fractional position.
     */
    public final void setFractionX(int fractionX)
    {
        final float w = getWidth();
        if (w == 0) return;
        // Example: setFractionX(50) on width 200 moves to base + 100. Calls are ignored while the
        // width is 0.
        setX(baseX + (fractionX * w / 100));
    }

    /**
     * Sets a fractional position, relative to initial position.
     *
     * @param fractionY Fractional position.
     */
    public final void setFractionY(int fractionY)
    {
        final float h = getHeight();
        if (h == 0) return;
        setY(baseY + (fractionY * h / 100));
    }
}
