/*
 * Dagger factory for the gRPC Channel. Each get() first takes a host string from hostProvider,
 * then passes it to GrpcModule.createChannel, which builds a new managed channel for that target.
 * Nothing is cached here, so every get() yields a separate channel.
 */
package app.di2;

import io.grpc.Channel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelFactory implements Factory<Channel> {
  private final GrpcModule module;

  private final Provider<String> hostProvider;

  public ChannelFactory(GrpcModule module, Provider<String> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  public static ChannelFactory create(GrpcModule module, Provider<String> hostProvider) {
    return new ChannelFactory(module, hostProvider);
  }

  public static Channel provideChannel(GrpcModule instance, String host) {
    return Preconditions.e(instance.createChannel(host));
  }

  @Override
  public Channel get() {
    return provideChannel(module, hostProvider.get());
  }
}
