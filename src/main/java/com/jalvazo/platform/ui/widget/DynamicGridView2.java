package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Grid of a device's widgets in the edit screens. */
public class DynamicGridView2 extends GridView {
    public DynamicGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
