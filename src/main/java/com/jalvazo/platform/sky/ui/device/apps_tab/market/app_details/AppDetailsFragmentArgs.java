/*
 * Navigation arguments for the app details screen, parsed from a Bundle. title and device are
 * required and non-null, while packageName and app are optional and may be null. isMine defaults
 * to false. fromBundle throws on a missing or null required argument, and equality and hashing
 * cover all five fields.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

import java.io.Serializable;

public final class AppDetailsFragmentArgs implements NavArgs {
    public static final Companion FACTORY = new Companion((DefaultConstructorMarker) null);
    /**
     * Required and non-null; the constructor and fromBundle both reject null.
     */
    private final String title;
    private final DtoNetworkDevice device;
    /**
     * Null when the bundle has no package_name key.
     */
    private final String packageName;
    /**
     * Null when the bundle has no app key.
     */
    private final StoreApp app;
    /**
     * False unless the bundle carries is_mine.
     */
    private final boolean isMine;

    public final StoreApp getApp() {
        return this.app;
    }

    public final String getTitle() {
        return this.title;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public final String getPackageName() {
        return this.packageName;
    }


    public final boolean isMine() {
        return this.isMine;
    }


    /**
     * Checks only title and device for null; the other three arguments may be null or false.
     */
    public AppDetailsFragmentArgs(String title, DtoNetworkDevice device, String packageName,
                                  StoreApp app, boolean isMine) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(device, "device");
        this.title = title;
        this.device = device;
        this.packageName = packageName;
        this.app = app;
        this.isMine = isMine;
    }

    /**
     * Static shortcut to the companion's parser, so callers need not go through FACTORY.
     */
    public static final AppDetailsFragmentArgs fromBundle(Bundle bundle) {
        return FACTORY.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppDetailsFragmentArgs)) {
            return false;
        } else {
            AppDetailsFragmentArgs that = (AppDetailsFragmentArgs) other;
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.device, that.device)) {
                return false;
            } else if (!Intrinsics.areEqual(this.packageName, that.packageName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.app, that.app)) {
                return false;
            } else if (this.isMine != that.isMine) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: with packageName and app null and isMine true, the first two fields give
        // (t*31+d)*31, the two null fields each add 0 and multiply by 31, and the boolean adds 1.
        int result = (this.title.hashCode() * 31 + this.device.hashCode()) * 31;
        result = (result + (this.packageName == null ? 0 : this.packageName.hashCode())) * 31;
        result = (result + (this.app == null ? 0 : this.app.hashCode())) * 31;
        return result + (this.isMine ? 1 : 0);
    }

    @Override
    public String toString() {
        String title = this.title;
        DtoNetworkDevice device = this.device;
        String packageName = this.packageName;
        StoreApp app = this.app;
        boolean isMine = this.isMine;
        return "AppDetailsFragmentArgs(title=" + title + ", device=" + device + ", packageName=" + packageName + ", app="
                + app + ", isMine=" + isMine + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Keys are read in this order: title, package_name, device, app, is_mine. Each required
         * key fails fast before any object is built.
         */
        public final AppDetailsFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before any read so that the parcelable device and app can be
            // unmarshalled.
            bundle.setClassLoader(AppDetailsFragmentArgs.class.getClassLoader());

            // A key that is present but holds null passes this check and is caught by the null
            // test below.
            if (!bundle.containsKey("title")) {
                throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
            String title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }

            String packageName;
            // A missing key and a key holding null both give null, so the caller cannot tell them
            // apart.
            if (bundle.containsKey("package_name")) {
                packageName = bundle.getString("package_name");
            } else {
                packageName = null;
            }

            if (!bundle.containsKey("device")) {
                throw new IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue");
            }
            // A runtime type check that throws UnsupportedOperationException only when
            // DtoNetworkDevice implements neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(DtoNetworkDevice.class)
                    && !Serializable.class.isAssignableFrom(DtoNetworkDevice.class)) {
                throw new UnsupportedOperationException(DtoNetworkDevice.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A value of another type under device throws ClassCastException here.
            DtoNetworkDevice device = (DtoNetworkDevice) bundle.get("device");
            if (device == null) {
                throw new IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.");
            }

            StoreApp app;
            if (bundle.containsKey("app")) {
                // Runs only when the app key is present, so an absent app skips the type check.
                if (!Parcelable.class.isAssignableFrom(StoreApp.class) && !Serializable.class.isAssignableFrom(StoreApp.class)) {
                    throw new UnsupportedOperationException(StoreApp.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                app = (StoreApp) bundle.get("app");
            } else {
                app = null;
            }

            // A missing is_mine key leaves false, and getBoolean also returns false for a stored
            // non-boolean value.
            boolean isMine = false;
            if (bundle.containsKey("is_mine")) {
                isMine = bundle.getBoolean("is_mine");
            }

            return new AppDetailsFragmentArgs(title, device, packageName, app, isMine);
        }

        /**
         * Ignores the marker and delegates to the private constructor so that FACTORY can be
         * built.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
