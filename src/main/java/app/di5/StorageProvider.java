/*
 * Returns the app.firmware FirmwareRepository that the module's provideFirmwareRepository builds
 * for a context. This is a different type from the app.firmware2 one that ClockDeviceFactory
 * creates. A null result throws NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;
import app.firmware.FirmwareRepository;

import javax.inject.Provider;

public abstract class StorageProvider implements Provider {
    public static FirmwareRepository provideStorage(AppModule module, Context context) {
        return (FirmwareRepository) Preconditions.checkNotNullFromProvides(
                module.provideFirmwareRepository(context));
    }
}
