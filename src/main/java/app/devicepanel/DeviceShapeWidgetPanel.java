/*
 * Immutable value for one panel: an angle, a shape type, a uuid and a map from string keys to
 * neighbour lists. equals and hashCode compare all four fields. writeToParcel and CREATOR form a
 * matched pair. Together they write and read angle, type name, uuid, the map size, then each key
 * with its list size and each neighbour's index and uuid. A LinkedHashMap rebuilds the map in the
 * order it was written.
 */
package app.devicepanel;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceShapeWidgetPanel implements Parcelable {
    private final float angle;
    /**
     * Stored as given by the constructor; each key maps to a list of neighbours.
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
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, matching floatToIntBits
        // in hashCode.
        return Float.compare(this.angle, deviceShapeWidgetPanel.angle) == 0 && Intrinsics.areEqual((Object) this.neighbours, (Object) deviceShapeWidgetPanel.neighbours) && this.type == deviceShapeWidgetPanel.type && Intrinsics.areEqual((Object) this.uuid, (Object) deviceShapeWidgetPanel.uuid);
    }

    @Override
    public int hashCode() {
        // Folds angle bits, neighbours, type and uuid with multiplier 31; the constructor's null
        // checks make every hashCode call here non-null.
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

    /** Parcelable, as the recognised panels go to the verify screen in its arguments. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is the wire format; createFromParcel reads in exactly this order, so
        // both must change together.
        out.writeFloat(angle);
        // The type goes as its enum name; on reading, valueOf throws for a name that matches no
        // constant.
        out.writeString(type.name());
        out.writeString(uuid);
        // Example: one key with two neighbours writes count 1, the key, size 2, then an int and a
        // string for each neighbour.
        out.writeInt(neighbours.size());
        for (Map.Entry<String, List<DeviceShapeWidgetPanelNeighbour>> e : neighbours.entrySet()) {
            out.writeString(e.getKey());
            out.writeInt(e.getValue().size());
            for (DeviceShapeWidgetPanelNeighbour n : e.getValue()) {
                out.writeInt(n.getMountingIdx());
                out.writeString(n.getUuid());
            }
        }
    }

    public static final Creator<DeviceShapeWidgetPanel> CREATOR = new Creator<DeviceShapeWidgetPanel>() {
        @Override
        public DeviceShapeWidgetPanel createFromParcel(Parcel in) {
            float angle = in.readFloat();
            DeviceShapeType type = DeviceShapeType.valueOf(in.readString());
            String uuid = in.readString();
            // A LinkedHashMap keeps entries in the order written, which is the source map's
            // iteration order.
            Map<String, List<DeviceShapeWidgetPanelNeighbour>> neighbours = new LinkedHashMap<>();
            // Counts down from the written size, so a size of 0 reads no entries and yields an
            // empty map.
            for (int i = in.readInt(); i > 0; i--) {
                String key = in.readString();
                List<DeviceShapeWidgetPanelNeighbour> list = new ArrayList<>();
                // Reads mountingIdx before uuid to match the write; a null uuid fails the
                // neighbour constructor's not-null check.
                for (int j = in.readInt(); j > 0; j--) list.add(new DeviceShapeWidgetPanelNeighbour(in.readInt(), in.readString()));
                neighbours.put(key, list);
            }
            return new DeviceShapeWidgetPanel(angle, neighbours, type, uuid);
        }

        @Override
        public DeviceShapeWidgetPanel[] newArray(int size) {
            return new DeviceShapeWidgetPanel[size];
        }
    };
}
