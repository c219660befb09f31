/*
 * Binds the panel layout, a LinearLayout root with one required EditText, panelEditText. Both
 * inflate overloads create the root and call bind, which finds the field or throws a
 * NullPointerException carrying the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvazo.platform.R;

/** The input panel of the setup form: one text field. */
public final class PanelBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText panelEditText;

    private PanelBinding(@NonNull LinearLayout rootView, @NonNull EditText panelEditText) {
        this.rootView = rootView;
        this.panelEditText = panelEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the check below adds the root and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.panel_edit_text;
            // Searches the root's descendants; null means the layout lacks this id.
            EditText panelEditText = ViewBindings.findChildViewById(rootView, id);
            if (panelEditText == null) {
                break missingId;
            }
            // Fails with ClassCastException if the root is not a LinearLayout.
            return new PanelBinding((LinearLayout) rootView, panelEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
