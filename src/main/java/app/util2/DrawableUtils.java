package app.util2;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.jalvazo.platform.R;

public abstract class DrawableUtils {

    /**
     * Get a themed drawable by given drawable-id and a theme.
     *
     * @param res The resolver {@code Resources}.
     * @param drawableId The drawable resource id.
     * @param theme The theme.
     * @return The drawable.
     */
    public static Drawable getThemedDrawable(Resources res, int drawableId, Resources.Theme theme) {
        // Can be null; then nothing is tinted and null is returned.
        Drawable drawable = ResourcesCompat.getDrawable(res, drawableId, theme);
        if (drawable != null) {
            // The tint color comes from the given theme.
            int tintColor = ResourcesCompat.getColor(res, R.color.appColorPrimary, theme);
            drawable = tintDrawable(drawable, tintColor, new Rect());
        }
        return drawable;
    }

    /**
     * Turns off filtering and dithering and removes any color filter; null is ignored.
     */
    public static void resetDrawable(Drawable d) {
        if (d != null) {
            d.setFilterBitmap(false);
            d.setDither(false);
            d.setColorFilter(null);
        }
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int tint, Rect tempRect) {
        if (drawable != null) {
            // The bounds are saved in tempRect, which is overwritten, and applied to the wrapped
            // drawable so it keeps them.
            drawable.copyBounds(tempRect);
            // mutate() makes the tint apply to this drawable only, not to others that share its
            // constant state.
            drawable = DrawableCompat.wrap(drawable.mutate());
            drawable.setBounds(tempRect);
            DrawableCompat.setTint(drawable, tint);
        }

        return drawable;
    }

}
