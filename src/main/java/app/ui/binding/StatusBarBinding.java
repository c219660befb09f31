/*
 * Binds the status_bar layout to a typed holder. inflate turns the layout into views, adds the
 * root to a parent only when asked, and passes it to bind. bind finds the spinner by id and wraps
 * root and spinner together. A missing spinner makes bind throw with the id's resource name, so a
 * caller gets both views or an exception, never a half-filled holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvazo.platform.R;

/** The status bar of the setup form: a spinner of security types. */
public final class StatusBarBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts the given view to LinearLayout, so the layout's root
     * must be one.
     */
    private final LinearLayout rootView;
    public final Spinner statusSpinner;

    private StatusBarBinding(@NonNull LinearLayout rootView, @NonNull Spinner statusSpinner) {
        this.rootView = rootView;
        this.statusSpinner = statusSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always receives the layout's own root;
        // attachment is then done by hand, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.status_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusBarBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to the shared throw below, while a
        // successful lookup returns from inside it.
        missingId:
        {
            id = R.id.status_spinner;
            Spinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
            if (statusSpinner == null) {
                break missingId;
            }
            return new StatusBarBinding((LinearLayout) rootView, statusSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
