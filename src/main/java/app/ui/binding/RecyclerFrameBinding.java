/*
 * Wraps the recycler_frame layout, a FrameLayout root holding one RecyclerView. inflate creates
 * it, and bind finds the list or throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.R;

public final class RecyclerFrameBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;
    
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    private RecyclerFrameBinding(
            @NonNull android.widget.FrameLayout rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
    
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }
    
    /**
     * Unlike the other bindings here, parent is declared non-null. It gives layout parameters, and
     * addView below attaches the view only when asked.
     */
    @NonNull
    public static RecyclerFrameBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        android.view.View root = layoutInflater.inflate(R.layout.recycler_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static RecyclerFrameBinding bind(@NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            // Breaking out of the labeled block skips the return and falls through to the
            // exception, with id still set to R.id.recyclerView.
            if (recyclerView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new RecyclerFrameBinding((android.widget.FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
