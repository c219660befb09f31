/*
 * Resolves a fixed theme attribute as a dimension and converts it to whole pixels using the
 * theme's display metrics.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ThemeUtilsKt {

	public static final int resolveDimensionPixels(Resources.Theme theme) {
		Intrinsics.checkNotNullParameter(theme, "<this>");
		TypedValue typedValue = new TypedValue();
		// Passing true resolves references, so the TypedValue holds the final dimension.
		theme.resolveAttribute(2130968582, typedValue, true);
		return TypedValue.complexToDimensionPixelSize(typedValue.data, theme.getResources().getDisplayMetrics());
	}

}
