/*
 * Setup state with id "Success" that calls onSetupSuccess on the view model when started. All
 * other callbacks keep the base-class empty defaults.
 */
package wifi.setup;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel;

import org.jetbrains.annotations.NotNull;

public final class SuccessState extends AbstractSetupState {

    public SuccessState(@NotNull ConfiguringJalvaZoViewModel context) {
        super(context, "Success");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void start() {
        getView().onSetupSuccess();
    }

}
