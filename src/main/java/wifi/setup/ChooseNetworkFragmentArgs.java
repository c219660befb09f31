/*
 * Navigation arguments carrying a required network device and an optional cancel-confirmation
 * flag. The static fromBundle forwards to the companion, which checks the Bundle, reads both
 * values and builds this immutable object. Equality, hash and text all use both fields.
 */
package wifi.setup;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChooseNetworkFragmentArgs implements NavArgs {

    /**
     * Shared companion. The marker constructor lets it be built here with a null marker.
     */
    @NotNull
    public static final Companion companion = new Companion(null);

    @NotNull
    private final DtoNetworkDevice device;

    private final boolean shouldConfirmWhenUserCancels;

    public ChooseNetworkFragmentArgs(@NotNull DtoNetworkDevice device, boolean shouldConfirmWhenUserCancels) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.device = device;
        this.shouldConfirmWhenUserCancels = shouldConfirmWhenUserCancels;
    }

    public static final ChooseNetworkFragmentArgs fromBundle(Bundle bundle) {
        return companion.fromBundle(bundle);
    }

    @NotNull
    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public final boolean getShouldConfirmWhenUserCancels() {
        return this.shouldConfirmWhenUserCancels;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChooseNetworkFragmentArgs)) {
            return false;
        }
        ChooseNetworkFragmentArgs that = (ChooseNetworkFragmentArgs) other;
        if (!Intrinsics.areEqual(this.device, that.device)) {
            return false;
        }
        if (this.shouldConfirmWhenUserCancels != that.shouldConfirmWhenUserCancels) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A device hashing to 10 with the flag set gives 10 * 31 + 1 = 311.
        return (this.device.hashCode() * 31) + (this.shouldConfirmWhenUserCancels ? 1 : 0);
    }

    @NotNull
    public String toString() {
        return "WifiSetupChooseNetworkFragmentArgs(device=" + this.device + ", shouldConfirmWhenUserCancels=" + this.shouldConfirmWhenUserCancels + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final ChooseNetworkFragmentArgs fromBundle(@NotNull Bundle bundle) {
            DtoNetworkDevice device;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set first so the stored device, a custom Parcelable or Serializable type, can be
            // unmarshalled with this app's class loader when it is read.
            bundle.setClassLoader(ChooseNetworkFragmentArgs.class.getClassLoader());
            // Checked before any read, so an absent key fails here rather than as a null value
            // further down.
            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must " +
                        "be an Enum.");
            } else {
                // A value of another type stored under this key throws ClassCastException here.
                device = (DtoNetworkDevice) bundle.get("device");
                // A key that is present but holds a null value is rejected as well.
                if (device == null) {
                    throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                } else {
                    // The flag is optional, so a bundle holding only the device yields false.
                    boolean shouldConfirmWhenUserCancels = false;
                    if (bundle.containsKey("shouldConfirmWhenUserCancels")) {
                        shouldConfirmWhenUserCancels = bundle.getBoolean("shouldConfirmWhenUserCancels");
                    }
                    return new ChooseNetworkFragmentArgs(device, shouldConfirmWhenUserCancels);
                }
            }
        }

        /**
         * The marker is ignored. It only gives this constructor a signature distinct from the
         * private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
