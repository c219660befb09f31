package com.jalvazo.platform.ui.widget.typeface;

import android.content.Context;
import android.util.AttributeSet;

/** AppCompatCheckedTextView of the app's text views; takes its typeface from the theme or the fontFamily attribute. */
public class FontCheckedTextView extends androidx.appcompat.widget.AppCompatCheckedTextView {
    public FontCheckedTextView(Context context) {
        super(context);
    }

    public FontCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
