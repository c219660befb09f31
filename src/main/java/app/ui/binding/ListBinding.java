/*
 * Wraps the list layout: inflate builds the view tree, using the parent only for layout parameters
 * unless asked to attach, then bind finds the required ListView under the LinearLayout root and
 * returns the holder, throwing if the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.sky.R;

import androidx.viewbinding.ViewBindings;

public final class ListBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView list;

    private ListBinding(@NonNull LinearLayout rootView, @NonNull ListView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.list;
            // The search covers the root's descendants; a null result leaves the labeled block
            // with id still set, so the exception below names the list id.
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a LinearLayout fails
            // here with ClassCastException.
            return new ListBinding((LinearLayout) rootView, list);
        }
        // Reached only through a break; getResourceName turns the int id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
