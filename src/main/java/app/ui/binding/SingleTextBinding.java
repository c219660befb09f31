/*
 * Binds the single_text layout, a FrameLayout root with one required TextView, text. inflate
 * creates the root and calls bind, which finds the child or throws a NullPointerException naming
 * its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalvazo.platform.R;

/** A header row of the device list: one line of text. */
public final class SingleTextBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView text;

    private SingleTextBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params here; the root is added below when attachToParent
        // is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.text;
            // Searches the root's descendants; null means the layout lacks the id.
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new SingleTextBinding((FrameLayout) rootView, text);
        }
        // Reached only when text is missing, and id still holds its resource id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
