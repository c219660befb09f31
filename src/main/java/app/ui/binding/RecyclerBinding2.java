/*
 * View-binding holder for R.layout.ui_fragment_list, whose FrameLayout root holds a RecyclerView
 * with id recycler_view. inflate inflates the layout unattached, optionally adds it to parent by
 * hand, then binds it. bind throws a NullPointerException naming the id if the RecyclerView is
 * absent.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding2 {

    private final FrameLayout rootView;

    public final RecyclerView recyclerView;

    private RecyclerBinding2(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static RecyclerBinding2 bind(View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);

        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recycler_view);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root is cast only after the RecyclerView is found, so a root of another type
            // throws ClassCastException here.
            return new RecyclerBinding2((FrameLayout) rootView, recyclerView);
        }
    }

    public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that layout params come from parent. attachToParent true needs a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.ui_fragment_list, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
