/*
 * Navigation arguments for a fragment that shows web content for a network device: a required
 * device, a url, an optional title and an up_as_close flag. fromBundle rebuilds them from a Bundle
 * and throws when the device or url key is missing. equals, hashCode and toString cover all four
 * fields. Only device is checked for null, so url and title may be null.
 */
package com.jalvazo.platform.sky.ui.device._common.fragments;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class DeviceWebContentFragmentArgs implements NavArgs {
	/**
	 * Holds fromBundle; the static fromBundle below delegates to it.
	 */
	public static final Companion Companion = new Companion(null);
	private final DtoNetworkDevice device;
	private final String url;
	private final String title;
	private final boolean upAsClose;

	public final DtoNetworkDevice getDevice() {
		return device;
	}
	public final String getTitle() {
		return title;
	}
	public final boolean getUpAsClose() {
		return upAsClose;
	}
	public final String getUrl() {
		return url;
	}

	public DeviceWebContentFragmentArgs(DtoNetworkDevice device, String url, String title, boolean upAsClose) {
        Intrinsics.checkNotNullParameter(device, "device");

		this.device = device;
		this.url = url;
		this.title = title;
		this.upAsClose = upAsClose;
	}

	public static final DeviceWebContentFragmentArgs fromBundle(Bundle bundle) {
		return Companion.fromBundle(bundle);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final DeviceWebContentFragmentArgs fromBundle(Bundle bundle) {
			Intrinsics.checkNotNullParameter(bundle, "bundle");
			// The bundle's class loader is set before any get, so a Parcelable DtoNetworkDevice
			// stored in it can be unmarshalled with this app's classes.
			bundle.setClassLoader(DeviceWebContentFragmentArgs.class.getClassLoader());

			Object value;
            if(bundle.containsKey("device")) {
				// For a fixed DtoNetworkDevice class this check always gives the same result. It
				// throws only if the type implements neither Parcelable nor Serializable.
				if(!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class) && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
					throw new UnsupportedOperationException(DtoNetworkDevice.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
				}

                value = bundle.get("device");
				// A present "device" key holding null is rejected, just as a missing key is
				// rejected below.
				if(value == null) {
					throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
				}

				value = (DtoNetworkDevice)value;
			} else {
				throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
			}

			String urlTemp = null;
			// The "url" key must be present, but getString may still return null for it, and that
			// null is accepted.
			if(bundle.containsKey("url")) {
				urlTemp = bundle.getString("url");
			} else {
				throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
			}

            // An absent "title" leaves null.
            String titleTemp = null;
			if(bundle.containsKey("title")) {
				titleTemp = bundle.getString("title");
			}

            // An absent "up_as_close" leaves false.
            boolean upAsCloseTemp = false;
			if(bundle.containsKey("up_as_close")) {
				upAsCloseTemp = bundle.getBoolean("up_as_close");
			}

            return new DeviceWebContentFragmentArgs((DtoNetworkDevice)value, urlTemp, titleTemp, upAsCloseTemp);
		}
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof DeviceWebContentFragmentArgs)) {
			return false;
		} else {
            DeviceWebContentFragmentArgs args = (DeviceWebContentFragmentArgs)other;
			if(!Intrinsics.areEqual(this.device, args.device)) {
				return false;
			} else if(!Intrinsics.areEqual(this.url, args.url)) {
				return false;
			} else if(!Intrinsics.areEqual(this.title, args.title)) {
				return false;
			} else {
				return this.upAsClose == args.upAsClose;
			}
		}
	}

    @Override
    public int hashCode() {
        int result = this.device.hashCode();
        // Null url or title contributes 0, and upAsClose contributes 1 or 0 as the last term.
        // Example: device hash d, both strings null and flag true gives ((d * 31) * 31) * 31 + 1.
        result = result * 31 + (this.url == null?0:this.url.hashCode());
        result = result * 31 + (this.title == null?0:this.title.hashCode());
        return result * 31 + (this.upAsClose?1:0);
    }

    @Override
    public String toString() {
        DtoNetworkDevice device = this.device;
        String url = this.url;
        String title = this.title;
        boolean upAsClose = this.upAsClose;
        return "DeviceWebContentFragmentArgs(device=" + device + ", url=" + url + ", title=" + title + ", upAsClose=" + upAsClose + ")";
    }

}
