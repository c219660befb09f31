/*
 * Dagger factory that returns the fixed host string of GrpcModule; checkNotNullFromProvides throws
 * if the host is null, so a null host never enters the graph.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostFactory implements Factory<String> {
  private final GrpcModule module;

  public HostFactory(GrpcModule module) {
    this.module = module;
  }

  public static HostFactory create(GrpcModule module) {
    return new HostFactory(module);
  }

  public static String provideHost(GrpcModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getHost());
  }

  @Override
  public String get() {
    return provideHost(module);
  }
}
