/*
 * Converts shape-catalog panel resources into layout vertices and edges. toShapeVertex copies the
 * angle and uuid, and rebuilds the neighbour map key by key, with each neighbour list mapped
 * through toShapeEdge. It also classifies the panel type from its name.
 */
package app.syvimex;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.network.cloud.shape_catalog.SyviMexItemPanelNeighbourResource;
import com.jalvazo.platform.sky.data.network.cloud.shape_catalog.SyviMexItemPanelResource;
import com.jalvazo.platform.sky.model.layout.ScreenPanel;
import com.jalvazo.platform.sky.model.layout.ShapeEdge;
import com.jalvazo.platform.sky.model.layout.ShapeVertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class PanelMapperKt {
    /**
     * Copies the mount index and uuid into a ShapeEdge without changing them.
     */
    public static final ShapeEdge toShapeEdge(SyviMexItemPanelNeighbourResource syviMexItemPanelNeighbourResource) {
        Intrinsics.checkNotNullParameter(syviMexItemPanelNeighbourResource, "<this>");
        int mountIndex = syviMexItemPanelNeighbourResource.getMountIndex();
        String uuid = syviMexItemPanelNeighbourResource.getUuid();
        return new ShapeEdge(mountIndex, uuid);
    }

    public static final ShapeVertex toShapeVertex(SyviMexItemPanelResource syviMexItemPanelResource) {
        Intrinsics.checkNotNullParameter(syviMexItemPanelResource, "<this>");
        float f = syviMexItemPanelResource.getAngle();
        Map<String, List<SyviMexItemPanelNeighbourResource>> neighbours = syviMexItemPanelResource.getNeighbours();
        // LinkedHashMap keeps the source map's iteration order. Its capacity is sized from the
        // entry count, so filling it needs no rehash. An empty neighbour map gives an empty
        // result.
        final Map neighbourMap = new LinkedHashMap(MapsKt.mapCapacity(neighbours.size()));
        Iterator<Map.Entry<String, List<SyviMexItemPanelNeighbourResource>>> iterator = neighbours.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<SyviMexItemPanelNeighbourResource>> neighbourResource = iterator.next();
            String syviMexItemPanelNeighbourResource = neighbourResource.getKey();
            Iterable<SyviMexItemPanelNeighbourResource> neighbourResource2 = neighbourResource.getValue();
            // Each list keeps its order and length, so n neighbour resources become n edges.
            final Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(neighbourResource2, 10));
            for (SyviMexItemPanelNeighbourResource item : neighbourResource2) {
                Object result = PanelMapperKt.toShapeEdge(item);
                arrayList.add(result);
            }
            List list = (List) arrayList;
            neighbourMap.put(syviMexItemPanelNeighbourResource, list);
        }
        String typeName = syviMexItemPanelResource.getType();
        // Locale.ROOT keeps the lowercasing independent of the device locale, so a Turkish locale
        // cannot change how "TRIANGLE" is folded.
        String neighbourResource1 = typeName.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(neighbourResource1, "toLowerCase(...)");
        ScreenPanel.Type type;
        // Matching ignores case: "T64", "t64" and "Triangle" all become T64. Any other name, such
        // as "Hex", becomes Unknown and keeps the unchanged, non-lowercased string.
        if (!((Intrinsics.areEqual(neighbourResource1, "t64") ? true : Intrinsics.areEqual(neighbourResource1, "triangle")) ? true : false)) {
            type = new ScreenPanel.Type.Unknown(syviMexItemPanelResource.getType());
        } else {
            type = ScreenPanel.Type.T64.INSTANCE;
        }
        String syviMexItemPanelResource2 = syviMexItemPanelResource.getUuid();
        return new ShapeVertex(f, neighbourMap, type, syviMexItemPanelResource2);
    }
}
