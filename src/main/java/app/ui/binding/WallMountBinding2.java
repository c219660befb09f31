/*
 * Abstract base for the mount-to-the-wall layout. It holds the two buttons, the preview image and
 * the description, plus the view model variable, which a concrete binding sets through
 * setViewModel. inflate builds the layout through the data binding library, which creates the
 * concrete subclass for fragment_mount_to_the_wall.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallViewModel;

/** Base of the mount-to-the-wall binding: preview, description and two buttons. */
public abstract class WallMountBinding2 extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ImageView preview;
    public final TextView description;

    /**
     * Null until a subclass's setViewModel stores one; getViewModel returns it as stored.
     */
    @Nullable
    protected MountToTheWallViewModel viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes the concrete binding's
     * observed-field slots.
     */
    protected WallMountBinding2(Object bindingComponent, View root, int localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton, ImageView preview, TextView description) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.preview = preview;
        this.description = description;
    }

    public abstract void setViewModel(@Nullable MountToTheWallViewModel viewModel);

    @Nullable
    public MountToTheWallViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static WallMountBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default data binding component; with attachToParent true the parent must not be
        // null.
        return inflateInternal(inflater, R.layout.fragment_mount_to_the_wall, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
