// Stands for androidx.viewbinding.ViewBindings (package views); hands on to it.
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public class ViewLookup {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
