/*
 * Builds a RecoveryDeviceTracker through the module's provideFirmwareUpdateRepository from a
 * context and an app.firmware FirmwareRepository, such as StorageProvider's, which must exist
 * first. A null result throws NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;
import app.device.repository.RecoveryDeviceTracker;
import app.firmware.FirmwareRepository;

import javax.inject.Provider;

public abstract class SyncRepositoryProvider implements Provider {
    public static RecoveryDeviceTracker provideSyncRepository(AppModule module, Context context, FirmwareRepository firmwareRepository) {
        return (RecoveryDeviceTracker) Preconditions.checkNotNullFromProvides(
                module.provideFirmwareUpdateRepository(context, firmwareRepository));
    }
}
