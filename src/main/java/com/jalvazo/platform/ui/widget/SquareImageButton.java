/*
 * Image button made square by growing its shorter side. After the normal pass, unequal sides
 * trigger a second pass with an EXACTLY spec of the larger size for both; for example, 48x36
 * becomes 48x48.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

public class SquareImageButton extends AppCompatImageButton {

    public SquareImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();

        // An already square result keeps the first pass.
        if (measuredWidth != measuredHeight) {
            final int size;

            if (measuredWidth > measuredHeight) {
                // The second pass uses the measured size rather than the parent's specs, so the
                // result can be larger than the parent offered.
                size = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            } else {
                size = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
            }

            super.onMeasure(size, size);
        }

    }
}
