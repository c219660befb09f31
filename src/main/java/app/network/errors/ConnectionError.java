/*
 * Transport-level failures, each a single shared instance: Disconnected, which both exception
 * mappers use for I/O and connection failures, and SslFailure, which DeviceExceptionMapper uses
 * for SSLException.
 */
package app.network.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ConnectionError extends CommunicationError2 {
    private ConnectionError() {
    }

    public ConnectionError(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Disconnected extends ConnectionError {
        public static final ConnectionError.Disconnected INSTANCE = new ConnectionError.Disconnected();

        private Disconnected() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class SslFailure extends ConnectionError {
        public static final ConnectionError.SslFailure INSTANCE = new ConnectionError.SslFailure();

        private SslFailure() {
            super((DefaultConstructorMarker) null);
        }
    }
}
