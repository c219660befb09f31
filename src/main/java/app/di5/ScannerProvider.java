/*
 * Supplies the FirmwareService that the module's provideNetworkScanner builds for a context. It
 * raises NullPointerException if the module returns null.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;
import network.firmware.FirmwareService;

import javax.inject.Provider;

public abstract class ScannerProvider implements Provider {
    public static FirmwareService provideScanner(AppModule module, Context context) {
        return (FirmwareService) Preconditions.checkNotNullFromProvides(
                module.provideNetworkScanner(context));
    }
}
