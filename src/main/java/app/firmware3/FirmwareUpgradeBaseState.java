/*
 * Base for firmware-upgrade states. It holds the upgrade service that subclasses reach through
 * getService, gives empty onEnter, onExit, onStatusChanged and stop hooks, and leaves start and
 * onError to subclasses. A state's identity is its state id alone.
 */
package app.firmware3;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus;
import com.jalvazo.platform.sky.services.firmware_upgrade.FirmwareUpgradeService;

public abstract class FirmwareUpgradeBaseState implements FirmwareUpgradeState2 {

    private FirmwareUpgradeService service;
    private String stateId;

    public FirmwareUpgradeBaseState(FirmwareUpgradeService context, String stateId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(stateId, "stateId");
        this.service = context;
        this.stateId = stateId;
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onStatusChanged(FirmwareUpgradeStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
    }

    @Override
    public void stop() {
    }

    protected final FirmwareUpgradeService getService() {
        return this.service;
    }

    /**
     * Two states are equal when their ids match, even if they are different subclasses or hold
     * different services.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FirmwareUpgradeBaseState)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.stateId, ((FirmwareUpgradeBaseState)other).stateId);
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: only stateId feeds the hash, and toString returns it too.
        return this.stateId.hashCode();
    }

    @Override
    public String toString() {
        return this.stateId;
    }
}
