package com.jalvazo.platform.ui.widget.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/** AppCompatButton of the app's text views; takes its typeface from the theme or the fontFamily attribute. */
public class FontButton extends androidx.appcompat.widget.AppCompatButton {
    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the typeface by font family name (as android:fontFamily names it); null gives the default one. */
    public void setTypeface(String family) {
        setTypeface(family != null ? Typeface.create(family, Typeface.NORMAL) : Typeface.DEFAULT);
    }
}
