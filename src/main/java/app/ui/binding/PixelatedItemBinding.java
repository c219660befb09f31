/*
 * Binds the pixelated_item layout, a LinearLayout root with four required children: an ImageView
 * icon, an OverlayPixelatedDraweeView preview, and two TextViews, title and subtitle. inflate
 * creates the root and calls bind. bind looks the children up in that order and either builds the
 * binding or throws a NullPointerException naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;

/** A schedule entry row: time, app preview and title. */
public final class PixelatedItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final OverlayPixelatedDraweeView preview;
    public final TextView title;
    public final TextView subtitle;

    private PixelatedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull OverlayPixelatedDraweeView preview, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.preview = preview;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PixelatedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PixelatedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation keeps parent's layout params, and the add below happens
        // only on request; a null parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.pixelated_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PixelatedItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the break leaves it pointing at the missing
        // view.
        int id;
        missingId:
        {
            // Order matters for the message: if preview and subtitle are both missing, the error
            // names preview because it is checked first.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.preview;
            OverlayPixelatedDraweeView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new PixelatedItemBinding((LinearLayout) rootView, icon, preview, title, subtitle);
        }
        // getResourceName turns the numeric id into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
