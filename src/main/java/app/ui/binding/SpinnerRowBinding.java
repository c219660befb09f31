/*
 * Binds an existing LinearLayout root whose Spinner child has the id spinner_row. bind throws a
 * NullPointerException naming the id if the child is absent. There is no inflate method, so
 * callers supply an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.jalvazo.platform.R;

import androidx.viewbinding.ViewBindings;

public final class SpinnerRowBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner spinner;

    private SpinnerRowBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup uses spinner_row, not spinner, so a view built for the plain spinner
            // layout fails this check.
            id = R.id.spinner_row;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            return new SpinnerRowBinding((LinearLayout) rootView, spinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
