/*
 * Base for the Wi-Fi setup states. It holds the view model and a state id, and gives empty
 * defaults for onEnter, stop and the two event callbacks, so subclasses override only what they
 * need and must supply start. Equality, hash and toString all rest on stateId alone. Two states
 * with the same id therefore compare equal even when their view models differ.
 */
package wifi.setup;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.ui.setup.model.SetupStatus;
import com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup.ConfiguringJalvaZoViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractSetupState implements SetupState {

    @NotNull
    private ConfiguringJalvaZoViewModel context;

    @NotNull
    private String stateId;

    public AbstractSetupState(@NotNull ConfiguringJalvaZoViewModel context, @NotNull String stateId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(stateId, "stateId");
        this.context = context;
        this.stateId = stateId;
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void onAddressReceived(@NotNull String address) {
        // Only the Kotlin null check runs here. A null address throws, and any other value is
        // ignored.
        Intrinsics.checkNotNullParameter(address, "address");
    }

    @Override
    public void onStatusChanged(@NotNull SetupStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
    }

    @NotNull
    protected final ConfiguringJalvaZoViewModel getView() {
        return this.context;
    }

    @NotNull
    protected final String getStateId() {
        return this.stateId;
    }

    public boolean equals(@Nullable Object other) {
        return other instanceof AbstractSetupState && Intrinsics.areEqual(this.stateId, ((AbstractSetupState) other).stateId);
    }

    public int hashCode() {
        return this.stateId.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return this.stateId;
    }
}
