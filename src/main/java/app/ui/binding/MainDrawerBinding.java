/*
 * Wraps a layout whose root is a DrawerLayout holding a fragment container, a NavigationView and
 * an included content view, which gets its own ToolbarFrameBinding. The one-argument inflate
 * delegates with no parent. The three-argument form inflates and calls bind, which resolves the
 * children in order and throws on the first one missing, so a returned binding has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class MainDrawerBinding {
    @NonNull
    private final DrawerLayout rootView;
    /**
     * This is the same object as rootView, because bind fills both from a single cast of the root.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FragmentContainerView contentContainer;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final ToolbarFrameBinding contentMain;
    private MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView contentContainer, @NonNull NavigationView navigationView, @NonNull ToolbarFrameBinding contentMain) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.contentContainer = contentContainer;
        this.navigationView = navigationView;
        this.contentMain = contentMain;
    }
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root receives no layout params generated by a parent, and nothing
        // is attached.
        return MainDrawerBinding.inflate(inflater, null, false);
    }
    @NonNull
    public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the view is added only by the explicit addView below, and
        // attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(2131558443, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MainDrawerBinding.bind(root);
    }
    @NonNull
    public static MainDrawerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // The root itself is the drawer, so this cast throws ClassCastException before any
            // child lookup if the inflated root is some other type.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = 2131362732;
            FragmentContainerView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = 2131362734;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }
            id = 2131363139;
            View contentMain = ViewBindings.findChildViewById(rootView, id);
            if (contentMain == null) {
                break missingId;
            }
            // The included view is wrapped in its nested binding only after all three lookups
            // succeed, so a missing sibling is reported before the nested binding is built.
            ToolbarFrameBinding binding_content_main = ToolbarFrameBinding.bind(contentMain);
            return new MainDrawerBinding((DrawerLayout) rootView, drawerLayout, contentContainer,
                navigationView, binding_content_main);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
