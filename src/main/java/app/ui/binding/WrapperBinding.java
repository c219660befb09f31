/*
 * Binds layout_wrapper, a FrameLayout whose only tracked child is the included layout found under
 * content_layout. bind locates that view and wraps it with OnboardingBinding.bind. If the view is
 * absent, bind throws a NullPointerException naming content_layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.platform.R;

import androidx.viewbinding.ViewBindings;

public final class WrapperBinding {
    private final FrameLayout root;

    /**
     * A nested binding rather than a view, built from the child found under content_layout.
     */
    public final OnboardingBinding includedLayout;

    private WrapperBinding(
            @NonNull FrameLayout rootView,
            @NonNull OnboardingBinding includedLayout) {
        this.root = rootView;
        this.includedLayout = includedLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static WrapperBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives parent-based layout params.
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WrapperBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.content_layout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Built only after the lookup succeeded, so OnboardingBinding.bind never receives null
            // from here.
            OnboardingBinding binding_includedLayout = OnboardingBinding.bind(includedLayout);

            return new WrapperBinding((FrameLayout) rootView, binding_includedLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
