/*
 * Gives typed access to the views of the layout_apps_market screen: a toolbar, an action button, a
 * grid, a list, an empty-state text and an animator. inflate builds the tree detached from the
 * parent, adds it only on request, and passes it to bind. bind resolves each view by id in a fixed
 * order and throws a NullPointerException naming the first id that is absent. The binding keeps no
 * other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.FullHeightGridView;
import com.jalvazo.platform.ui.widget.PressFeedbackButton;

import androidx.viewbinding.ViewBindings;

public final class AppsMarketBinding {
    /**
     * CoordinatorLayout at the top of the inflated tree, reached through getRoot.
     */
    private final CoordinatorLayout root;

    public final PressFeedbackButton actionButton;

    /**
     * A ViewAnimator displays one of its children at a time.
     */
    public final ViewAnimator animator;

    public final TextView emptyText;

    public final FullHeightGridView gridView;

    public final ListView listView;

    public final MaterialToolbar toolbar;

    private AppsMarketBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ViewAnimator animator,
            @NonNull MaterialToolbar toolbar,
            @NonNull PressFeedbackButton actionButton,
            @NonNull FullHeightGridView gridView,
            @NonNull ListView listView,
            @NonNull TextView emptyText) {
        this.root = rootView;
        this.animator = animator;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.gridView = gridView;
        this.listView = listView;
        this.emptyText = emptyText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppsMarketBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but the view is added here only when
        // attachToParent is true. A null parent with true fails at addView.
        View root = inflater.inflate(R.layout.layout_apps_market, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppsMarketBinding bind(@NonNull View rootView) {
        // Carries the id being resolved, so the failure path can report which view was missing.
        int id;
        missingId:
        {
            id = R.id.animator;
            ViewAnimator animator = (ViewAnimator) ViewBindings.findChildViewById(rootView, id);
            if (animator == null) {
                break missingId;
            }

            id = R.id.apps_market_title;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.button_action;
            PressFeedbackButton actionButton = (PressFeedbackButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.grid_view;
            FullHeightGridView gridView = (FullHeightGridView) ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            // This list uses the platform id android.R.id.list rather than an id from the app's
            // own resources.
            id = android.R.id.list;
            ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.text_empty;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new AppsMarketBinding((CoordinatorLayout) rootView, animator, toolbar,
                    actionButton, gridView, listView, emptyText);
        }
        // Reached only through a break, so id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
