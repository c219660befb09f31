/*
 * Setup state with id "WaitingForDeviceToDisconnect" that watches device status between start and
 * stop. Entering it hands over at once to a new WaitingForDeviceState. An error status replaces it
 * with an ErrorState carrying that status, and non-error statuses leave it in place.
 */
package wifi.setup;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.ui.setup.model.SetupStatus;
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel;

import org.jetbrains.annotations.NotNull;

public final class WaitingForDeviceDisconnectState extends AbstractSetupState {

    public WaitingForDeviceDisconnectState(@NotNull ConfiguringJalvaZoViewModel context) {
        super(context, "WaitingForDeviceToDisconnect");
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onEnter() {
        getView().setState(new WaitingForDeviceState(getView()));
    }

    @Override
    public void onStatusChanged(@NotNull SetupStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        // The error check runs first, so the switch below only ever sees non-error statuses.
        if (status.isError()) {
            getView().setState(new ErrorState(getView(), status));
        } else {
            // Non-error statuses need no action in this state
            switch (status) {
                case NOT_CONNECTING:
                case CONNECTING:
                case CONNECTED:
                case REGISTERED:
                default:
                    return;
            }
        }
    }

    @Override
    public void start() {
        // Paired with stop, which ends the monitoring started here.
        getView().startStatusMonitoring();
    }

    @Override
    public void stop() {
        getView().stopStatusMonitoring();
    }

}
