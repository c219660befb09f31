/*
 * Logs an exception's message and wraps the exception in ApplicationException, without classifying
 * it by type. Instances come from Companion.create, since unlike the other two mappers there is no
 * static from shortcut.
 */
package app.network.errors;

import com.jalvazo.platform.sky.data.common.ApplicationException;
import com.jalvazo.platform.sky.data.common.JalvaZoException;

import app.util2.AppLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class JsExceptionMapper {
    public static final JsExceptionMapper.Companion Companion = new JsExceptionMapper.Companion((DefaultConstructorMarker) null);
    private final Exception exception;

    public JsExceptionMapper(Exception from) {
        super();
        Intrinsics.checkNotNullParameter(from, "from");
        this.exception = from;
    }

    /**
     * Every exception becomes an ApplicationException, even cancellations and existing
     * JalvaZoExceptions, which the other mappers rethrow.
     */
    public final JalvaZoException toJalvaZoException() {
        // Unlike the other mappers, only the localized message is passed to the logger, not the
        // exception object.
        AppLogger.warn("JsExceptionMapper", this.exception.getLocalizedMessage());
        return new ApplicationException(this.exception);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final JsExceptionMapper create(Exception from) {
            Intrinsics.checkNotNullParameter(from, "from");
            return new JsExceptionMapper(from);
        }
    }
}
