/*
 * Holds typed references to a screen with one ConstraintLayout root containing an extended
 * floating action button, a swipe-to-refresh layout, a RecyclerView list and an empty-state
 * section. The empty-state section is wrapped in an ImageLayoutBinding. inflate builds the layout
 * and passes its root to bind. bind finds each child by ID and throws if one is absent, so a
 * returned instance has every reference non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class SwipeListBinding {

    private final ConstraintLayout rootView;

    public final ExtendedFloatingActionButton fab;

    /**
     * contentLayout is the same object as the root view, not a separate child.
     */
    public final ConstraintLayout contentLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final ImageLayoutBinding emptyState;

    public final RecyclerView list;

    private SwipeListBinding(ConstraintLayout rootView,
            ExtendedFloatingActionButton fab,
            ConstraintLayout contentLayout, SwipeRefreshLayout swipeRefresh,
            ImageLayoutBinding emptyState, RecyclerView list) {
        this.rootView = rootView;
        this.fab = fab;
        this.contentLayout = contentLayout;
        this.swipeRefresh = swipeRefresh;
        this.emptyState = emptyState;
        this.list = list;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SwipeListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards gives the root the parent's layout params.
        // attachToParent true with a null parent fails in addView.
        View root = inflater.inflate(2131558537, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeListBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so the exception after the block names the first
        // missing view. A missing list, for example, reports the fourth ID's resource name.
        missingId: {
            id = 2131362156;
            ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = 2131362392;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = 2131362544;
            View emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            // The empty-state view is exposed as its own binding object rather than as a bare
            // view.
            ImageLayoutBinding binding_emptyState = ImageLayoutBinding.bind(emptyState);

            id = 2131362608;
            RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new SwipeListBinding((ConstraintLayout) rootView, fab, contentLayout,
                    swipeRefresh, binding_emptyState, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
