/*
 * Builds a PlaylistDeviceFactory from the module's provideDeviceStateProvider using a context and
 * the JalvaZoDatabase, so the database must be provided first. A null result throws
 * NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import javax.inject.Provider;

public abstract class PlaylistProvider implements Provider {
    public static PlaylistDeviceFactory providePlaylist(AppModule appModule, Context context, JalvaZoDatabase jalvaZoDatabase) {
        return (PlaylistDeviceFactory) Preconditions.checkNotNullFromProvides(
                appModule.provideDeviceStateProvider(context, jalvaZoDatabase));
    }
}
