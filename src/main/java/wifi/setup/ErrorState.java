/*
 * Setup state with id "Error" that reports the stored failure status to the view model through
 * onSetupFailed when started. It overrides nothing else, so entering, stopping and incoming events
 * do nothing.
 */
package wifi.setup;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.ui.setup.model.SetupStatus;
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel;

import org.jetbrains.annotations.NotNull;

public final class ErrorState extends AbstractSetupState {

    @NotNull
    private SetupStatus status;

    public ErrorState(@NotNull ConfiguringJalvaZoViewModel context, @NotNull SetupStatus status) {
        super(context, "Error");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    @Override
    public void start() {
        getView().onSetupFailed(this.status);
    }

}
