/*
 * Inflates or binds the grid_view layout: a LinearLayout root with a DynamicGridView2 child whose
 * id is grid_view. Both inflate overloads inflate without attaching, add the root to the parent
 * only on request, and then pass the root to bind. bind finds the child, wraps it with the root,
 * and throws a NullPointerException naming the id if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.DynamicGridView2;

import androidx.viewbinding.ViewBindings;

public final class GridViewBinding2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DynamicGridView2 gridView;

    private GridViewBinding2(@NonNull LinearLayout rootView, @NonNull DynamicGridView2 gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridViewBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Gives no parent, so the inflater has no parent to build layout params from and the root
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridViewBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from it without
        // attaching. Attaching is done by hand below, so when attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.grid_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridViewBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // grid_view is the only id checked; if it is missing, the throw below names it through
            // getResourceName.
            id = R.id.grid_view;
            DynamicGridView2 gridView = (DynamicGridView2) ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            return new GridViewBinding2((LinearLayout) rootView, gridView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
