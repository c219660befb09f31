package com.jalvazo.platform.ui.widget.typeface;

import android.content.Context;
import android.util.AttributeSet;

/** AppCompatTextView of the app's text views; takes its typeface from the theme or the fontFamily attribute. */
public class FontTextView extends androidx.appcompat.widget.AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
