/*
 * Image view that turns off bitmap filtering and dithering on each non-null drawable passed to
 * setImageDrawable before showing it, so scaled bitmaps are not smoothed. The drawable itself is
 * changed, and null passes through.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class UnfilteredImageView extends AppCompatImageView
{
    public UnfilteredImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        if (drawable != null)
        {
            drawable.setFilterBitmap(false);
            drawable.setDither(false);
        }
        super.setImageDrawable(drawable);
    }
}
