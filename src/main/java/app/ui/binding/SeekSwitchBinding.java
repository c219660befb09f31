/*
 * View-binding holder for a ConstraintLayout row holding an icon, a SeekBar and a SwitchCompat.
 * bind looks them up in that order, keeping the id being tried in id. The first view not found is
 * named in a NullPointerException.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class SeekSwitchBinding {

    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final ConstraintLayout contentLayout;

    public final SeekBar seekBar;

    public final SwitchCompat toggle;

    /**
     * Views come in the order root, content layout, icon, seek bar, toggle, which differs from the
     * field declaration order.
     */
    private SeekSwitchBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ImageView icon, SeekBar seekBar, SwitchCompat toggle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.icon = icon;
        this.seekBar = seekBar;
        this.toggle = toggle;
    }

    public static SeekSwitchBinding bind(View rootView) {
        // Cast before any lookup, so a root of another type throws ClassCastException first. root
        // is passed as both rootView and contentLayout, so those two fields refer to one object.
        ConstraintLayout root = (ConstraintLayout)rootView;
        int id;
        missingId:
        {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.seek_bar;
                SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                if (seekBar != null) {
                    id = R.id.toggle;
                    SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
                    if (toggle != null) {
                        return new SeekSwitchBinding(root, root, icon, seekBar, toggle);
                    }
                }
                // Reached when the seek bar or toggle is missing. A missing icon falls out of the
                // block with id still R.id.icon.
                break missingId;
            }
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
