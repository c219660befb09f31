/*
 * Produces a ScannerDeviceFactory from the module's provideScreenLayoutsRepositoryFactory. That
 * call needs a context, the JalvaZoDatabase and an IconRepository, so all three must be built
 * before this one. A null result throws NullPointerException.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;
import app.layout.preview.IconRepository;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import javax.inject.Provider;

public abstract class DeviceDaoProvider implements Provider {
    public static ScannerDeviceFactory provideDeviceDao(AppModule module, Context context, JalvaZoDatabase jalvaZoDatabase, IconRepository iconRepository) {
        return (ScannerDeviceFactory) Preconditions.checkNotNullFromProvides(
                module.provideScreenLayoutsRepositoryFactory(context, jalvaZoDatabase, iconRepository));
    }
}
