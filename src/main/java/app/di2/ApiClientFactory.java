/*
 * Dagger factory for the MeasurementService. Each get() asks ClientModule again, and the module
 * returns the single service it created in its own constructor.
 */
package app.di2;

import app.measurement.MeasurementService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<MeasurementService> {
  private final ClientModule module;

  public ApiClientFactory(ClientModule module) {
    this.module = module;
  }

  public static ApiClientFactory create(ClientModule module) {
    return new ApiClientFactory(module);
  }

  public static MeasurementService provideApiClient(ClientModule instance) {
    return Preconditions.e(instance.getClient());
  }

  @Override
  public MeasurementService get() {
    return provideApiClient(module);
  }
}
