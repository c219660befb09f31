/*
 * Helpers that derive text from a navigation destination. One builds a title from the last path
 * segment of the display name; the other resolves the label against the destination's arguments.
 */
package app.navigation2;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.navigation.NavDestination;

public abstract class NavDestinationKt {

    public static final String routeTitle(NavDestination destination) {
        Intrinsics.checkNotNullParameter(destination, "<this>");
        String str = destination.getDisplayName();
        String[] strArr = new String[]{"/"};
        // Takes the text after the last slash, so "app/settings" becomes "settings" and then
        // "Settings". A name without slashes is used whole, and a trailing slash gives an empty
        // title.
        String shortLabel = (String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split((CharSequence) str, strArr, false, 0));
        if (shortLabel.length() > 0) {
            String startText = String.valueOf(Character.toUpperCase(shortLabel.charAt(0)));
            int startIndex = 1;
            String endText = shortLabel.substring(startIndex);
            Intrinsics.checkNotNullExpressionValue(endText, "substring(...)");
            shortLabel = startText + endText;
        }
        return shortLabel;
    }

    public static final String destinationLabel(NavDestination destination, Bundle args) {
        Intrinsics.checkNotNullParameter(destination, "<this>");
        // A null label becomes the text "null" here.
        String label = String.valueOf(destination.getLabel());
        if (kotlin.text.StringsKt.startsWith((CharSequence) label, "{", false) && kotlin.text.StringsKt.endsWith((CharSequence) label, "}", false)) {
            String key = kotlin.text.StringsKt.removeSurrounding(label, "{", "}");
            // A label "{name}" is replaced by the string argument "name". With no arguments, or no
            // such key, the braced label is kept as it is.
            String string = args != null ? args.getString(key) : null;
            if (string == null) {
                string = label;
            }
            label = string;
        }
        if (label.length() == 0) {
            label = "<unnamed>";
        }
        return label;
    }
}
