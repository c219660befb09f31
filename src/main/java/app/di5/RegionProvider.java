/*
 * Returns the RegionDeviceFactory from the module's provideDeviceUserRepositoryProvider for a
 * context. A null result throws NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;

import javax.inject.Provider;

public abstract class RegionProvider implements Provider {
    public static RegionDeviceFactory provideRegion(AppModule appModule, Context context) {
        return (RegionDeviceFactory) Preconditions.checkNotNullFromProvides(
                appModule.provideDeviceUserRepositoryProvider(context));
    }
}
