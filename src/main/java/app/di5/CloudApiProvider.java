package app.di5;

import Pa.b_2;
import android.content.Context;
import cloud.velraria.CloudDeviceSource;
import com.jalvazo.platform.sky.model.DtoCloud;

import javax.inject.Provider;

public abstract class CloudApiProvider implements Provider {
    /**
     * Builds the CloudDeviceSource from context and dtoCloud through
     * module.provideCloudDeviceListDataSource.
     */
    public static CloudDeviceSource provideCloudApi(AppModule module, Context context, DtoCloud dtoCloud) {
        return (CloudDeviceSource) b_2.c(
                module.provideCloudDeviceListDataSource(context, dtoCloud));
    }
}
