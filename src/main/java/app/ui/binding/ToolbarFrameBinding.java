/*
 * Binds the toolbar_frame layout to a typed holder. inflate builds the views, attaches them only
 * on request, and hands the root to bind. bind looks up the toolbar by id and pairs it with the
 * root. When the toolbar is absent, bind throws a NullPointerException naming the missing id's
 * resource, so a returned binding always holds a toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalvazo.platform.R;

/** The included toolbar frame: one toolbar that screens make their action bar. */
public final class ToolbarFrameBinding implements ViewBinding {
    /**
     * bind casts the given root to FrameLayout, so this binding works only for a layout whose root
     * is a FrameLayout.
     */
    private final FrameLayout rootView;
    public final MaterialToolbar baseToolbar;

    private ToolbarFrameBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar baseToolbar) {
        this.rootView = rootView;
        this.baseToolbar = baseToolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind gets its own root rather than the parent; with
        // attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.toolbar_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarFrameBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the single throw below; a found toolbar
        // returns from within it.
        missingId:
        {
            id = R.id.base_toolbar;
            MaterialToolbar baseToolbar = ViewBindings.findChildViewById(rootView, id);
            if (baseToolbar == null) {
                break missingId;
            }
            return new ToolbarFrameBinding((FrameLayout) rootView, baseToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
