/*
 * Maps numeric setup status codes to named states and says which of them count as errors. The
 * codes fall into ranges: 0 to 3 for normal progress, the 10s for Wi-Fi failures, 20 for a missing
 * internet connection, the 30s for server, auth and SSL failures, and -1 for UNKNOWN.
 * Companion.fromCode turns a code back into a constant, and isError separates failures from
 * progress.
 */
package com.jalvazo.platform.sky.ui.setup.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.annotation.Keep;

@Keep
public enum SetupStatus {
    UNKNOWN(-1),
    NOT_CONNECTING(0),
    CONNECTING(1),
    CONNECTED(2),
    REGISTERED(3),

    WIFI_ERROR_INVALID_CREDENTIALS(10),
    WIFI_ERROR_FAILED_OBTAINING_IP_ADDRESS(11),
    WIFI_ERROR_UNKNOWN_ERROR(12),

    ERROR_NO_INTERNET_CONNECTION(20),
    ERROR_SERVER_ERROR(30),
    ERROR_AUTH(31),
    ERROR_SSL(32),
    ;

    public static final Companion Companion = new Companion(null);

    /**
     * Cached once, so fromCode scans a single array instead of the fresh copy that values()
     * returns on every call.
     */
    private static final SetupStatus[] VALUES = values();

    private final int code;

    SetupStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SetupStatus fromCode(int code) {
            for (SetupStatus setupStatus : SetupStatus.VALUES) {
                if (setupStatus.getCode() == code) {
                    return setupStatus;
                }
            }
            // A code with no constant, such as 4 or 13, gives null, not UNKNOWN, so callers must
            // handle null.
            return null;
        }
    }

    public final boolean isError() {
        switch (this) {
            case NOT_CONNECTING:
            case CONNECTING:
            case CONNECTED:
            case REGISTERED:
                return false;
            // UNKNOWN lands here as well, so a -1 status counts as an error along with every WIFI_
            // and ERROR_ constant.
            default:
                return true;
        }
    }
}
