/*
 * Binds the list_fab layout, a FrameLayout root with a ListView, an included header and a
 * FloatingActionButton. bind finds them in that order, wraps the header view in its own
 * LinearLayoutBinding, and throws a NullPointerException naming the first missing id. inflate
 * creates the root and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvazo.platform.R;

/** A list with an empty-state header and an add button. */
public final class ListFabBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ListView list;
    /**
     * A nested binding of the included header, built from the view with id header rather than
     * holding that view directly.
     */
    public final LinearLayoutBinding header;
    public final FloatingActionButton fab;

    private ListFabBinding(@NonNull FrameLayout rootView, @NonNull ListView list, @NonNull LinearLayoutBinding header, @NonNull FloatingActionButton fab) {
        this.rootView = rootView;
        this.list = list;
        this.header = header;
        this.fab = fab;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListFabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent's layout params;
        // attaching follows only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.list_fab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListFabBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.header;
            // Held as a plain View because the header's own children are bound by
            // LinearLayoutBinding.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is bound before fab is checked, so a missing fab discards this nested
            // binding and still throws.
            LinearLayoutBinding header = LinearLayoutBinding.bind(headerView);
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new ListFabBinding((FrameLayout) rootView, list, header, fab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
