/*
 * A parcelable pair of a store app and its optional device state. The app is required and checked
 * non-null in the constructor and setter, while the state may be null throughout. Equality,
 * hashing and parceling cover both fields, and the creator reads them back in the order
 * writeToParcel writes them.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.model.store.StoreApp;

public final class StoreAppStateWrapper implements Parcelable {
    public static final Parcelable.Creator<StoreAppStateWrapper> CREATOR = new StoreAppStateWrapperCreator();
    /**
     * Always non-null: both the constructor and setApp reject null.
     */
    private StoreApp app;
    /**
     * Nullable; hashCode and the parcel round trip both allow it to be absent.
     */
    private DeviceAppState state;

    public final StoreApp getApp() {
        return this.app;
    }

    public final DeviceAppState getState() {
        return this.state;
    }

    /**
     * The setters make instances mutable; a mutated wrapper used as a hash key will no longer be
     * found under its old hash.
     */
    public final void setApp(StoreApp app) {
        Intrinsics.checkNotNullParameter(app, "<set-?>");
        this.app = app;
    }

    /**
     * Accepts null, unlike setApp.
     */
    public final void setState(DeviceAppState state) {
        this.state = state;
    }

    public StoreAppStateWrapper(StoreApp app, DeviceAppState state) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        this.state = state;
    }

    /**
     * Ignores the marker and uses the mask to decide whether state is taken or replaced by null.
     * Example: with mask 2 the state argument is discarded and becomes null; with mask 0 it is
     * kept.
     */
    public StoreAppStateWrapper(StoreApp app, DeviceAppState state, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask marks the state argument as defaulted to null.
        this(app, (mask & 2) != 0 ? null : state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StoreAppStateWrapper)) {
            return false;
        } else {
            StoreAppStateWrapper that = (StoreAppStateWrapper) other;
            if (!Intrinsics.areEqual(this.app, that.app)) {
                return false;
            } else if (!Intrinsics.areEqual(this.state, that.state)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Example: the app hash is h and the state is null, so the result is h*31+0; with a state
     * whose hash is s, it is h*31+s.
     */
    @Override
    public int hashCode() {
        int result = this.app.hashCode() * 31;
        int stateHash;
        if (this.state == null) {
            stateHash = 0;
        } else {
            stateHash = this.state.hashCode();
        }

        return result + stateHash;
    }

    @Override
    public String toString() {
        StoreApp app = this.app;
        DeviceAppState state = this.state;
        // The state is labelled appState here, not state as the field is named.
        return "StoreAppStateWrapper(app=" + app + ", appState=" + state + ")";
    }

    /**
     * Writes app first, then state; the creator reads in the same order, and a null state is
     * written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.app, flags);
        out.writeParcelable(this.state, flags);
    }

    public static final class StoreAppStateWrapperCreator implements Creator<StoreAppStateWrapper> {

        @Override
        public final StoreAppStateWrapper createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Uses this class's loader to resolve both parcelables. If the app comes back null,
            // the constructor's null check rejects it.
            return new StoreAppStateWrapper((StoreApp) parcel.readParcelable(StoreAppStateWrapper.class.getClassLoader()),
                    (DeviceAppState) parcel.readParcelable(StoreAppStateWrapper.class.getClassLoader()));
        }

        /**
         * Returns an array of nulls of the requested length.
         */
        @Override
        public final StoreAppStateWrapper[] newArray(int size) {
            return new StoreAppStateWrapper[size];
        }
    }
}
