/*
 * Frame layout kept square by a second measure pass that uses the spec of whichever side measured
 * smaller in the first pass.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Equal sides also take this branch, so the second pass then uses the height spec for both
        // sides.
        if (getMeasuredWidth() >= getMeasuredHeight()) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

}
