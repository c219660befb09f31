// Stands for androidx.viewbinding.ViewBindings (package viewutil); findChildView is findChildViewById.
package viewutil;

import android.view.View;

public class ViewLookup {
    public static <T extends View> T findChildView(View rootView, int id) {
        return views.ViewLookup.findChildViewById(rootView, id);
    }
}
