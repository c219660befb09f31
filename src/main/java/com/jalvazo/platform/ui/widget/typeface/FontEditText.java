package com.jalvazo.platform.ui.widget.typeface;

import android.content.Context;
import android.util.AttributeSet;

/** AppCompatEditText of the app's text views; takes its typeface from the theme or the fontFamily attribute. */
public class FontEditText extends androidx.appcompat.widget.AppCompatEditText {
    public FontEditText(Context context) {
        super(context);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
