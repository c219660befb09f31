/*
 * Returns the ClockFaceRepository that the module's provideApiDataSource builds from a context and
 * a DtoCloud. checkNotNullFromProvides throws NullPointerException if that value is null.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.cloud.ClockFaceRepository;
import com.jalvazo.platform.sky.model.DtoCloud;

import javax.inject.Provider;

public abstract class CloudSocketProvider implements Provider {
    public static ClockFaceRepository provideCloudSocket(AppModule module, Context context, DtoCloud dtoCloud) {
        return (ClockFaceRepository) Preconditions.checkNotNullFromProvides(
                module.provideApiDataSource(context, dtoCloud));
    }
}
