/*
 * Abstract data-binding base for the surfaces_count_fragment layout: it stores the six views that
 * expressions and screens use plus the AdjustPanelCountViewModel slot, and inflates the layout
 * through ViewDataBinding. WallMountContentBinding extends it, supplying the views from its
 * bindings array, wiring clicks and implementing setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.setup.wall_mount.AdjustPanelCountViewModel;

public abstract class WallMountBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;
    /**
     * Set by the subclass's setViewModel and read by it during executeBindings and click handling.
     */
    protected AdjustPanelCountViewModel viewModel;

    /**
     * localFieldCount is the number of observed slots the subclass needs; WallMountContentBinding
     * passes 3.
     */
    protected WallMountBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
                               @NonNull ImageButton backButton, @NonNull MaterialButton primaryButton, @NonNull ImageButton closeButton,
                               @NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull TextView bodyText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public abstract void setViewModel(@Nullable AdjustPanelCountViewModel viewModel);

    @NonNull
    public static WallMountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is fetched but not passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static WallMountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal picks the binding class registered for this layout; the cast assumes it
        // extends this class and otherwise fails with ClassCastException.
        return (WallMountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.surfaces_count_fragment, root, attachToRoot, component);
    }
}
