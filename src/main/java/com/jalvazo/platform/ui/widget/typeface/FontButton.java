package com.jalvazo.platform.ui.widget.typeface;

import android.content.Context;
import android.util.AttributeSet;

/** AppCompatButton of the app's text views; takes its typeface from the theme or the fontFamily attribute. */
public class FontButton extends androidx.appcompat.widget.AppCompatButton {
    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
