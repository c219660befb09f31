/*
 * View-binding holder for R.layout.ui_toolbar_fragment, a LinearLayout root holding a
 * MaterialToolbar and a FragmentContainerView. inflate inflates the layout unattached, optionally
 * adds it to parent, then binds it. bind looks up the toolbar, then the container, and throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarFragmentBinding {

    private final LinearLayout rootView;

    public final FragmentContainerView fragmentContainer;
    public final MaterialToolbar toolbar;

    private ToolbarFragmentBinding(LinearLayout rootView, MaterialToolbar toolbar, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }

    public static ToolbarFragmentBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                id = R.id.fragment_container;
                FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                if (fragmentContainer != null) {
                    // The root is cast only after both lookups succeed, so a root that is not a
                    // LinearLayout throws ClassCastException here.
                    return new ToolbarFragmentBinding((LinearLayout) rootView, toolbar,
                            fragmentContainer);
                }
                // Reached when the container is missing. A missing toolbar falls out of the block
                // with id still R.id.toolbar.
                break missingId;
            }
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }

    public static ToolbarFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the view is inflated without parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    public static ToolbarFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that layout params come from parent. attachToParent true needs a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.ui_toolbar_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
