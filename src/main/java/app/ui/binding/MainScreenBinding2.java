/*
 * Binds an inflated CoordinatorLayout screen with a toolbar, a content layout, a logo image, a
 * list container, a RecyclerView, an empty-state text and a ViewAnimator. inflate creates the view
 * and delegates to bind. bind requires all seven children and throws on the first absent one, and
 * getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class MainScreenBinding2 {
    private final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;
    public final ConstraintLayout contentLayout;
    public final ImageView logoImage;
    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ViewAnimator viewAnimator;

    private MainScreenBinding2(CoordinatorLayout rootView, MaterialToolbar toolbar, ConstraintLayout contentLayout,
                               ImageView logoImage, LinearLayout listContainer, RecyclerView recyclerView, TextView emptyText,
                               ViewAnimator viewAnimator) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.viewAnimator = viewAnimator;
    }

    public static MainScreenBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached, so viewGroup's layout params are applied without adding
        // it; z then controls the explicit addView, which fails on a null viewGroup.
        View inflate = layoutInflater.inflate(2131558460, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MainScreenBinding2 bind(View view) {
        // Lookups run in a fixed order and i is updated before each one, so the error names the
        // earliest missing child; once one child is absent, the later ones are never searched.
        int i = 2131362088;
        MaterialToolbar materialToolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362088);
        if (materialToolbar != null) {
            i = 2131362208;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362208);
            if (constraintLayout != null) {
                i = 2131362573;
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362573);
                if (imageView != null) {
                    i = 2131362615;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362615);
                    if (linearLayout != null) {
                        i = 2131362898;
                        // Only the presence and type of each child are checked, and nothing is
                        // configured, so this class gives the RecyclerView no adapter or layout
                        // manager.
                        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362898);
                        if (recyclerView != null) {
                            i = 2131363172;
                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363172);
                            if (textView != null) {
                                i = 2131363191;
                                ViewAnimator viewAnimator = (ViewAnimator) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363191);
                                if (viewAnimator != null) {
                                    // The root is cast to CoordinatorLayout last; any other root
                                    // type throws ClassCastException after the lookups succeed.
                                    return new MainScreenBinding2((CoordinatorLayout) view, materialToolbar, constraintLayout, imageView, linearLayout, recyclerView, textView, viewAnimator);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout with the toolbar but no content layout leaves i at the second id, and
        // the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
