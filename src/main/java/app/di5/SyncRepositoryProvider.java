package app.di5;

import android.content.Context;

import Pa.b_2;
import app.device.repository.RecoveryDeviceTracker;
import app.firmware.FirmwareRepository;

import javax.inject.Provider;

public abstract class SyncRepositoryProvider implements Provider {
    /**
     * Needs a FirmwareRepository first; it goes to module.provideFirmwareUpdateRepository together
     * with context.
     */
    public static RecoveryDeviceTracker provideSyncRepository(AppModule module, Context context, FirmwareRepository firmwareRepository) {
        return (RecoveryDeviceTracker) b_2.c(
                module.provideFirmwareUpdateRepository(context, firmwareRepository));
    }
}
