package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** Pager of durations stepped with the previous and next buttons of its layout. */
public class DurationViewPager extends ViewPager {
    public DurationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
