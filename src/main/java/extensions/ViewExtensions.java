package extensions;

import android.view.View;

/** Helpers for views built in code. */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** Clips the view's content to its background's outline (a card's rounded corners). */
    public static void setup(View view) {
        view.setClipToOutline(true);
    }

    /** Stops the view from taking clicks until it is enabled again. */
    public static void disableClicks(View view) {
        view.setClickable(false);
    }
}
