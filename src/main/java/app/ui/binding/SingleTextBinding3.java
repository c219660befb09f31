/*
 * Wraps the search_app_suggestion_item layout, whose root is itself the only view. bind just casts
 * the root into both fields and performs no id lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class SingleTextBinding3 {
    private final FontTextView root;

    public final FontTextView textView;

    private SingleTextBinding3(FontTextView rootView, FontTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    public FontTextView getRoot() {
        return root;
    }

    public static SingleTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_app_suggestion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleTextBinding3 bind(View rootView) {
        // Casting null would succeed silently, so this check is what keeps a binding from being
        // built with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as root. A root that is not a FontTextView fails here with a
        // ClassCastException.
        FontTextView textView = (FontTextView) rootView;
        return new SingleTextBinding3((FontTextView) rootView, textView);
    }
}
