/*
 * Binds the item_row layout under a ConstraintLayout root: a title, an included card bound through
 * ItemCardBinding, a SkyViewHolderBar and a subtitle. inflate creates the row and passes its root
 * to bind. bind resolves each id in order and fails with a NullPointerException naming the first
 * one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.devices.view.SkyViewHolderBar;

public final class ItemRowBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final TextView titleText;
    
    /**
     * A nested binding built over the included view rather than a view itself, so the card's
     * children are reached through hero's own fields.
     */
    @NonNull
    public final ItemCardBinding hero;
    
    @NonNull
    public final SkyViewHolderBar bar;
    
    @NonNull
    public final TextView subtitleText;
    
    private ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull ItemCardBinding hero, @NonNull SkyViewHolderBar bar,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.hero = hero;
        this.bar = bar;
        this.subtitleText = subtitleText;
    }
    
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only gives layout parameters during inflation. addView does the attaching, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.include_item;
                // The include is first found as a plain View. ItemCardBinding.bind then runs on it
                // before the bar and subtitle are looked up, so that binding's own checks run in
                // between.
                View includeItem = ViewBindings.findChildViewById(rootView, id);
                if (includeItem != null) {
                    ItemCardBinding binding_includeItem = ItemCardBinding.bind(includeItem);
                    id = R.id.bar;
                    SkyViewHolderBar bar = ViewBindings.findChildViewById(rootView, id);
                    if (bar != null) {
                        id = R.id.item_subtitle;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // The root is cast to ConstraintLayout, which throws
                            // ClassCastException for any other root type.
                            return new ItemRowBinding((ConstraintLayout) rootView, titleText, binding_includeItem,
                                    bar, subtitleText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
