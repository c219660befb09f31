/*
 * Resolves a theme attribute to its drawable. The single attribute sits at index 0, and the
 * TypedArray is recycled in finally even when reading it throws.
 */
package app.util2;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public abstract class ThemeUtils {

    public static Drawable resolveDrawable(Resources.Theme theme, int resId) {
        final int indexOfAttrBackground = 0;
        final int[] attr = { resId };
        final TypedArray ta = theme.obtainStyledAttributes(attr);
        try {
            return ta.getDrawable(indexOfAttrBackground);
        } finally {
            ta.recycle();
        }
    }
}
