/*
 * Holds the two navigation arguments of a software-up-to-date screen, a network device and a
 * software version string, and rebuilds them from an Android Bundle. The static fromBundle
 * forwards to the Companion, which reads the "device" and "software_version" keys. Both keys are
 * required, have no defaults and must not be null; a missing or null value raises
 * IllegalArgumentException. Equality and hashing cover both values.
 */
package app.firmware4;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class SoftwareUpToDateFragmentArgs implements NavArgs {

	public static final Companion companion = new Companion(null);

	private final DtoNetworkDevice device;
	private final String softwareVersion;

	public SoftwareUpToDateFragmentArgs(DtoNetworkDevice device, String softwareVersion) {
		Intrinsics.checkNotNullParameter(device, "device");
		Intrinsics.checkNotNullParameter(softwareVersion, "softwareVersion");
		this.device = device;
		this.softwareVersion = softwareVersion;
	}

	public static final SoftwareUpToDateFragmentArgs fromBundle(Bundle bundle) {
		return companion.fromBundle(bundle);
	}

	public final DtoNetworkDevice getDevice() {
		return device;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof SoftwareUpToDateFragmentArgs))
			return false;
		SoftwareUpToDateFragmentArgs softwareUpToDateFragmentArgs = (SoftwareUpToDateFragmentArgs)o;
		if(!Intrinsics.areEqual(device, softwareUpToDateFragmentArgs.device))
			return false;
		if(!Intrinsics.areEqual(softwareVersion, softwareUpToDateFragmentArgs.softwareVersion))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		return (device.hashCode() * 31) + softwareVersion.hashCode();
	}

	@Override
	public String toString() {
		return "SoftwareUpToDateFragmentArgs(device=" + device + ", softwareVersion=" + softwareVersion + ')';
	}

	public static final class Companion {
		private Companion() {
		}

		public final SoftwareUpToDateFragmentArgs fromBundle(Bundle bundle) {
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			// The class loader is set before any read so that the stored device object can be
			// restored as this app's DtoNetworkDevice class.
			bundle.setClassLoader(SoftwareUpToDateFragmentArgs.class.getClassLoader());
			if(!bundle.containsKey("device"))
				throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
			// Runtime guard: a Bundle can only return the device if its class is Parcelable or
			// Serializable, so any other class fails before the read.
			if(!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class))
				throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			// The key is known to exist here, so a null result means a null was stored, and the
			// next check rejects it.
			DtoNetworkDevice dtoNetworkDevice = (DtoNetworkDevice)bundle.get("device");
			if(dtoNetworkDevice == null)
				throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
			if(!bundle.containsKey("software_version"))
				throw new IllegalArgumentException("Required argument \"software_version\" is missing and does not have an android:defaultValue");
			// Same rule as for the device: the key must exist and its value must not be null.
			String string = bundle.getString("software_version");
			if(string == null)
				throw new IllegalArgumentException("Argument \"software_version\" is marked as non-null but was passed a null value.");
			return new SoftwareUpToDateFragmentArgs(dtoNetworkDevice, string);
		}

		/**
		 * Synthetic constructor used to build the static companion field; it only delegates to the
		 * private one.
		 */
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
