/*
 * Holds typed references to a LinearLayout containing a MaterialToolbar and a
 * FragmentContainerView. The one-argument inflate delegates with no parent, and inflate then calls
 * bind, which resolves both children in order and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

public final class ToolbarFragmentBinding2 {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    private ToolbarFragmentBinding2(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ToolbarFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent supplies no layout params, and nothing gets attached.
        return ToolbarFragmentBinding2.inflate(inflater, null, false);
    }
    @NonNull
    public static ToolbarFragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attachment is the explicit addView below,
        // which fails with NullPointerException if attachToParent is true but parent is null.
        View root = inflater.inflate(2131558444, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ToolbarFragmentBinding2.bind(root);
    }
    @NonNull
    public static ToolbarFragmentBinding2 bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The toolbar is looked up first; if it is missing, id keeps its value and the fragment
        // container is never searched.
        missingId: {
            id = 2131362088;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = 2131362732;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new ToolbarFragmentBinding2((LinearLayout) rootView, toolbar, fragmentContainer);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
