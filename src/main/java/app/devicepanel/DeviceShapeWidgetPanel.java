package app.devicepanel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

/**
 * Value object keyed on all four fields; none may be null.
 */
public final class DeviceShapeWidgetPanel {
    private final float angle;
    /**
     * The map is kept as passed, so changes made through the caller's reference alter equals and
     * hashCode.
     */
    private final Map<String, List<DeviceShapeWidgetPanelNeighbour>> neighbours;
    private final DeviceShapeType type;
    private final String uuid;

    public DeviceShapeWidgetPanel(float angle, Map<String, List<DeviceShapeWidgetPanelNeighbour>> neighbours, DeviceShapeType type, String uuid) {
        Intrinsics.checkNotNullParameter(neighbours, "neighbours");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        this.angle = angle;
        this.neighbours = neighbours;
        this.type = type;
        this.uuid = uuid;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final Map<String, List<DeviceShapeWidgetPanelNeighbour>> getNeighbours() {
        return this.neighbours;
    }

    public final DeviceShapeType getType() {
        return this.type;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceShapeWidgetPanel)) {
            return false;
        }
        DeviceShapeWidgetPanel deviceShapeWidgetPanel = (DeviceShapeWidgetPanel) obj;
        // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, consistent with
        // floatToIntBits in hashCode.
        return Float.compare(this.angle, deviceShapeWidgetPanel.angle) == 0 && Intrinsics.areEqual((Object) this.neighbours, (Object) deviceShapeWidgetPanel.neighbours) && this.type == deviceShapeWidgetPanel.type && Intrinsics.areEqual((Object) this.uuid, (Object) deviceShapeWidgetPanel.uuid);
    }

    @Override
    public int hashCode() {
        return (((((Float.floatToIntBits(this.angle) * 31) + this.neighbours.hashCode()) * 31) + this.type.hashCode()) * 31) + this.uuid.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceShapeWidgetPanel(angle=");
        sb.append(this.angle);
        sb.append(", neighbours=");
        sb.append(this.neighbours);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", uuid=");
        sb.append(this.uuid);
        sb.append(')');
        return sb.toString();
    }
}
