/*
 * Base data binding for the screen saver apps layout. It keeps the empty text, list and progress
 * bar as public final fields plus a nullable ScreenSaverSettingsViewModel, and leaves setViewModel
 * and the binding logic to subclasses. inflate creates the concrete binding through the default
 * binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

/** Base of the screen saver apps binding: the app list, its empty text and progress. */
public abstract class ScreenSaverSettingsBinding extends ViewDataBinding {
    public final FontTextView emptyText;
    public final ListView list;
    public final ProgressBar progressBar;

    /**
     * Null until assigned, and getViewModel returns it as is.
     */
    @Nullable
    protected ScreenSaverSettingsViewModel mViewModel;

    /**
     * Views arrive already found; localFieldCount tells ViewDataBinding how many observable fields
     * it can track.
     */
    protected ScreenSaverSettingsBinding(Object bindingComponent, View root, int localFieldCount, FontTextView emptyText, ListView list, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.list = list;
        this.progressBar = progressBar;
    }

    /**
     * Implementations must accept null, as the annotation allows it.
     */
    public abstract void setViewModel(@Nullable ScreenSaverSettingsViewModel viewModel);

    @Nullable
    public ScreenSaverSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ScreenSaverSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates fragment_device_settings_screen_saver_apps; attachToParent decides whether the
        // root joins parent.
        return inflateInternal(inflater, R.layout.fragment_device_settings_screen_saver_apps, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
