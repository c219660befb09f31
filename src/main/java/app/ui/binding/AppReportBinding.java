/*
 * Declares the view fields and the StoreAppReportViewModel variable for the
 * activity_store_report_app layout. AppReportBindingImpl fills the fields from the mapped views
 * and implements setViewModel. inflate builds the binding through ViewDataBinding's
 * inflateInternal with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportViewModel;

/** Base of the app report screen: toolbar bar, submit button and progress. */
public abstract class AppReportBinding extends ViewDataBinding {
    /**
     * Binding of the included app bar, which sits in view slot 1 of the mapped layout.
     */
    public final AppBarBinding footerBinding;
    public final MaterialButton submitButton;
    public final ProgressBar progressBar;

    /**
     * Stays null until a subclass's setViewModel stores a view model, and getViewModel returns it
     * as it is.
     */
    @Nullable
    protected StoreAppReportViewModel mViewModel;

    protected AppReportBinding(Object bindingComponent, View root, int localFieldCount, AppBarBinding footerBinding, MaterialButton submitButton, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.footerBinding = footerBinding;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable StoreAppReportViewModel viewModel);

    @Nullable
    public StoreAppReportViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToParent is true, the inflated root is added to parent; otherwise parent only
     * supplies layout parameters.
     */
    @NonNull
    public static AppReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_store_report_app, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
