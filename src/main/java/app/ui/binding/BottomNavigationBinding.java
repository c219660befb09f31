/*
 * Binds layout_bottom_navigation: a bottom navigation bar, a fragment container and a divider
 * inside a LinearLayout root. Both inflate variants end in bind, which looks up the three children
 * by id and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvazo.platform.R;

import androidx.viewbinding.ViewBindings;

public final class BottomNavigationBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final BottomNavigationView bottomNavigationBar;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * A plain View, found under the separator id. No cast is applied, so any view type is
     * accepted.
     */
    @NonNull
    public final View divider;

    private BottomNavigationBinding(
            @NonNull LinearLayout rootView,
            @NonNull BottomNavigationView bottomNavigationBar,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull View divider) {
        this.root = rootView;
        this.bottomNavigationBar = bottomNavigationBar;
        this.fragmentContainer = fragmentContainer;
        this.divider = divider;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomNavigationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the inflater returns the layout's own root rather
        // than the parent, and bind always receives that root. With attachToParent true, a
        // non-null parent is required.
        View root = inflater.inflate(R.layout.layout_bottom_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomNavigationBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the failure path reports the id of the view that came
        // back null.
        int id;
        missingId:
        {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigationBar = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationBar == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            return new BottomNavigationBinding((LinearLayout) rootView, bottomNavigationBar,
                    fragmentContainer, separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
