/*
 * Immutable stored record of one panel vertex in a screen layout: its angle, panel type string,
 * panel UUID and a map from a key to the edges that lead to neighbour panels. The Gson annotations
 * set the JSON keys, and panelUuid is stored under "uuid" rather than its field name. Equality and
 * hashing both cover all four fields.
 */
package app.layout;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class ScreenLayoutVertexEntity {
    @SerializedName("angle")
    private final float angle;
    @SerializedName("neighbours")
    private final Map<String, List<ScreenLayoutEdgeEntity>> neighbours;
    @SerializedName("uuid")
    private final String panelUuid;
    @SerializedName("type")
    private final String type;

    /**
     * The three object arguments are checked for null, and a null one throws. The parameter order
     * puts type before panelUuid.
     */
    public ScreenLayoutVertexEntity(float angle, Map<String, List<ScreenLayoutEdgeEntity>> neighbours, String type, String panelUuid) {
        Intrinsics.checkNotNullParameter(neighbours, "neighbours");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(panelUuid, "panelUuid");
        this.angle = angle;
        this.neighbours = neighbours;
        this.type = type;
        this.panelUuid = panelUuid;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final Map<String, List<ScreenLayoutEdgeEntity>> getNeighbours() {
        return this.neighbours;
    }

    public final String getPanelUuid() {
        return this.panelUuid;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenLayoutVertexEntity)) {
            return false;
        }
        ScreenLayoutVertexEntity screenLayoutVertexEntity = (ScreenLayoutVertexEntity) obj;
        // Float.compare is used for the angle, so two NaN angles count as equal while 0.0 and -0.0
        // do not.
        return Float.compare(this.angle, screenLayoutVertexEntity.angle) == 0 && Intrinsics.areEqual(this.neighbours, screenLayoutVertexEntity.neighbours) && Intrinsics.areEqual(this.type, screenLayoutVertexEntity.type) && Intrinsics.areEqual(this.panelUuid, screenLayoutVertexEntity.panelUuid);
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((angleBits * 31 + neighbours) * 31 + type) * 31 + panelUuid,
        // using the same fields that equals compares.
        return this.panelUuid.hashCode() + ((this.type.hashCode() + ((this.neighbours.hashCode() + (Float.floatToIntBits(this.angle) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "ScreenLayoutVertexEntity(angle=" + this.angle + ", neighbours=" + this.neighbours + ", type=" + this.type + ", panelUuid=" + this.panelUuid + ")";
    }
}
