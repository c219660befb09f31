/*
 * Converts a stored vertex to the model ShapeVertex and back. Both directions copy the angle and
 * panel UUID unchanged. They rebuild the neighbour map edge by edge between ScreenLayoutEdgeEntity
 * and ShapeEdge, keeping each edge's mount index and panel UUID. They also translate the panel
 * type between a plain string and ScreenPanel.Type. New maps and lists are built, so the result
 * shares no collection objects with its input.
 */
package app.layout;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.layout.ScreenPanel;
import com.jalvazo.platform.sky.model.layout.ShapeEdge;
import com.jalvazo.platform.sky.model.layout.ShapeVertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ScreenLayoutVertexMapper {
    /**
     * The argument must not be null; the check throws otherwise.
     */
    public static final ShapeVertex toShapeVertex(ScreenLayoutVertexEntity screenLayoutVertexEntity) {
        Intrinsics.checkNotNullParameter(screenLayoutVertexEntity, "<this>");
        float angle = screenLayoutVertexEntity.getAngle();
        Map<String, List<ScreenLayoutEdgeEntity>> neighbours = screenLayoutVertexEntity.getNeighbours();
        // The LinkedHashMap keeps the neighbour keys in the input map's iteration order, and
        // mapCapacity sizes it from the entry count.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(neighbours.size()));
        for (Map.Entry<String, List<ScreenLayoutEdgeEntity>> entry : neighbours.entrySet()) {
            String key = entry.getKey();
            Iterable<ScreenLayoutEdgeEntity> value = entry.getValue();
            // The list is presized to the edge list's size when that is a Collection, and to 10
            // otherwise. An empty edge list still yields an empty list under the same key.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
            for (ScreenLayoutEdgeEntity screenLayoutEdgeEntity : value) {
                arrayList.add(new ShapeEdge(screenLayoutEdgeEntity.getMountIndex(), screenLayoutEdgeEntity.getPanelUuid()));
            }
            linkedHashMap.put(key, arrayList);
        }
        // Only the exact string "t64" becomes T64 and "s37x8" S37X8. Any other string, including
        // the empty string, is kept inside Unknown.
        return new ShapeVertex(angle, linkedHashMap, Intrinsics.areEqual(screenLayoutVertexEntity.getType(), "t64") ? ScreenPanel.Type.T64.INSTANCE : Intrinsics.areEqual(screenLayoutVertexEntity.getType(), "s37x8") ? ScreenPanel.Type.S37X8.INSTANCE : new ScreenPanel.Type.Unknown(screenLayoutVertexEntity.getType()), screenLayoutVertexEntity.getPanelUuid());
    }

    /**
     * Inverse of toShapeVertex. A type of "t64", "s37x8" or any Unknown string comes back as the
     * same value after a round trip.
     */
    public static final ScreenLayoutVertexEntity fromShapeVertex(ShapeVertex shapeVertex) {
        Intrinsics.checkNotNullParameter(shapeVertex, "<this>");
        float angle = shapeVertex.getAngle();
        ScreenPanel.Type panelType = shapeVertex.getPanelType();
        // T64 and S37X8 are matched first. Any other panel type is read as Unknown, and its value
        // is stored.
        String type = Intrinsics.areEqual(panelType, ScreenPanel.Type.T64.INSTANCE) ? "t64" : Intrinsics.areEqual(panelType, ScreenPanel.Type.S37X8.INSTANCE) ? "s37x8" : ((ScreenPanel.Type.Unknown) panelType).getValue();
        String panelUuid = shapeVertex.getPanelUuid();
        Map<String, List<ShapeEdge>> neighbours = shapeVertex.getNeighbours();
        // Same copy as in toShapeVertex but in the reverse direction, keeping key order and each
        // edge's mount index and panel UUID.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(neighbours.size()));
        for (Map.Entry<String, List<ShapeEdge>> entry : neighbours.entrySet()) {
            String key = entry.getKey();
            Iterable<ShapeEdge> value = entry.getValue();
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
            for (ShapeEdge shapeEdge : value) {
                arrayList.add(new ScreenLayoutEdgeEntity(shapeEdge.getMountIndex(), shapeEdge.getPanelUuid()));
            }
            linkedHashMap.put(key, arrayList);
        }
        // The stored type is the string toShapeVertex reads back: "t64", "s37x8" or Unknown's value.
        return new ScreenLayoutVertexEntity(angle, linkedHashMap, type, panelUuid);
    }
}
