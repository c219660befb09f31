/*
 * Abstract data-binding base that exposes one RecyclerView and holds a LanguageViewModel, which
 * subclasses assign through setViewModel. inflate builds the layout through
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region.LanguageViewModel;

public abstract class PelroTroBinding extends ViewDataBinding {
    @Nullable
    protected LanguageViewModel viewModel;
    // views
    @NonNull
    public final RecyclerView recyclerView;
    protected PelroTroBinding(@Nullable Object bindingComponent, @NonNull View root,
            int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public LanguageViewModel getViewModel() {
        // Returns the field as it stands, which is null until a subclass stores a view model in
        // it.
        return viewModel;
    }

    public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

    @NonNull
    public static PelroTroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null bindingComponent.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static PelroTroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The binding mapped to this layout id is returned as this base type, with
        // bindingComponent passed through unchanged.
        return ViewDataBinding.inflateInternal(inflater, 2131558540, root, attachToRoot, bindingComponent);
    }
}
