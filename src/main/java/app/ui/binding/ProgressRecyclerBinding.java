/*
 * Binds the progress_recycler layout, a FrameLayout root holding a required ProgressBar and
 * RecyclerView. Both inflate overloads create the root and hand it to bind. bind finds progress,
 * then recycler, and builds the binding, or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvazo.platform.R;

/** A list that shows a progress bar while it loads. */
public final class ProgressRecyclerBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar progress;
    public final RecyclerView recycler;

    private ProgressRecyclerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.progress = progress;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching follows below when requested and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.progress_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // progress is checked first, so when both children are absent the message names
            // progress.
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new ProgressRecyclerBinding((FrameLayout) rootView, progress, recycler);
        }
        // Only the break path gets here, and id then holds the absent view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
