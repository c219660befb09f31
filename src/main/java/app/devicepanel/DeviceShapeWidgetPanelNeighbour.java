/*
 * Immutable pair of a mounting index and a uuid, compared by value. DeviceShapeWidgetPanel keeps
 * lists of these and writes their two fields to a Parcel one by one.
 */
package app.devicepanel;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceShapeWidgetPanelNeighbour {
    private final int mountingIdx;
    private final String uuid;

    public DeviceShapeWidgetPanelNeighbour(int mountingIdx, String uuid) {
        // Throws on a null uuid, so hashCode can call uuid.hashCode without a null check.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.mountingIdx = mountingIdx;
        this.uuid = uuid;
    }

    public final int getMountingIdx() {
        return this.mountingIdx;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceShapeWidgetPanelNeighbour)) {
            return false;
        }
        DeviceShapeWidgetPanelNeighbour deviceShapeWidgetPanelNeighbour = (DeviceShapeWidgetPanelNeighbour) obj;
        return this.mountingIdx == deviceShapeWidgetPanelNeighbour.mountingIdx && Intrinsics.areEqual((Object) this.uuid, (Object) deviceShapeWidgetPanelNeighbour.uuid);
    }

    @Override
    public int hashCode() {
        // Example: mountingIdx 2 gives 62 plus the uuid's hash.
        return (this.mountingIdx * 31) + this.uuid.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceShapeWidgetPanelNeighbour(mountingIdx=");
        sb.append(this.mountingIdx);
        sb.append(", uuid=");
        sb.append(this.uuid);
        sb.append(')');
        return sb.toString();
    }
}
