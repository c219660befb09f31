package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout drop target of the main screen (drag events reach its OnDragListener). */
public class DropListenerLinearLayout extends LinearLayout {
    public DropListenerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
