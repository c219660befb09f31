/*
 * Models two activation states, idle and busy, as singleton subclasses of an abstract base.
 * Neither overrides equals, so states are compared by identity with the shared instance fields.
 */
package app.account.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ActivationState {
    private ActivationState() {
    }

    /**
     * This public constructor lets the nested subclasses reach the private one, and each of them
     * passes null for the marker.
     */
    public ActivationState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ActivationIdle extends ActivationState {
        public static final ActivationIdle instance = new ActivationIdle();

        private ActivationIdle() {
            super(null);
        }
    }

    public static final class ActivationBusy extends ActivationState {
        public static final ActivationBusy instance = new ActivationBusy();

        private ActivationBusy() {
            super(null);
        }
    }
}
