/*
 * Converts layout vertices both ways between the ShapeVertex model and the
 * ScreenLayoutVertexResource network form. Angle and uuid are copied as they are, and the
 * neighbours map is rebuilt key by key, with each edge list converted element by element into a
 * LinkedHashMap that keeps the source's key order. Known panel types are written as "T64" and
 * "s37x8" and parsed back to the same types, so such vertices survive a round trip, while an
 * Unknown type cannot be written out.
 */
package app.device2;

import kotlin.collections.CollectionsKt;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.device.layout.ScreenLayoutVertexEdgeResource;
import com.jalvazo.platform.sky.data.network.device.layout.ScreenLayoutVertexResource;
import com.jalvazo.platform.sky.model.layout.ScreenPanel;
import com.jalvazo.platform.sky.model.layout.ShapeEdge;
import com.jalvazo.platform.sky.model.layout.ShapeVertex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public abstract class VertexMapper {
    /**
     * Throws a plain checked Exception for an Unknown panel type, so a vertex read from an
     * unrecognised type string cannot be converted back.
     */
    public static final ScreenLayoutVertexResource toResource(ShapeVertex shapeVertex) throws Exception {
        Intrinsics.checkNotNullParameter(shapeVertex, "<this>");
        float angle = shapeVertex.getAngle();
        ScreenPanel.Type panelType = shapeVertex.getPanelType();
        String type;
        if (Intrinsics.areEqual(panelType, ScreenPanel.Type.T64.INSTANCE)) {
            // Written in upper case; toShapeVertex reads it back with a case-insensitive match.
            type = "T64";
        } else if (Intrinsics.areEqual(panelType, ScreenPanel.Type.S37X8.INSTANCE)) {
            // Written in lower case, the exact spelling toShapeVertex compares against.
            type = "s37x8";
        } else {
            // A panel type that is none of T64, S37X8 or Unknown ends the method with
            // NoWhenBranchMatchedException instead of the message below.
            if (!(panelType instanceof ScreenPanel.Type.Unknown)) {
                throw new NoWhenBranchMatchedException();
            }
            throw new Exception("Unknown panel type " + shapeVertex.getPanelType());
        }
        String panelUuid = shapeVertex.getPanelUuid();
        Map<String, List<ShapeEdge>> neighbours = shapeVertex.getNeighbours();
        // mapCapacity sizes the map for the entry count so filling it needs no rehash; insertion
        // order follows the source map's iteration.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(neighbours.size()));
        for (Map.Entry entry : neighbours.entrySet()) {
            Object key = entry.getKey();
            Iterable list = (Iterable) entry.getValue();
            // Uses the list's size as initial capacity when it is a Collection, otherwise 10.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ShapeEdge shapeEdge = (ShapeEdge) it.next();
                // Each edge keeps its mount index and panel uuid, in the same order as in the
                // source list.
                arrayList.add(new ScreenLayoutVertexEdgeResource(shapeEdge.getMountIndex(), shapeEdge.getPanelUuid()));
            }
            linkedHashMap.put(key, arrayList);
        }
        // Constructor order here is angle, neighbours, type string, uuid, unlike ShapeVertex,
        // which takes the type before the uuid.
        return new ScreenLayoutVertexResource(angle, linkedHashMap, type, panelUuid);
    }

    /**
     * An unrecognised type string does not fail here; it becomes Unknown.
     */
    public static final ShapeVertex toShapeVertex(ScreenLayoutVertexResource screenLayoutVertexResource) {
        Intrinsics.checkNotNullParameter(screenLayoutVertexResource, "<this>");
        float angle = screenLayoutVertexResource.getAngle();
        // "T64" in either case yields T64 and "s37x8" yields S37X8. Every other type string is
        // kept raw inside Unknown.
        ScreenPanel.Type modularPanelType = "T64".equalsIgnoreCase(screenLayoutVertexResource.getType()) ? ScreenPanel.Type.T64.INSTANCE : Intrinsics.areEqual(screenLayoutVertexResource.getType(), "s37x8") ? ScreenPanel.Type.S37X8.INSTANCE : new ScreenPanel.Type.Unknown(screenLayoutVertexResource.getType());
        String uuid = screenLayoutVertexResource.getUuid();
        Map<String, List<ScreenLayoutVertexEdgeResource>> neighbours = screenLayoutVertexResource.getNeighbours();
        // Mirrors the neighbour conversion in toResource, turning each edge resource back into a
        // ShapeEdge with the same mount index and uuid.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(neighbours.size()));
        for (Map.Entry entry : neighbours.entrySet()) {
            Object key = entry.getKey();
            Iterable list = (Iterable) entry.getValue();
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ScreenLayoutVertexEdgeResource screenLayoutVertexEdgeResource = (ScreenLayoutVertexEdgeResource) it.next();
                arrayList.add(new ShapeEdge(screenLayoutVertexEdgeResource.getMountIndex(), screenLayoutVertexEdgeResource.getUuid()));
            }
            linkedHashMap.put(key, arrayList);
        }
        return new ShapeVertex(angle, linkedHashMap, modularPanelType, uuid);
    }
}
