/*
 * Single shared object whose createRepository checks its three inputs for null and builds a new
 * DiagnosticInfoProvider from them on every call, returning it as a DiagnosticsRepository.
 */
package app.diagnostics;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.di5.SensorDeviceFactory;
import app.device.repository.DeviceListRepository;

public final class DiagnosticsRepositoryFactory {
  /**
   * Created eagerly; the private constructor keeps this the only instance.
   */
  public static final DiagnosticsRepositoryFactory INSTANCE = new DiagnosticsRepositoryFactory();

  private DiagnosticsRepositoryFactory() {}

  public final DiagnosticsRepository createRepository(
      Context context,
      SensorDeviceFactory deviceRepositoryProvider,
      DeviceListRepository deviceListRepository) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(deviceRepositoryProvider, "deviceRepositoryProvider");
    Intrinsics.checkNotNullParameter(deviceListRepository, "deviceListRepository");
    return new DiagnosticInfoProvider(context, deviceRepositoryProvider, deviceListRepository);
  }
}
