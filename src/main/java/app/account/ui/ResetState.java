/*
 * Models the two outcomes of a reset request, sent or failed, as singleton subclasses of an
 * abstract base. Neither overrides equals, so a state is matched by comparing it with the shared
 * instance.
 */
package app.account.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResetState {
    private ResetState() {
    }

    public ResetState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ResetSent extends ResetState {
        public static final ResetSent instance = new ResetSent();

        private ResetSent() {
            super(null);
        }
    }

    public static final class ResetFailed extends ResetState {
        public static final ResetFailed instance = new ResetFailed();

        private ResetFailed() {
            super(null);
        }
    }
}
