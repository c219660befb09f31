/*
 * Dagger factory that builds a Client through CalendarConfigBase from two upstream values. Each
 * get() resolves the AppId provider and then the Scheduler provider, in that order, and passes
 * both to the module's createClient through the static provideClient. Nothing is cached, so both
 * providers are asked again on every call.
 */
package app.di2;

import app.core.AppId;
import app.core.Client;
import app.scheduling.Scheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Factory<Client> {
  private final CalendarConfigBase module;

  /**
   * Despite its name, this supplies an AppId, not an Application.
   */
  private final Provider<AppId> applicationProvider;

  private final Provider<Scheduler> dependencyProvider;

  public ClientFactory(CalendarConfigBase module, Provider<AppId> applicationProvider,
      Provider<Scheduler> dependencyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ClientFactory create(CalendarConfigBase module, Provider<AppId> applicationProvider,
      Provider<Scheduler> dependencyProvider) {
    return new ClientFactory(module, applicationProvider, dependencyProvider);
  }

  public static Client provideClient(CalendarConfigBase instance, AppId application,
      Scheduler dependency) {
    return Preconditions.e(instance.createClient(application, dependency));
  }

  @Override
  public Client get() {
    return provideClient(module, applicationProvider.get(), dependencyProvider.get());
  }
}
