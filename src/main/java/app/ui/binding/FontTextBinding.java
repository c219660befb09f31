/*
 * Wraps a LinearLayout root and its FontTextView child with id text. bind sets both the private
 * rootView and the public container to the same root view, then looks up the child. It throws a
 * NullPointerException naming the id if that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import androidx.viewbinding.ViewBindings;

public final class FontTextBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FontTextView text;

    private FontTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull FontTextView text) {
        this.rootView = rootView;
        this.container = container;
        this.text = text;
    }

    @NonNull
    public static FontTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container field is the root view itself and not a separate child. The cast runs
            // before the lookup, so a root of another type throws ClassCastException before the id
            // is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.text;
            FontTextView text = (FontTextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new FontTextBinding((LinearLayout) rootView, container, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
