/*
 * Carries the one required device argument for the legal settings screen and rebuilds it from a
 * navigation Bundle. The static fromBundle defers to the Companion. The Companion checks that the
 * device key is present, that DtoNetworkDevice is Parcelable or Serializable, and that the stored
 * value is non-null, and it throws on each failure. Equality, hashing and toString depend on the
 * device alone, so two args with equal devices compare equal.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.legal;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

/**
 * Args for the Legal settings screen which tells the screen which
 * [DtoNetworkDevice]to display the legal information.
 */
public final class LegalOptionsFragmentArgs  implements NavArgs {

    public static final LegalOptionsFragmentArgs.Companion companion = new LegalOptionsFragmentArgs.Companion(null);
    /**
     * Never null, because the constructor rejects null and fromBundle throws before building args
     * from a null value.
     */
    private final DtoNetworkDevice device;

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public LegalOptionsFragmentArgs(DtoNetworkDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.device = device;
    }

    public static final LegalOptionsFragmentArgs fromBundle(Bundle bundle) {
        return companion.fromBundle(bundle);
    }


    public boolean equals(Object otherObj) {
        if (this == otherObj) {
            return true;
        } else if (!(otherObj instanceof LegalOptionsFragmentArgs)) {
            return false;
        } else {
            LegalOptionsFragmentArgs other = (LegalOptionsFragmentArgs)otherObj;
            return Intrinsics.areEqual(this.device, other.device);
        }
    }

    public int hashCode() {
        return this.device.hashCode();
    }

    public String toString() {
        return "LegalOptionsFragmentArgs(device=" + this.device + ')';
    }


    public static final class Companion {

        private Companion() {
        }

        public final LegalOptionsFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader so the bundle can unparcel the app's own device class when get
            // is called below.
            bundle.setClassLoader(LegalOptionsFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // A key that is present but mapped to null reaches the null branch below, not the
                // missing-key error above.
                DtoNetworkDevice device = (DtoNetworkDevice)bundle.get("device");
                if (device == null) {
                    throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
                } else {
                    return new LegalOptionsFragmentArgs(device);
                }
            }
        }

        /**
         * Used by the static companion field, which passes null as the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
