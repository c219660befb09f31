/*
 * Wraps the platform Gallery's selection listener so each callback also says whether the latest
 * selection change followed a touch or a setSelection call. The flag is shared state: onTouchEvent
 * sets it, setSelection clears it, and the wrapped listener reads it whenever the base class
 * reports a selection.
 */
package com.jalvazo.gallerycompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/** Frame strip whose selection callbacks tell a user's pick from a programmatic setSelection. */
public class GalleryCompat2 extends AbsSpinnerCompat {

    public interface OnItemSelectedListener {
        void onItemSelected(GalleryCompat2 parent, View v, int position, long id, boolean fromUser);

        void onNothingSelected(GalleryCompat2 parent, boolean fromUser);
    }

    /**
     * Keeps its value until the next touch or setSelection, and is false before either happens.
     */
    private boolean fromUser;

    public GalleryCompat2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        // A null listener clears the base listener rather than wrapping null.
        super.setOnItemSelectedListener(listener == null ? null : new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(GalleryCompat2.this, view, position, id, fromUser);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(GalleryCompat2.this, fromUser);
            }
        });
    }

    @Override
    public void setSelection(int position) {
        fromUser = false;
        super.setSelection(position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        fromUser = true;
        return super.onTouchEvent(event);
    }
}
