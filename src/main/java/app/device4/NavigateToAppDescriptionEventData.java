/*
 * Immutable event payload for opening an app's description, holding the app title, the device and
 * the package name. The constructor rejects null for each of the three. Equality and hashing cover
 * all three, so two events for the same title and package on an equal device compare equal.
 */
package app.device4;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public final class NavigateToAppDescriptionEventData {
    private final String appTitle;
    private final DtoNetworkDevice device;
    private final String packageName;

    /**
     * Parameter order is title, device, package name. The two strings share a type, so swapping
     * them compiles without error.
     */
    public NavigateToAppDescriptionEventData(String appTitle, DtoNetworkDevice device, String str) {
        Intrinsics.checkNotNullParameter(appTitle, "appTitle");
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(str, "packageName");
        this.appTitle = appTitle;
        this.device = device;
        this.packageName = str;
    }

    public final String getAppTitle() {
        return this.appTitle;
    }

    public final DtoNetworkDevice getDevice() {
        return this.device;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToAppDescriptionEventData)) {
            return false;
        }
        NavigateToAppDescriptionEventData navigateToAppDescriptionEventData = (NavigateToAppDescriptionEventData) obj;
        // Intrinsics.areEqual is a null-safe equals; because the fields are never null, it acts as
        // plain equals here.
        if (!Intrinsics.areEqual(this.appTitle, navigateToAppDescriptionEventData.appTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.device, navigateToAppDescriptionEventData.device)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, navigateToAppDescriptionEventData.packageName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Base-31 polynomial of title, device and package hashes, over the same fields equals
        // uses.
        return (((this.appTitle.hashCode() * 31) + this.device.hashCode()) * 31) + this.packageName.hashCode();
    }

    public String toString() {
        String str = this.appTitle;
        DtoNetworkDevice dtoNetworkDevice = this.device;
        String str2 = this.packageName;
        // Lists all three fields in constructor order.
        return "NavigateToAppDescriptionEventData(appTitle=" + str + ", device=" + dtoNetworkDevice + ", packageName=" + str2 + ")";
    }
}
