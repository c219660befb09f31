package com.jalvazo.platform.sky.ui.device.apps_tab.market;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView whose measured height covers every row. The width spec from the parent is passed
 * through unchanged.
 */
public final class FullHeightGridView extends GridView {

    public FullHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest AT_MOST height so the grid grows to fit all of its rows.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE);
        // Integer.MIN_VALUE is the AT_MOST mode bit pattern, so the height the parent offered is
        // ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
