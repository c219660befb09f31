package com.jalvazo.gallerycompat;

import android.content.Context;
import android.util.AttributeSet;

/** Base of the horizontal frame strip: an adapter-backed strip with a selected item. */
public abstract class AbsSpinnerCompat extends android.widget.Gallery {

    public AbsSpinnerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
