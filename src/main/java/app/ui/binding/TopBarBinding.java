/*
 * Binds the top_bar layout to a typed holder. inflate creates the views, attaches the root to a
 * parent only when asked, and hands it to bind. bind finds the header spinner by id and wraps it
 * with the root. If the spinner is missing, bind throws with the id's resource name instead of
 * returning a binding.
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

/** The top bar of the setup form: a spinner of methods. */
public final class TopBarBinding implements ViewBinding {
    /**
     * The root given to bind is cast to LinearLayout, so the layout's root must be of that type.
     */
    private final LinearLayout rootView;
    public final Spinner headerSpinner;

    private TopBarBinding(@NonNull LinearLayout rootView, @NonNull Spinner headerSpinner) {
        this.rootView = rootView;
        this.headerSpinner = headerSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always gets the layout root; attaching afterwards by hand
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopBarBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block reaches the shared error path; a found spinner returns from
        // inside it.
        missingId:
        {
            id = R.id.header_spinner;
            Spinner headerSpinner = ViewBindings.findChildViewById(rootView, id);
            if (headerSpinner == null) {
                break missingId;
            }
            return new TopBarBinding((LinearLayout) rootView, headerSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
