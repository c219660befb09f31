/*
 * Immutable event payload for showing an available upgrade, holding the software version and the
 * device name. Both are required non-null, and both take part in equality and hashing.
 */
package app.device4;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToUpgradeAvailableEventData {
    private final String deviceName;

    private final String softwareVersion;

    /**
     * Version comes first and device name second. Both are strings, so a swapped call compiles and
     * only shows up in the values.
     */
    public NavigateToUpgradeAvailableEventData(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "softwareVersion");
        Intrinsics.checkNotNullParameter(str2, "deviceName");
        this.softwareVersion = str;
        this.deviceName = str2;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getSoftwareVersion() {
        return this.softwareVersion;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToUpgradeAvailableEventData)) {
            return false;
        }
        NavigateToUpgradeAvailableEventData navigateToUpgradeAvailableEventData = (NavigateToUpgradeAvailableEventData) obj;
        if (!Intrinsics.areEqual(this.softwareVersion, navigateToUpgradeAvailableEventData.softwareVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceName, navigateToUpgradeAvailableEventData.deviceName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The version hash times 31, plus the name hash; this matches the two fields that equals
        // compares.
        return (this.softwareVersion.hashCode() * 31) + this.deviceName.hashCode();
    }

    public String toString() {
        return "NavigateToUpgradeAvailableEventData(softwareVersion=" + this.softwareVersion + ", deviceName=" + this.deviceName + ")";
    }
}
