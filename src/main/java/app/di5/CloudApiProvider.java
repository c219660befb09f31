/*
 * Creates a CloudDeviceSource by passing a context and a DtoCloud to the module's
 * provideCloudDeviceListDataSource. checkNotNullFromProvides turns a null result into
 * NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import cloud.velraria.CloudDeviceSource;
import com.jalvazo.platform.sky.model.DtoCloud;

import javax.inject.Provider;

public abstract class CloudApiProvider implements Provider {
    public static CloudDeviceSource provideCloudApi(AppModule module, Context context, DtoCloud dtoCloud) {
        return (CloudDeviceSource) Preconditions.checkNotNullFromProvides(
                module.provideCloudDeviceListDataSource(context, dtoCloud));
    }
}
