/*
 * Immutable value that pairs an integer mount index with a panel UUID string, using the JSON field
 * names mount_index and uuid. Equality and the hash code use both fields, so two edges match only
 * when the index and the UUID are both equal.
 */
package app.layout;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenLayoutEdgeEntity {
    @SerializedName("mount_index")
    private final int mountIndex;
    @SerializedName("uuid")
    private final String panelUuid;

    public ScreenLayoutEdgeEntity(int mountIndex, String panelUuid) {
        // A null panelUuid throws at construction, which lets hashCode call panelUuid.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(panelUuid, "panelUuid");
        this.mountIndex = mountIndex;
        this.panelUuid = panelUuid;
    }

    public final int getMountIndex() {
        return this.mountIndex;
    }

    public final String getPanelUuid() {
        return this.panelUuid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScreenLayoutEdgeEntity)) {
            return false;
        } else {
            ScreenLayoutEdgeEntity edge = (ScreenLayoutEdgeEntity)other;
            if (this.mountIndex != edge.mountIndex) {
                return false;
            } else {
                return Intrinsics.areEqual(this.panelUuid, edge.panelUuid);
            }
        }
    }

    public int hashCode() {
        // Example: a mountIndex of 2 gives 62 plus the UUID string's hash code.
        return this.mountIndex * 31 + this.panelUuid.hashCode();
    }

    public String toString() {
        return "ScreenLayoutEdgeEntity(mountIndex=" + this.mountIndex + ", panelUuid=" + this.panelUuid + ")";
    }
}
