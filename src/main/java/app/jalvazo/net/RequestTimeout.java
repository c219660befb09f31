/*
 * Named timeouts in milliseconds that RequestRunner applies to both connect and read; ULTRA_LONG
 * is five minutes, 300000.
 */
package app.jalvazo.net;

import java.util.concurrent.TimeUnit;

public enum RequestTimeout {
    DEFAULT(60_000),
    LONG(80_000),
    JALVAZO_DEFAULT(60_000),
    JALVAZO_FAST(5_000),
    JALVAZO_ULTRA_FAST(1_200),
    JALVAZO_LONG(80_000),
    ULTRA_LONG((int) TimeUnit.MINUTES.toMillis(5));

    public final int timeout;

    RequestTimeout(int timeout) {
        this.timeout = timeout;
    }
}
