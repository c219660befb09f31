/*
 * Carries the required device id string for the troubleshooting destination and rebuilds it from a
 * Bundle. The value is read under the key device_id, which differs from the property name
 * deviceId. fromBundle delegates to a shared factory, and equality, hashing and text use only the
 * id.
 */
package app.troubleshooting;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

import android.os.Bundle;

public final class TroubleshootingFragmentArgs implements NavArgs {
    private final String deviceId;

    public TroubleshootingFragmentArgs(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");

        this.deviceId = deviceId;
    }

    public static final ArgsFactory factory = new ArgsFactory(null);

    public static final TroubleshootingFragmentArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TroubleshootingFragmentArgs)) {
            return false;
        } else {
            TroubleshootingFragmentArgs that = (TroubleshootingFragmentArgs)other;
            if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.deviceId.hashCode();
    }

    @Override
    public String toString() {
        return "TroubleshootingFragmentArgs(deviceId=" + this.deviceId + ")";
    }

    public static final class ArgsFactory {
        private ArgsFactory() {
        }

        /**
         * Ignores its marker argument and forwards to the private constructor so the static field
         * can create the factory.
         */
        public ArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final TroubleshootingFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before reading, as the other argument class does, even though
            // the value is a plain string.
            bundle.setClassLoader(TroubleshootingFragmentArgs.class.getClassLoader());
            String value;
            if (bundle.containsKey("device_id")) {
                String deviceId = bundle.getString("device_id");
                // getString returns null both for an explicit null and for a non-string value
                // under the key. Either case throws here, as does a missing key, so the result
                // always holds a non-null id.
                if (deviceId == null) {
                    throw new IllegalArgumentException("Argument \"device_id\" is marked as non-null but was passed a null value.");
                }

                value = deviceId;
            } else {
                throw new IllegalArgumentException("Required argument \"device_id\" is missing and does not have an android:defaultValue");
            }

            return new TroubleshootingFragmentArgs(value);
        }
    }
}
