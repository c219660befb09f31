package com.jalvazo.platform.ui.widget.typeface;

import android.content.Context;
import android.util.AttributeSet;

/** AppCompatCheckBox of the app's text views; takes its typeface from the theme or the fontFamily attribute. */
public class FontCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {
    public FontCheckBox(Context context) {
        super(context);
    }

    public FontCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
