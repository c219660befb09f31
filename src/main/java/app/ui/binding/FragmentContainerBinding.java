/*
 * Inflates or binds the fragment_container layout, a FrameLayout root with one required
 * FragmentContainerView child. Both inflate overloads create the view and pass it to bind, which
 * looks up the child and builds the binding or throws, naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvazo.platform.R;

/** An activity frame holding one fragment container. */
public final class FragmentContainerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FragmentContainerView fragmentContainerView;

    private FragmentContainerBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params; adding the root is left to the check
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so the error path can report which resource was absent.
            id = R.id.fragment_container_view;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }
            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new FragmentContainerBinding((FrameLayout) rootView, fragmentContainerView);
        }
        // Reached only through the break, when the container view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
