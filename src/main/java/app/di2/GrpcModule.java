/*
 * Supplies the gRPC target host as a fixed string, and builds a new managed channel for any host
 * it is given.
 */
package app.di2;

import io.grpc.Channel;
import io.grpc.ManagedChannelBuilder;

public class GrpcModule {
  public Channel createChannel(String host) {
    return ManagedChannelBuilder.forTarget(host).build();
  }

  public String getHost() {
    return "firebaseinappmessaging.googleapis.com";
  }
}
