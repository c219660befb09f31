/*
 * Wraps the day_item layout, whose root must be a LinearLayout, and exposes its title view;
 * inflate builds the view and delegates to bind, which casts the root and finds title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.jalvazo.platform.R;

/** The day panel included in the week schedule. */
public final class DayItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    /** The schedule sound's title. */
    public final android.widget.TextView title;

    private DayItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when the id is absent, so title may be null without any error
        // here.
        this.title = rootView.findViewById(R.id.title);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching it; attachment happens next only on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.day_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DayItemBinding bind(@NonNull View rootView) {
        // Checked explicitly, because the annotation alone does not stop a null argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new DayItemBinding((LinearLayout) rootView);
    }
}
