/*
 * Creates a BlendModeColorFilter from a color int and a BlendMode, adding no other logic.
 */
package app.store2;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public abstract class BlendFilters {
    public static BlendModeColorFilter createColorFilter(int i, BlendMode blendMode) {
        return new BlendModeColorFilter(i, blendMode);
    }
}
