/*
 * Holder for the status_progress layout, giving typed access to a progress bar and a status text
 * view under a ConstraintLayout root. inflate creates the tree and passes it to bind, which checks
 * the bar first and the text second and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvazo.platform.sky.R;

import androidx.viewbinding.ViewBindings;

public final class StatusProgressBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView statusText;

    private StatusProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
                                  @NonNull TextView statusText) {
        this.rootView = rootView;
        this.progress = progress;
        this.statusText = statusText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attachment is done explicitly so bind
        // receives the layout's root.
        View root = inflater.inflate(R.layout.status_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusProgressBinding bind(@NonNull View rootView) {
        // Example: if status_progress_bar is found but status_text is not, id holds status_text at
        // the break, so the message names the text view.
        int id;
        missingId:
        {
            id = com.jalvazo.platform.sky.R.id.status_progress_bar;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = com.jalvazo.platform.sky.R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Both children were found; the root is cast without a check, so a root of another
            // type fails with ClassCastException.
            return new StatusProgressBinding((ConstraintLayout) rootView, progress, statusText);
        }
        // Reached only through a break; getResourceName gives the readable name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
