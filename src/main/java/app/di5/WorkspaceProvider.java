/*
 * Returns the WidgetDeviceFactory that the module's provideDeviceSessionFactory builds from a
 * context and the JalvaZoDatabase. A null result throws NullPointerException instead of being
 * returned.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import javax.inject.Provider;

public abstract class WorkspaceProvider implements Provider {
    public static WidgetDeviceFactory provideWorkspace(AppModule appModule, Context context, JalvaZoDatabase jalvaZoDatabase) {
        return (WidgetDeviceFactory) Preconditions.checkNotNullFromProvides(
                appModule.provideDeviceSessionFactory(context, jalvaZoDatabase));
    }
}
