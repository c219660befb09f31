/*
 * Wraps a layout whose root is a ViewAnimator holding a list child with the platform
 * android.R.id.list id, and exposes both views as fields. inflate builds the view tree and hands
 * it to bind, which finds the list and creates the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewAnimator;

import androidx.viewbinding.ViewBindings;

public final class AnimatedListBinding {

    public final ViewAnimator animator;

    public final ListView list;

    private final ViewAnimator rootView;

    private AnimatedListBinding(ViewAnimator rootView, ViewAnimator animator, ListView list) {
        this.rootView = rootView;
        this.animator = animator;
        this.list = list;
    }

    public ViewAnimator getRoot() {
        return rootView;
    }

    public static AnimatedListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558512, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The root must be a ViewAnimator or the cast throws; it is stored as both root and animator.
     * A missing list throws NullPointerException naming the resource.
     */
    public static AnimatedListBinding bind(View view) {
        final ViewAnimator rootView = (ViewAnimator) view;
        final ListView list = (ListView) ViewBindings.findChildViewById(view, android.R.id.list);
        
        if (list == null) {
            final String missingId = view.getResources().getResourceName(android.R.id.list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new AnimatedListBinding(rootView, rootView, list);
    }
}
