/*
 * Extends ViewPager with a swipe switch that is read from XML, defaults to on, and can be changed
 * with setSwipeEnabled. When the switch is off, both interception and touch handling return false
 * for ACTION_MOVE events only. Drags then cannot move pages, while down, up and other events still
 * reach the ViewPager.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.base2.StyleableIds;

/**
 * Pager whose swiping can be turned off.
 */

public abstract class SwipeControlledPager extends androidx.viewpager.widget.ViewPager
{
    private boolean swipeEnabled = true;

    public SwipeControlledPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (attrs != null)
        {
            final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.swipeControlledPagerAttrs);
            if (a != null)
            {
                // The field's initial true is the default when the attribute is absent.
                swipeEnabled = a.getBoolean(0, swipeEnabled);
                a.recycle();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // getActionMasked strips the pointer index bits, so moves from any pointer match.
        if (!swipeEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (!swipeEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE) return false;
        return super.onTouchEvent(ev);
    }

    public final void setSwipeEnabled(boolean enabled)
    {
        this.swipeEnabled = enabled;
    }
}
