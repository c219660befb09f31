/*
 * Constraint layout made square by measuring twice. The first pass finds which side comes out
 * smaller, and the second reuses that side's measure spec for both sides; for example, specs of
 * EXACTLY 300 wide and EXACTLY 200 high give 300x200 first and then 200x200.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SquareConstraintLayout extends ConstraintLayout {

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getMeasuredWidth() >= getMeasuredHeight()) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

}
