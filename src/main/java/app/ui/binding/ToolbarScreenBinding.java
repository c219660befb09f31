/*
 * Holds typed references to a ConstraintLayout screen made of an app bar, a toolbar and a fragment
 * container. The inflate methods build the layout and hand its root to bind. bind looks up the
 * three children in order and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarScreenBinding {

    private final ConstraintLayout rootView;

    public final AppBarLayout appBar;

    public final MaterialToolbar toolbar;

    public final FragmentContainerView fragmentContainer;

    private ToolbarScreenBinding(ConstraintLayout rootView, AppBarLayout appBar,
            MaterialToolbar toolbar,
            FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarScreenBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates with no parent and leaves the root unattached, so it gets
        // no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ToolbarScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards only when asked. A null parent with
        // attachToParent true fails in addView.
        View root = inflater.inflate(2131558442, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarScreenBinding bind(View rootView) {
        int id;
        // Assigning id before each lookup keeps the last tried ID at hand. If the fragment
        // container is missing, the error carries the third ID's resource name.
        missingId: {
            id = 2131362056;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362088;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362732;
            FragmentContainerView fragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            return new ToolbarScreenBinding((ConstraintLayout) rootView, appBar, toolbar,
                    fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
