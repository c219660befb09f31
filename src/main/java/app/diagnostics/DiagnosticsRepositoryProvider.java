/*
 * Static provision method for dependency injection. It delegates to
 * DiagnosticsRepositoryFactory.INSTANCE and uses Dagger's Preconditions to throw if the factory
 * returned null, so every repository handed out is non-null.
 */
package app.diagnostics;

import android.content.Context;

import app.di5.SensorDeviceFactory;
import app.device.repository.DeviceListRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public abstract class DiagnosticsRepositoryProvider implements Provider {

  public static DiagnosticsRepository provide(Context context, SensorDeviceFactory deviceRepositoryProvider, DeviceListRepository deviceListRepository) {
    return Preconditions.checkNotNullFromProvides(
            DiagnosticsRepositoryFactory.INSTANCE.createRepository(context, deviceRepositoryProvider, deviceListRepository));
  }
}
