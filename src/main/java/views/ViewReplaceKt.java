/*
 * Swaps one view for another in the same parent slot, only when that parent lies within the given
 * root; otherwise nothing changes.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

public final class ViewReplaceKt {
    private ViewReplaceKt() {
    }

    /** Puts replacement where old is, in old's parent under root, with old's layout params. */
    public static void replaceView(ViewGroup root, View old, View replacement) {
        ViewGroup parent = (ViewGroup) old.getParent();
        if (parent == null || !isInside(parent, root)) {
            return;
        }
        // Taking index and layout params from old keeps the replacement at the same position and
        // size.
        int index = parent.indexOfChild(old);
        parent.removeViewAt(index);
        parent.addView(replacement, index, old.getLayoutParams());
    }

    private static boolean isInside(View view, ViewGroup root) {
        // Climbs the parents until it reaches root or a parent that is not a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }
}
