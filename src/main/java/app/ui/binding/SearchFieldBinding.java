/*
 * Holds the search_field layout's FrameLayout root and its EditText. Both inflate overloads end in
 * bind, which finds the EditText by id and throws a NullPointerException naming the id when it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.sky.R;

import androidx.viewbinding.ViewBindings;

public final class SearchFieldBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText searchField;

    private SearchFieldBinding(@NonNull FrameLayout rootView, @NonNull EditText searchField) {
        this.rootView = rootView;
        this.searchField = searchField;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** The root view, under the name the screens call. */
    @NonNull
    public FrameLayout getRootView() {
        return getRoot();
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no layout parameters from a container and is not
        // attached; the caller adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters; attaching happens explicitly so
        // bind gets the layout's root.
        View root = inflater.inflate(R.layout.search_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = com.jalvazo.platform.sky.R.id.search_field;
            // The lookup covers the root's descendants; a null result breaks to the throw with id
            // still holding search_field.
            EditText searchField = ViewBindings.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a FrameLayout fails with
            // ClassCastException.
            return new SearchFieldBinding((FrameLayout) rootView, searchField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
