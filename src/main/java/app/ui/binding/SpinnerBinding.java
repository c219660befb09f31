/*
 * Binds an existing view, a LinearLayout root with a Spinner child whose id is spinner. bind
 * throws a NullPointerException naming that id when the child is absent; the class has no inflate
 * of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.jalvazo.platform.R;

import androidx.viewbinding.ViewBindings;

public final class SpinnerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner spinner;

    private SpinnerBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerBinding bind(@NonNull View rootView) {
        int id;
        // Breaking from the block jumps to the throw, which names the missing resource id. A found
        // spinner returns at once.
        missingId: {
            id = R.id.spinner;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            return new SpinnerBinding((LinearLayout) rootView, spinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
