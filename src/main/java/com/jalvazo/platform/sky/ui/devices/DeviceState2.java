/*
 * Models a device's state as one of four nested subclasses: Ready, Connecting and Idle are
 * data-free singletons, while Failure carries a message. The no-argument base constructor is
 * private, so the nested classes reach it through the marker constructor, passing null.
 */
package com.jalvazo.platform.sky.ui.devices;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceState2 {
    private DeviceState2() {
    }

    public DeviceState2(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Ready extends DeviceState2 {
        /**
         * One shared instance, so Ready states compare by identity.
         */
        public static final Ready INSTANCE = new Ready();

        private Ready() {
            super(null);
        }
    }

    public static final class Connecting extends DeviceState2 {
        public static final Connecting INSTANCE = new Connecting();

        private Connecting() {
            super(null);
        }
    }

    public static final class Idle extends DeviceState2 {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
            super(null);
        }
    }

    public static final class Failure extends DeviceState2 {
        private final String message;

        public final String getMessage() {
            return this.message;
        }

        public Failure(String str) {
            super(null);
            // A null message is rejected with an exception, so getMessage, hashCode and equals
            // never see null.
            Intrinsics.checkNotNullParameter(str, "message");
            this.message = str;
        }

        @Override
        public String toString() {
            return "InternalError(message=" + this.message + ")";
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Failure)) {
                return false;
            }
            // Equal exactly when the messages are equal, which matches hashCode hashing only the
            // message.
            if (!Intrinsics.areEqual(this.message, ((Failure) obj).message)) {
                return false;
            }
            return true;
        }
    }
}
