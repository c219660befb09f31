/*
 * Checked text view that overrides setCheckMarkDrawable(Drawable) and setCompoundDrawables. Both
 * only forward their arguments unchanged to the superclass, so behavior matches
 * FontCheckedTextView.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.jalvazo.platform.ui.widget.typeface.FontCheckedTextView;

public class TintFontCheckedTextView extends FontCheckedTextView
{
    public TintFontCheckedTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void setCheckMarkDrawable(final Drawable d)
    {
        super.setCheckMarkDrawable(d);
    }

    @Override
    public void setCompoundDrawables(
            final Drawable left,
            final Drawable top,
            final Drawable right,
            final Drawable bottom)
    {
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
